/*
 * Drives the card screen of the timetable tab end to end under Robolectric. setUp installs the key
 * store provider and starts a stub server on a free port. It points the app at that server through
 * a system property, clears static crypto state, runs the splash until it starts the next
 * activity, and builds MainActivity from that intent. Each test reaches the card screen through
 * cardScreen's sub-menu tap, then types or injects a card number and checks the started activity,
 * the view model's card type, or the dialog fragment in the parent fragment manager. Answers
 * arrive on io threads, so waitFor polls while idling the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.slovenskezeleznice.BaseApp;
import com.velnefen.slovenskezeleznice.ui.flatrate.FlatRateActivity;
import com.velnefen.slovenskezeleznice.ui.ijpp.IjppActivity;
import com.velnefen.slovenskezeleznice.ui.main.MainActivity;
import com.velnefen.slovenskezeleznice.ui.splash.SplashActivity;
import com.velnefen.slovenskezeleznice.util.CryptoUtil;
import com.velnefen.sz.slovenskezeleznice.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.AndroidKeyStoreProvider;
import stub.StubServer;

/**
 * The card screen under the timetable tab, on BaseApp's own graph, after the splash registered the
 * device with the stub server (cards.json: ...01234567 numbers of SZ, IJPP and both kinds).
 */
@RunWith(RobolectricTestRunner.class)
public class PhysicalCardFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started fresh for every test, so no state on the server carries over from one test to the
     * next.
     */
    private StubServer stub;
    /**
     * Kept, not just the activity, because the tag test needs it to deliver a new intent to the
     * running MainActivity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Installed before any activity is built, so the splash finds it when it registers the
        // device.
        AndroidKeyStoreProvider.install();
        // Port 0 lets the system choose a free port; getOrigin then gives the address actually
        // bound, which is why the property is set only after the start.
        stub = StubServer.start(0);
        System.setProperty(ServerOrigin.PROPERTY, stub.getOrigin());
        // These statics outlive a test in the same JVM, so they are nulled to keep one test's
        // token, key and certificate stream from reaching the next.
        CryptoUtil.token = null;
        CryptoUtil.aesKey = null;
        BaseApp.certStream = null;
        // A fixed device id, so registration sends the same id on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        new Preferences(app).saveBoolean(StationsViewModel.GUIDE_SHOWN, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's started intent is handed on as is, so MainActivity receives whatever extras
        // the splash put on it.
        Intent next = waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null) ? shadowOf(splash).getNextStartedActivity() : null;
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        // Lets the fragment transactions queued during setup run before a test looks for the
        // timetable fragment.
        idle();
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerOrigin.PROPERTY);
        stub.stop();
    }

    private static void idle() {
        // Advancing the looper clock by 100 ms also runs messages posted with a short delay, not
        // only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds (answers come from io threads); false if it never does. */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 10 ms sleep plus a 100 ms idle, about three seconds of real time;
        // a condition already true returns without sleeping.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The result is returned rather than asserted, so callers that ignore it fail later, at
        // their own assertion.
        return condition.getAsBoolean();
    }

    /** Taps the timetable tab's sub-menu entry of the card screen. */
    private PhysicalCardFragment cardScreen() {
        // The cast holds only while the timetable tab is the one shown in content_container.
        TimetableFragment timetable = (TimetableFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_container);
        RecyclerView subMenu = timetable.subMenuRecyclerView;
        // Only rows currently laid out are children, and every entry whose text matches is
        // clicked.
        for (int i = 0; i < subMenu.getChildCount(); i++) {
            TextView entry = (TextView) subMenu.getChildAt(i);
            if (entry.getText().toString().equals(main.getString(R.string.menu_item_card))) {
                entry.performClick();
            }
        }
        idle();
        // Cast on the assumption that the tap made the card screen the shown one; otherwise a
        // ClassCastException ends the test.
        return (PhysicalCardFragment) timetable.getShownScreen();
    }

    private PhysicalCardFragment lookUp(String cuid) throws InterruptedException {
        PhysicalCardFragment card = cardScreen();
        // The text is set on the inner EditText directly, with no key events, before the button is
        // tapped.
        card.cuidEditText.getEditText().setText(cuid);
        card.nextButton.performClick();
        // Waits for any published card type; the lookup's outcome is left to each test's own
        // assertions.
        waitFor(() -> card.viewModel.getCardType().getValue() != null);
        idle();
        return card;
    }

    private Fragment dialog(PhysicalCardFragment card, Class<?> type) {
        // The first fragment of the given type in the card screen's parent manager is returned,
        // null when none is there.
        for (Fragment fragment : card.getParentFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void anSzCardOpensTheFlatRateScreenForThatCard() throws Exception {
        // Numbers starting with 1, 2 and 3 are the stub's SZ, IJPP and both-kinds cards, as these
        // tests show.
        PhysicalCardFragment card = lookUp("12345678901234567");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FlatRateActivity.class.getName(), started.getComponent().getClassName());
        // The presenter holds the number as a long; 17 digits fit, since a long reaches 19.
        assertEquals(12345678901234567L, card.presenter.getSelectedCuid());
    }

    @Test
    public void anIjppCardOpensTheIjppPageWithItsNumber() throws Exception {
        lookUp("22345678901234567");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(IjppActivity.class.getName(), started.getComponent().getClassName());
        // The IJPP screen gets the number as the string extra "ijpp_cuid", not as a long.
        assertEquals("22345678901234567", started.getStringExtra("ijpp_cuid"));
    }

    @Test
    public void aCardOfBothKindsAsksWhichAndTheChoiceOpensIt() throws Exception {
        PhysicalCardFragment card = lookUp("32345678901234567");
        // Nothing starts until a kind is chosen.
        assertNull(shadowOf(main).getNextStartedActivity());
        ChooseCardTypeDialog choose = (ChooseCardTypeDialog) dialog(card, ChooseCardTypeDialog.class);
        // tv_dialog_action is the choice that leads to the IJPP page, as the assertions below
        // show.
        choose.requireView().findViewById(R.id.tv_dialog_action).performClick();
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(IjppActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("32345678901234567", started.getStringExtra("ijpp_cuid"));
    }

    @Test
    public void anUnknownNumberShowsTheInvalidCardMessage() throws Exception {
        PhysicalCardFragment card = lookUp("99999999999999999");
        // A number the stub does not know yields the INVALID type, not an error state.
        assertEquals(CardType.INVALID, card.viewModel.getCardType().getValue());
        MessageDialog message = (MessageDialog) dialog(card, MessageDialog.class);
        assertEquals(main.getString(R.string.invalid_card_CUID),
                ((TextView) message.requireView().findViewById(R.id.tv_dialog_title)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aCardReportedMissingShowsOnlyTheNotFoundDialog() throws Exception {
        PhysicalCardFragment card = cardScreen();
        // The error is published straight into the view model, with no server round trip.
        card.viewModel.publish(new Resource(Resource.Status.ERROR, false, new Exception("no such card"), 0));
        idle();
        // Counting, rather than just finding, proves that the error shows exactly one ActionDialog
        // and not a second one as well.
        int dialogs = 0;
        for (Fragment fragment : card.getParentFragmentManager().getFragments()) {
            dialogs += fragment instanceof ActionDialog ? 1 : 0;
        }
        assertEquals(1, dialogs);
        assertEquals(main.getString(R.string.card_not_exist),
                dialog(card, ActionDialog.class).requireArguments().getString(ActionDialog.ARG_MESSAGE));
    }

    @Test
    public void aCardScreenWhoseViewIsMadeAgainOpensTheCardsScreenOnce() throws Exception {
        PhysicalCardFragment card = cardScreen();
        FragmentManager host = card.getParentFragmentManager();
        // Detaching and attaching destroys and recreates the view while the fragment and its view
        // model live on; observers left over from the first view would start FlatRateActivity
        // twice, which the second assertion below rules out.
        host.beginTransaction().detach(card).commitNow();
        host.beginTransaction().attach(card).commitNow();
        card.cuidEditText.getEditText().setText("12345678901234567");
        card.nextButton.performClick();
        waitFor(() -> card.viewModel.getCardType().getValue() != null);
        idle();
        assertEquals(FlatRateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aNumberShorterThan17DigitsIsNotLookedUp() throws Exception {
        PhysicalCardFragment card = cardScreen();
        card.cuidEditText.getEditText().setText("1234567890123456");
        card.nextButton.performClick();
        // There is no state to wait for, so 20 fixed rounds of about 10 ms give a lookup the
        // chance to answer if one was sent.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            idle();
        }
        // A null card type means no lookup answered; 16 digits are one short of what the screen
        // sends.
        assertNull(card.viewModel.getCardType().getValue());
        assertEquals(main.getString(R.string.card_hint_text), card.cuidEditText.getEditText().getHint().toString());
    }

    @Test
    public void aRememberedCardIsListedWhenTheScreenOpensAgainAndCanBeDeleted() throws Exception {
        PhysicalCardFragment card = cardScreen();
        // Turning the switch on reveals the layout holding the name field.
        card.rememberCardSwitch.setChecked(true);
        assertEquals(View.VISIBLE, card.intermediateLayout.getVisibility());
        // The number first: a number typed in brings the name saved with it, none for a new one.
        card.cardNameEditText.getEditText().setText("-");
        card.cuidEditText.getEditText().setText("12345678901234567");
        assertTrue(waitFor(() -> card.cardNameEditText.getText().isEmpty()));
        card.cardNameEditText.getEditText().setText("Službena");
        card.nextButton.performClick();
        // The card is saved in the background, so the adapter count is polled.
        assertTrue(waitFor(() -> card.cardsAdapter.getItemCount() == 1));

        // Leaving the tab and coming back drops the card screen, so cardScreen below gets a new
        // instance.
        main.bottomNav.setSelectedItemId(R.id.menu_more);
        idle();
        main.bottomNav.setSelectedItemId(R.id.menu_timetable);
        idle();
        PhysicalCardFragment again = cardScreen();
        assertTrue(again != card);
        // The list's laid-out children are polled, not the adapter count, because the row view
        // itself is read next.
        assertTrue(waitFor(() -> again.myCardsList.getChildCount() == 1));
        View row = again.myCardsList.getChildAt(0);
        assertEquals("Službena", ((TextView) row.findViewById(R.id.tv_card_name)).getText().toString());
        assertEquals("12345678901234567", ((TextView) row.findViewById(R.id.tv_cuid)).getText().toString());

        // Tapping the card chooses it: its number and name fill the fields.
        row.performClick();
        assertEquals("12345678901234567", again.cuidEditText.getText());
        assertEquals("Službena", again.cardNameEditText.getText());

        // The delete control inside the row removes the card; afterwards the empty text shows and
        // the list is gone.
        row.findViewById(R.id.cl_delete_card).performClick();
        assertTrue(waitFor(() -> again.noCardsText.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, again.myCardsList.getVisibility());
    }

    @Test
    public void aTagReadWhileTheCardScreenShowsFillsTheNumberField() throws Exception {
        PhysicalCardFragment card = cardScreen();
        byte[] uid = {0x04, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66};
        // The mock tag has no technologies, so only its id can feed the number field.
        Tag tag = Tag.createMockTag(uid, new int[0], new Bundle[0], 0L);
        // newIntent hands the tag to the already running activity, as the system does when a tag
        // is discovered while it is in front.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        idle();
        // Little-endian: 0x66554433221104.
        assertEquals("28804199028494596", card.cuidEditText.getEditText().getText().toString());
    }
}
