/*
 * Drives the app under Robolectric from its splash screen, with a local StubServer answering the
 * app's calls through the ServerOrigin system property. Each test starts an activity, then keeps
 * taking the intent the current activity sent and building the next activity from it with follow,
 * idling the main looper so posted work runs. newProcess clears session statics to give a restart
 * the state of a fresh process. RxJava io work runs on the calling thread, so server answers are
 * in before the assertions. The language test turns System.exit into a catchable exception with a
 * temporary SecurityManager.
 */
package com.velnefen.slovenskezeleznice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;

import com.velnefen.slovenskezeleznice.ui.guide.GuideActivity;
import com.velnefen.slovenskezeleznice.ui.main.MainActivity;
import com.velnefen.slovenskezeleznice.ui.settings.SettingsActivity;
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

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stub.AndroidKeyStoreProvider;
import stub.StubServer;
import unnamed.Preferences;
import unnamed.LanguageDialog;
import unnamed.ServerOrigin;
import unnamed.StationsViewModel;

/**
 * The app as a user starts it from the launcher, against the stub server: the language it shows,
 * the guide on a first start, and back on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer stub;

    /** The app's process exit, turned into an exception the test can catch. */
    private static final class ExitRequested extends SecurityException {
    }

    @Before
    public void setUp() throws Exception {
        // The keystore provider goes in first, and the server starts before its origin is
        // published, so no activity reads the property before it is set.
        AndroidKeyStoreProvider.install();
        stub = StubServer.start(0);
        System.setProperty(ServerOrigin.PROPERTY, stub.getOrigin());
        // Schedulers.io() becomes the trampoline, so work subscribed on io runs synchronously on
        // the subscribing thread and one looper idle sees its result.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Session statics live as long as the JVM, so a previous test's values are dropped here.
        newProcess();
        // Robolectric leaves ANDROID_ID unset; the test gives the device an id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        // Cleared here as well, so the no-exit manager cannot outlive a test that failed between
        // installing and removing it.
        System.setSecurityManager(null);
        stub.stop();
        System.clearProperty(ServerOrigin.PROPERTY);
        // Puts the real io scheduler back for other test classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void defaultLanguageIsSlovenianAndEnglishShowsAfterTheRestart() {
        // With the guide marked as shown, the splash goes straight to the main screen.
        new Preferences(app).saveBoolean(StationsViewModel.GUIDE_SHOWN, true);
        MainActivity main = (MainActivity) follow(startSplash());
        // No language has been chosen yet, so the tabs read in Slovenian.
        assertEquals(Arrays.asList("Vozni red", "Moje vozovnice", "Ugodnosti", "Ovire", "Več"), tabTitles(main));

        // More tab, its settings row, the language row, English.
        main.bottomNav.setSelectedItemId(R.id.menu_more);
        // Idling lets the switch to the More tab finish on the main looper, so the settings row
        // exists when it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cl_extra_menu_settings).performClick();
        SettingsActivity settings = (SettingsActivity) follow(main);
        settings.languageContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found under the tag the settings screen used when showing it.
        LanguageDialog dialog = (LanguageDialog) settings.getSupportFragmentManager().findFragmentByTag(settings.tag);
        // Choosing a language ends the process. This manager lets every permission check pass and
        // turns the exit into ExitRequested, so the test survives the click.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitRequested();
            }
        });
        boolean exited = false;
        // List position 1 is English, as the tab titles after the restart show.
        try {
            ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, 1, 1);
        } catch (ExitRequested e) {
            exited = true;
        }
        // Removed at once, so only the click runs under the no-exit manager.
        System.setSecurityManager(null);
        assertTrue(exited);

        // The restarted process: the splash the settings screen started opens the main screen.
        newProcess();
        // The restart intent is read from the application, because the settings screen sent it
        // just before exiting.
        Intent restart = shadowOf(app).getNextStartedActivity();
        // Built from the recorded intent, so any extras it carries reach the splash.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        // The same four seconds of looper time that startSplash gives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        MainActivity restarted = (MainActivity) follow(splash);
        assertEquals(Arrays.asList("Timetable", "My tickets", "Benefits", "Obstacles", "More"), tabTitles(restarted));
    }

    @Test
    public void firstStartWalksTheGuideToTheMainScreenAndTheNextStartSkipsIt() {
        // Without GUIDE_SHOWN, the splash opens the guide.
        GuideActivity guide = (GuideActivity) follow(startSplash());
        assertNotNull(guide.findViewById(R.id.iv_guide_page));

        // A reader of the first page: after 2 s the guide moves on to its second page by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Pages count from 0, so 1 is the second page.
        assertEquals(1, guide.pager.getCurrentItem());
        // Each continue moves exactly one page, so index 7 is the last page, whose button reads
        // guide_button_go.
        for (int page = 2; page <= 7; page++) {
            guide.continueButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, guide.pager.getCurrentItem());
        }
        assertEquals(guide.getString(R.string.guide_button_go), guide.continueButton.getText().toString());
        guide.continueButton.performClick();

        Activity main = follow(guide);
        assertEquals(MainActivity.class, main.getClass());
        // The guide finishes itself, so back from the main screen cannot return to it.
        assertTrue(guide.isFinishing());

        // Preferences survive newProcess, so finishing the guide is remembered and the next splash
        // skips it.
        newProcess();
        assertEquals(MainActivity.class, follow(startSplash()).getClass());
    }

    @Test
    public void backOnTheMainScreenReachedFromTheSplashLeavesTheApp() throws Exception {
        new Preferences(app).saveBoolean(StationsViewModel.GUIDE_SHOWN, true);
        SplashActivity splash = startSplash();
        MainActivity main = (MainActivity) follow(splash);

        // The system drops an activity declared without history once it starts another, so the
        // main screen is the first in its task.
        ActivityInfo splashInfo = app.getPackageManager().getActivityInfo(splash.getComponentName(), 0);
        // The flag comes from the splash's declaration in the manifest.
        assertTrue((splashInfo.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
        assertFalse(main.isFinishing());
        // Back on the task's root activity finishes it, which leaves the app.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** What a new process of the app starts without: the session and the opened certificate. */
    private static void newProcess() {
        // Nulling these gives the next splash the state of a freshly started process.
        CryptoUtil.token = null;
        CryptoUtil.aesKey = null;
        BaseApp.certStream = null;
    }

    /** Starts the launcher activity and lets its logo animation and the server's answers run. */
    private static SplashActivity startSplash() {
        // No intent is given, and setup runs create, start and resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash;
    }

    /** Starts the activity that the given one started, from the intent it sent. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from) {
        // Read from the given activity's shadow, so an intent sent by another activity is not
        // picked up.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails the test if the activity started nothing.
        assertNotNull(next);
        try {
            // The activity class comes from the intent's component, so no mapping from intents to
            // types is needed, and the intent is passed on so the new activity sees its extras.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                    .setup().get();
            // Runs the work the new activity posted during setup.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A component naming a missing class fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    private static List<String> tabTitles(MainActivity main) {
        // Titles are read in menu order, which the expected lists follow.
        Menu menu = main.bottomNav.getMenu();
        String[] titles = new String[menu.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = menu.getItem(i).getTitle().toString();
        }
        return Arrays.asList(titles);
    }
}
