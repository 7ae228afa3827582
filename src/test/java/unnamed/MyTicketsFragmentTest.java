/*
 * Runs the my-tickets tab of the main screen against a local stub server. Each test registers a
 * device through the splash screen, selects the tab, runs the tickets job by hand on a worker
 * thread, and checks what the lists show, down to the detail screen and its QR code. setUp
 * installs an Android keystore provider, starts the stub, points ServerOrigin at it and clears the
 * static token, key and certificate stream; tearDown stops the server and resets the RxJava hooks.
 * One test binds TicketAdapter rows directly, with no activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.velnefen.slovenskezeleznice.BaseApp;
import com.velnefen.slovenskezeleznice.data.local.room.SZDatabase;
import com.velnefen.slovenskezeleznice.service.tickets.TicketsJobIntentService;
import com.velnefen.slovenskezeleznice.ui.main.MainActivity;
import com.velnefen.slovenskezeleznice.ui.splash.SplashActivity;
import com.velnefen.slovenskezeleznice.ui.ticketdetail.TicketDetailActivity;
import com.velnefen.slovenskezeleznice.util.CryptoUtil;
import com.velnefen.sz.slovenskezeleznice.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.AndroidKeyStoreProvider;
import stub.StubServer;

import javax.imageio.ImageIO;

/**
 * The my-tickets tab of a device that has registered with the stub server (device-receipts.json).
 */
@RunWith(RobolectricTestRunner.class)
public class MyTicketsFragmentTest {

    private StubServer stub;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Installed before any screen starts, because Robolectric supplies no Android keystore of
        // its own.
        AndroidKeyStoreProvider.install();
        stub = StubServer.start(0);
        System.setProperty(ServerOrigin.PROPERTY, stub.getOrigin());
        // These statics outlive a test; clearing them gives each test a device that has not
        // registered yet in this process.
        CryptoUtil.token = null;
        CryptoUtil.aesKey = null;
        BaseApp.certStream = null;
        new Preferences(app).saveBoolean(StationsViewModel.GUIDE_SHOWN, true);
        // JobIntentService keeps the job scheduler of the first test's application; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(JobIntentService.class, "sClassWorkEnqueuer").clear();
    }

    @After
    public void tearDown() {
        stub.stop();
        System.clearProperty(ServerOrigin.PROPERTY);
        // Also undoes the io scheduler hook if a test failed between setting it and resetting it
        // in openMyTickets.
        RxJavaPlugins.reset();
    }

    @Test
    public void listsTheDevicesActiveAndArchivedTicketsAndATapOpensOne() throws Exception {
        MainActivity main = openMyTickets("device-1");
        runTicketsJob();
        RecyclerView active = main.findViewById(R.id.rv_my_tickets);
        RecyclerView archived = main.findViewById(R.id.rv_my_tickets_archived);
        // Waits for both lists to fill, then advances the main looper one more second so work
        // posted with a delay also runs before the rows are counted.
        waitUntil(() -> active.getAdapter().getItemCount() > 0 && archived.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, active.getAdapter().getItemCount());
        assertEquals(1, archived.getAdapter().getItemCount());
        assertEquals("Ljubljana", text(active, R.id.tv_enter_city_name_my_tickets));
        assertEquals("Celje", text(active, R.id.tv_arrival_city_name_my_tickets));
        assertEquals("Maribor", text(archived, R.id.tv_enter_city_name_my_tickets));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_my_tickets_archived).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_my_tickets_empty).getVisibility());

        // The click's intent is read from the main activity's shadow, where the row's start was
        // recorded.
        active.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
        assertEquals("Ljubljana", detail.enterCityText.getText().toString());
        assertEquals("Celje", detail.arrivalCityText.getText().toString());
        assertEquals("18,40 €", detail.priceText.getText().toString());
        assertEquals("01. 12 2026 - 31. 12 2099", detail.ticketDateText.getText().toString());
        // The code the detail shows inside the validity: a QR PNG of the ticket's id.
        BufferedImage qr = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(detail.ticket.getQrCode())));
        // getRGB fills packed ARGB ints row by row, the layout RGBLuminanceSource takes, so the
        // image is decoded without Android bitmaps.
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader looks for
        // the code.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("SZ-700103-1", new QRCodeReader().decode(bitmap).getText());
    }

    @Test
    public void aDeviceWithoutTicketsOnTheServerLosesTheStoredOnesAndSeesTheEmptyText() throws Exception {
        SZDatabase database = Room.databaseBuilder(app, SZDatabase.class, ContextModule.DATABASE_NAME)
                .allowMainThreadQueries().build();
        // A stored ticket that the server will not return for this device; it must first show in
        // the list and then vanish once the job has run.
        database.ticketDao().insert(Collections.singletonList(new TicketData(1, "Ljubljana", "Maribor", null, "", "", "2",
                "0", 1, "", 9.56, "T-1", 1, false, 0, 1, 1L, "1.pdf", 0)));
        // Closed before the app starts, so the app's own database, opened under the same name,
        // reads this row.
        database.close();
        MainActivity main = openMyTickets("device-without-tickets");
        RecyclerView active = main.findViewById(R.id.rv_my_tickets);
        // Proves the stored row was read and shown before the job runs, so the empty text later
        // can only come from the job.
        waitUntil(() -> active.getAdapter().getItemCount() > 0);

        // The job finds no tickets on the server for this device; afterwards the tab must drop the
        // stored one and show the empty text.
        runTicketsJob();
        View empty = main.findViewById(R.id.tv_my_tickets_empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, active.getAdapter().getItemCount());
        assertEquals(View.GONE, active.getVisibility());
    }

    @Test
    public void aRegularTicketListedAfterAChildsWeekendTicketShowsTheRegularPriceLabel() {
        TicketData weekend = new TicketData(1, "Ljubljana", "Maribor", null, "", "", "2", "0", 0, "", 7.5, "T-1", 1, false, 0, 2, 1L, "1.pdf", 0);
        // Only the first ticket gets this tariff product id; the regular one is given none.
        weekend.setTicketTariffProductId(147);
        TicketData regular = new TicketData(1, "Ljubljana", "Celje", null, "", "", "2", "0", 1, "", 9.56, "T-2", 1, false, 0, 1, 2L, "2.pdf", 0);
        // The click listener does nothing; only binding is under test.
        TicketAdapter adapter = new TicketAdapter(Arrays.asList(weekend, regular), ticket -> { });
        // A bare RecyclerView with a layout manager serves as the parent for createViewHolder and
        // is never attached to a window.
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));

        // The weekend ticket is bound first into its own holder and the regular one into a second
        // holder, so label state carried from one bind to the next would show in the regular row.
        adapter.bindViewHolder(adapter.createViewHolder(list, 0), 0);
        TicketAdapter.TicketViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 1);

        assertEquals(View.VISIBLE, row.typeUnderText.getVisibility());
        assertEquals(app.getString(R.string.text_ticket_type_regular_price), row.typeUnderText.getText().toString());
    }

    /** Starts the app on a registered device (the splash registers it) and taps the my-tickets tab. */
    private MainActivity openMyTickets(String device) {
        // Each test picks its device by this id, device-1 with tickets or device-without-tickets.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        // The registration answers on the calling thread, within the splash's logo animation.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds of main-looper time lets the splash finish and start the main screen, whose
        // intent is read next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Reset right away so later io work, such as reading stored tickets, runs on real
        // background threads again.
        RxJavaPlugins.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Selecting the item swaps in the my-tickets tab, which is expected to enqueue the job
        // that runTicketsJob checks for.
        main.bottomNav.setSelectedItemId(R.id.menu_my_tickets);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Runs the job the tab enqueued as the system runs it: injected, on a worker thread. */
    private void runTicketsJob() throws InterruptedException {
        // Fails unless a job with id 123457 is pending, so the tab's enqueue is checked before the
        // job is run by hand.
        assertNotNull(shadowOf(app.getSystemService(JobScheduler.class)).getPendingJob(123457));
        // create() runs the service's onCreate before any work is handled, as the system would.
        TicketsJobIntentService job = Robolectric.buildService(TicketsJobIntentService.class).create().get();
        Thread worker = new Thread(() -> job.onHandleWork(new Intent()));
        worker.start();
        // join blocks until the job is done, so its server call and database writes finish before
        // the test goes on.
        worker.join();
    }

    private static String text(RecyclerView list, int id) {
        // Reads a text view from the first row; the row must be laid out, or
        // findViewHolderForAdapterPosition returns null.
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the stored tickets, read on an io thread, have been shown. */
    private static void waitUntil(BooleanSupplier shown) throws InterruptedException {
        // Gives up silently after 300 polls of 10 ms, about three seconds; the assertions that
        // follow report any failure.
        for (int i = 0; i < 300 && !shown.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
