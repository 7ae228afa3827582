/*
 * Drives the app under Robolectric from the splash screen to the benefits tab's term-ticket
 * screen, with every server call going to a local stub server. setUp clears the static crypto
 * state, fixes the device id and makes Rx's io work run inline, so each server answer arrives as a
 * task on the paused main looper. The tests therefore idle that looper after every action before
 * they read the views. open() walks the splash, the main activity, the bottom navigation and the
 * submenu in that order. shown() scrolls a row into view before row() reads it or tap() clicks in
 * it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.slovenskezeleznice.BaseApp;
import com.velnefen.slovenskezeleznice.ui.main.MainActivity;
import com.velnefen.slovenskezeleznice.ui.process.ProcessActivity;
import com.velnefen.slovenskezeleznice.ui.splash.SplashActivity;
import com.velnefen.slovenskezeleznice.util.CryptoUtil;
import com.velnefen.sz.slovenskezeleznice.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import stub.AndroidKeyStoreProvider;
import stub.Purchases;
import stub.StubServer;

/**
 * The benefits tab's city and excursion tickets on a device registered with the stub server
 * (products.json: city tickets every day, the excursion ticket on weekends).
 */
@RunWith(RobolectricTestRunner.class)
public class TermTicketsFragmentTest {

    /**
     * A fresh stub server for each test, stopped again in tearDown.
     */
    private StubServer stub;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Registered before any activity is built, so the app's key-store calls find the in-memory
        // provider.
        AndroidKeyStoreProvider.install();
        stub = StubServer.start(0);
        // Points the app at this test's stub server; tearDown clears the property so the origin
        // does not outlive the test.
        System.setProperty(ServerOrigin.PROPERTY, stub.getOrigin());
        // These statics live as long as the JVM, so clearing them keeps a token or session key
        // from an earlier test out of this one.
        CryptoUtil.token = null;
        CryptoUtil.aesKey = null;
        BaseApp.certStream = null;
        // Robolectric's secure settings give the app a fixed ANDROID_ID of "device-1".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        new Preferences(app).saveBoolean(StationsViewModel.GUIDE_SHOWN, true);
        // Server calls answer on the calling thread; their results come through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Stop the server, drop its origin, then undo the trampoline override so it does not reach
        // later test classes in the same JVM.
        stub.stop();
        System.clearProperty(ServerOrigin.PROPERTY);
        RxJavaPlugins.reset();
    }

    @Test
    public void cityTicketsListTheProductsOfTheDateAndThreeOfOneMakeAReceipt() {
        TermTicketsFragment city = open(1);

        // By passenger type: the two adult tickets (Ljubljana, Maribor), each chosen once, then the child's.
        assertEquals(View.VISIBLE, city.priceLayout.getVisibility());
        assertEquals(3, city.priceList.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.ticket_regular_price) + " 1,30 €", row(city, 0));
        assertEquals(app.getString(R.string.ticket_regular_price) + " 1,10 €", row(city, 1));
        assertEquals(app.getString(R.string.ticket_child_6_price) + " 0,65 €", row(city, 2));

        // The existing comment says each adult ticket starts chosen once: minus takes row 1 (1,10
        // €) to zero, and two pluses take row 0 (1,30 €) from 1 to 3.
        tap(city, 1, R.id.iv_minus);
        tap(city, 0, R.id.iv_plus);
        tap(city, 0, R.id.iv_plus);
        city.buyButton.performClick();
        // Lets the purchase answer from the stub reach the fragment.
        shadowOf(Looper.getMainLooper()).idle();

        // The stub records each receipt it issues; this test makes exactly one.
        Purchases.Receipt receipt = stub.purchases.receipts.values().iterator().next();
        assertEquals(3, receipt.products.size());
        // Three tickets at 1,30 € give 3.90; the 0.001 delta absorbs double rounding.
        assertEquals(3 * 1.30, receipt.total, 0.001);
        assertEquals(receipt.total, city.service.getReceiptData().getTotalAmount(), 0.001);
        // Robolectric only records the started intent, so the test builds ProcessActivity from it
        // itself.
        Intent started = shadowOf(city.getActivity()).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), started.getComponent().getClassName());
        ProcessActivity process = Robolectric.buildActivity(ProcessActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PurchasePreviewFragment preview = (PurchasePreviewFragment) process.getSupportFragmentManager().findFragmentById(R.id.content_container);
        // The same 3.90 total, shown with a decimal comma and the euro sign.
        assertEquals("3,90 €", preview.priceLabel.getText().toString());
    }

    @Test
    public void anExcursionOnAWeekdayShowsTheNoProductsText() {
        TermTicketsFragment excursion = open(2);
        // Starts from today and adds a day before each check, so the result is always a later
        // date: a Friday gives Monday, skipping Saturday and Sunday.
        Calendar weekday = Calendar.getInstance(Locale.GERMAN);
        do {
            weekday.add(Calendar.DAY_OF_MONTH, 1);
        } while (weekday.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || weekday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);

        // Calls the picker's listener directly with no dialog; Calendar.MONTH is zero-based, as
        // onDateSet expects.
        excursion.dateSetListener.onDateSet(null, weekday.get(Calendar.YEAR), weekday.get(Calendar.MONTH), weekday.get(Calendar.DAY_OF_MONTH));
        // Lets the product request for the new date answer and the screen update.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, excursion.noProductsLabel.getVisibility());
        assertEquals(app.getString(R.string.no_term_tickets_for_date), excursion.noProductsLabel.getText().toString());
        assertEquals(View.GONE, excursion.priceLayout.getVisibility());
    }

    private static String row(TermTicketsFragment fragment, int position) {
        View item = shown(fragment, position);
        return ((TextView) item.findViewById(R.id.tv_name)).getText() + " " + ((TextView) item.findViewById(R.id.tv_price)).getText();
    }

    private static void tap(TermTicketsFragment fragment, int position, int id) {
        shown(fragment, position).findViewById(id).performClick();
    }

    /** The row at the position, scrolled into the list's view. */
    private static View shown(TermTicketsFragment fragment, int position) {
        // The row must be laid out, or findViewHolderForAdapterPosition returns null and the next
        // line throws; the 100 ms idle gives the scroll a frame to lay it out.
        fragment.priceList.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return fragment.priceList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the app through the splash, opens the benefits tab and taps its city (1) or excursion (2) entry. */
    private TermTicketsFragment open(int entry) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 4 s so the splash's timed work and server answers
        // run; after that it has recorded the intent for the main activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        main.bottomNav.setSelectedItemId(R.id.menu_benefits);
        // Runs the fragment transaction that the navigation change posted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView subMenu = main.findViewById(R.id.rvSubmenu);
        subMenu.findViewHolderForAdapterPosition(entry).itemView.performClick();
        // A frame lays out the list that the answer filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BenefitsFragment benefits = (BenefitsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_container);
        // The submenu tap swaps the benefits fragment's shown screen, which is cast to
        // TermTicketsFragment here.
        return (TermTicketsFragment) benefits.getShownScreen();
    }
}
