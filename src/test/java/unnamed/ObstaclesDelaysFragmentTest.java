/*
 * Tests the obstacles tab against a local stub server fed from a temporary copy of the stub data,
 * in which each test writes its own obstacles.json before the tab opens. openTab starts the stub,
 * registers device-1 through the splash, builds the main screen from the intent the splash started
 * and selects the obstacles item. The io scheduler is made to run on the calling thread, so
 * results wait only on the main looper. The checks cover how entries split into obstacles and
 * delays, the empty texts, a pull-to-refresh reload, English texts, and the retry dialog when the
 * server is out of reach.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.velnefen.slovenskezeleznice.BaseApp;
import com.velnefen.slovenskezeleznice.ui.main.MainActivity;
import com.velnefen.slovenskezeleznice.ui.splash.SplashActivity;
import com.velnefen.slovenskezeleznice.util.CryptoUtil;
import com.velnefen.sz.slovenskezeleznice.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.AndroidKeyStoreProvider;
import stub.StubServer;

/**
 * The obstacles tab on BaseApp's own graph, after the splash registered the device with the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ObstaclesDelaysFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private File data;
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreProvider.install();
        // A fresh folder per test, removed by the TemporaryFolder rule, so one test's
        // obstacles.json never reaches another test.
        data = folder.newFolder("data");
        // The stub's other data files as the project has them; each test writes its own obstacles.json.
        for (File file : new File("stubs/data").listFiles()) {
            // Files.copy refuses an existing target; the new folder is empty, so every copy
            // succeeds.
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        // Server calls run on the calling thread; their results still come through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        CryptoUtil.token = null;
        CryptoUtil.aesKey = null;
        BaseApp.certStream = null;
        // Every test here uses device-1.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        new Preferences(app).saveBoolean(StationsViewModel.GUIDE_SHOWN, true);
    }

    @After
    public void tearDown() {
        // The stub is only started in openTab, so a test that never opens the tab leaves it null.
        if (stub != null) {
            stub.stop();
        }
        System.clearProperty(ServerOrigin.PROPERTY);
        RxJavaPlugins.reset();
    }

    @Test
    public void tabListsTheCurrentObstaclesAndApartTheDelays() throws Exception {
        // Types 2 and 4 land in the obstacles list and type 7 in the delays list; entry 2 ended in
        // 2020 and is dropped, so only entries valid now are shown.
        write(obstacle(1, 2, "2020-01-01 00:00", "2099-12-31 23:59", "Dela na progi"),
                obstacle(2, 2, "2020-01-01 00:00", "2020-01-02 00:00", "Pretekla zapora"),
                obstacle(3, 7, "2020-01-01 00:00", "2099-12-31 23:59", "ICS 12 zamuja"),
                obstacle(4, 4, "2020-01-01 00:00", "2099-12-31 23:59", "Avtobusni prevoz"));

        ObstaclesDelaysFragment tab = openTab();

        assertEquals(Arrays.asList("Dela na progi", "Avtobusni prevoz"), titles(tab.obstaclesAdapter.obstacles));
        assertEquals(Collections.singletonList("ICS 12 zamuja"), titles(tab.delaysAdapter.delays));
        assertEquals(View.VISIBLE, tab.obstaclesRecycler.getVisibility());
        assertEquals(View.VISIBLE, tab.delaysRecycler.getVisibility());
        assertEquals(View.GONE, tab.noObstaclesView.getVisibility());
        assertEquals(View.GONE, tab.noDelaysView.getVisibility());
        // Both obstacle rows are laid out as child views, not just held by the adapter.
        assertEquals(2, tab.obstaclesRecycler.getChildCount());
    }

    @Test
    public void withoutObstaclesBothListsShowTheirEmptyTexts() throws Exception {
        // With no arguments the file is written as an empty JSON array.
        write();

        ObstaclesDelaysFragment tab = openTab();

        assertEquals(View.GONE, tab.obstaclesRecycler.getVisibility());
        assertEquals(View.VISIBLE, tab.noObstaclesView.getVisibility());
        assertEquals(View.GONE, tab.delaysRecycler.getVisibility());
        assertEquals(View.VISIBLE, tab.noDelaysView.getVisibility());
        // With no delays the delay info label is hidden as well.
        assertEquals(View.GONE, tab.labelDelayInfoView.getVisibility());
    }

    @Test
    public void pullToRefreshShowsTheChangedData() throws Exception {
        write(obstacle(1, 2, "2020-01-01 00:00", "2099-12-31 23:59", "Dela na progi"));
        ObstaclesDelaysFragment tab = openTab();
        // Before the refresh there is one obstacle and no delay.
        assertEquals(View.VISIBLE, tab.noDelaysView.getVisibility());

        // The file is rewritten while the stub keeps running, so the refresh must make a new
        // server call to see it.
        write(obstacle(5, 7, "2020-01-01 00:00", "2099-12-31 23:59", "LPV 2410 zamuja"));
        pullDown(tab.swipeRefresh);

        assertEquals(Collections.singletonList("LPV 2410 zamuja"), titles(tab.delaysAdapter.delays));
        assertEquals(View.VISIBLE, tab.delaysRecycler.getVisibility());
        assertEquals(View.VISIBLE, tab.noObstaclesView.getVisibility());
        // The spinner has stopped once the refreshed data has arrived.
        assertEquals(false, tab.swipeRefresh.isRefreshing());
    }

    @Test
    public void withEnglishChosenTheEnglishTextsCome() throws Exception {
        // Saved before the tab opens; the stub's English texts start with "en", so that prefix
        // shows which language came back.
        new Preferences(app).saveString("LANGUAGE", "en");
        write(obstacle(1, 2, "2020-01-01 00:00", "2099-12-31 23:59", "Dela na progi"),
                obstacle(3, 7, "2020-01-01 00:00", "2099-12-31 23:59", "ICS 12 zamuja"));

        ObstaclesDelaysFragment tab = openTab();

        assertEquals(Collections.singletonList("en Dela na progi"), titles(tab.obstaclesAdapter.obstacles));
        assertEquals(Collections.singletonList("en ICS 12 zamuja"), titles(tab.delaysAdapter.delays));
        // Descriptions switch language too, not only titles.
        assertEquals("en description 3", tab.delaysAdapter.delays.get(0).getObstacle_description());
    }

    @Test
    public void withoutNetworkTheRetryDialogAsksAgain() throws Exception {
        // A device that registered earlier; its server cannot be reached now.
        CryptoUtil.token = "token";
        CryptoUtil.aesKey = new byte[16];
        // A host under the .invalid domain never resolves, so every server call fails as it would
        // with no network.
        System.setProperty(ServerOrigin.PROPERTY, "http://no-network.invalid/");
        // The recorded intent names the obstacles fragment by its simple class name, and the main
        // screen is built from it without going through the splash.
        MainActivity.startWithFragment(Robolectric.buildActivity(android.app.Activity.class).setup().get(),
                ObstaclesDelaysFragment.class.getSimpleName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ActionDialog dialog = dialogOf(main);
        assertNotNull(dialog);
        // The dialog's title and button text are read from its arguments.
        assertEquals(main.getString(R.string.text_no_internet), dialog.requireArguments().getString(ActionDialog.ARG_TITLE));
        assertEquals(main.getString(R.string.text_refresh), dialog.requireArguments().getString(ActionDialog.ARG_ACTION));

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing refresh retries; the call fails again and a new ActionDialog instance appears,
        // which assertNotSame checks.
        shadowOf(Looper.getMainLooper()).idle();
        ActionDialog again = dialogOf(main);
        assertNotNull(again);
        assertNotSame(dialog, again);
    }

    /** Registers through the splash, as the app starts, and opens the obstacles tab from the main screen. */
    private ObstaclesDelaysFragment openTab() throws Exception {
        // The stub serves the data folder, including the obstacles.json written just before this
        // call.
        stub = StubServer.start(0, data);
        System.setProperty(ServerOrigin.PROPERTY, stub.getOrigin());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds of main-looper time lets the splash register the device and start the main
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        main.bottomNav.setSelectedItemId(R.id.menu_obstacles);
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is whatever fragment now sits in the content container; the cast fails if
        // selection put anything else there.
        return (ObstaclesDelaysFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    /** A finger drags the list down and lets go. */
    private static void pullDown(View view) throws Exception {
        // Every event shares one down time, as one gesture must; each move comes 16 ms and 60 px
        // after the last, ten steps reaching 600 px below the start at y 10.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, x, y + step * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y + 600, 0));
        // One second of looper time for the release to play out before the spinner is ended by
        // hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The host draws nothing, so no draw pass tells the spinner (the layout's child beside the list)
        // that its animation ended; the refresh listener runs on that end.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        // onAnimationEnd is protected in View, hence reflection with setAccessible.
        animationEnd.setAccessible(true);
        animationEnd.invoke(((ViewGroup) view).getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActionDialog dialogOf(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only a dialog that is still added counts, and the first such one in the manager's
            // list is returned.
            if (fragment instanceof ActionDialog && fragment.isAdded()) {
                return (ActionDialog) fragment;
            }
        }
        // Null when no dialog is showing, which the test's assertNotNull turns into a failure.
        return null;
    }

    private static List<String> titles(List<Obstacle> obstacles) {
        List<String> titles = new ArrayList<>();
        for (Obstacle obstacle : obstacles) {
            titles.add(obstacle.getObstacle_title());
        }
        return titles;
    }

    /** An entry of the stub's obstacles.json; its English texts are the Slovenian ones marked "en". */
    private static String obstacle(int id, int type, String from, String to, String title) {
        // Builds the JSON text by hand with the title inserted unescaped, so a title must hold no
        // double quote or backslash; for id 3 and type 7 the English block reads type "Type 7" and
        // description "en description 3".
        return "{\"id\": " + id + ", \"type\": " + type + ", \"from\": \"" + from + "\", \"to\": \"" + to + "\","
                + " \"location\": \"Zidani Most\", \"relation\": \"Ljubljana - Maribor\","
                + " \"sl\": {\"type\": \"Vrsta " + type + "\", \"title\": \"" + title + "\", \"description\": \"opis " + id + "\"},"
                + " \"en\": {\"type\": \"Type " + type + "\", \"title\": \"en " + title + "\", \"description\": \"en description " + id + "\"}}";
    }

    private void write(String... obstacles) throws Exception {
        // Replaces obstacles.json with the given entries joined into one JSON array, so earlier
        // contents never mix with the new ones.
        Files.write(new File(data, "obstacles.json").toPath(),
                ("[" + String.join(",\n", obstacles) + "]").getBytes(StandardCharsets.UTF_8));
    }
}
