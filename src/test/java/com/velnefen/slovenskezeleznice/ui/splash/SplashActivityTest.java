/*
 * Drives the splash screen on the app's real dependency graph against a local stub server. It
 * covers first registration, the jump to guide or main, a new session key per start, a missing
 * server with retry, and the rooted-device check. setUp clears the static token, session key and
 * certificate stream and fixes the device id, so every test starts as a first run. It also makes
 * io work run on the calling thread, so server answers only wait for the main looper. start()
 * launches the screen and advances the clock past the logo animation, after which the next started
 * intent shows where the app went.
 */
package com.velnefen.slovenskezeleznice.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.room.Room;

import com.google.gson.JsonParser;
import com.velnefen.slovenskezeleznice.BaseApp;
import com.velnefen.slovenskezeleznice.data.local.room.SZDatabase;
import com.velnefen.slovenskezeleznice.service.stations.StationsJobIntentService;
import com.velnefen.slovenskezeleznice.ui.guide.GuideActivity;
import com.velnefen.slovenskezeleznice.ui.main.MainActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileReader;
import java.time.Duration;
import java.util.Arrays;

import stub.AndroidKeyStoreProvider;
import stub.StubServer;
import unnamed.ActionDialog;
import unnamed.ContextModule;
import unnamed.Preferences;
import unnamed.StationsViewModel;

/**
 * The start of the app on BaseApp's own graph, against the stub server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StubServer stub;
    /**
     * Captured when the test instance is created so tearDown can restore it after the rooted test
     * overrides it.
     */
    private final String buildTags = Build.TAGS;

    @Before
    public void setUp() throws Exception {
        // Installs the test provider before the app touches the keystore.
        AndroidKeyStoreProvider.install();
        stub = StubServer.start(0);
        System.setProperty("server.origin", stub.getOrigin());
        // Server calls run on the calling thread; their results still come through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        CryptoUtil.token = null;
        CryptoUtil.aesKey = null;
        BaseApp.certStream = null;
        // Gives every run the same device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        stub.stop();
        System.clearProperty("server.origin");
        // Removes the trampoline handler so later tests get the normal io scheduler.
        RxJavaPlugins.reset();
        // Build.TAGS is a static final field, so it is restored through reflection after the
        // rooted test changes it.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", buildTags);
    }

    @Test
    public void firstStartRegistersStoresStationsAndOpensGuide() throws Exception {
        SplashActivity splash = start();

        // A token is present only after registration succeeded.
        assertNotNull(CryptoUtil.getToken());
        Intent guide = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        // The guide shows eight pages.
        assertEquals(8, guideActivity.pager.getAdapter().getCount());

        // The job Splash enqueued, run as the system runs it: injected, on a worker thread.
        StationsJobIntentService job = Robolectric.buildService(StationsJobIntentService.class).create().get();
        // onHandleWork runs on a worker thread, as the system runs it; join waits until the
        // stations are stored.
        Thread worker = new Thread(() -> job.onHandleWork(new Intent()));
        worker.start();
        worker.join();
        // The loaded flag is delivered through the main looper, so it is drained before the flag
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, job.appState.getStationsLoaded().getValue());
        SZDatabase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SZDatabase.class, ContextModule.DATABASE_NAME)
                .allowMainThreadQueries().build();
        int stubStations;
        // The expected count is the size of the JSON array in this file, read relative to the
        // working directory, so the assertion follows the stub data instead of a fixed number.
        try (FileReader reader = new FileReader("stubs/data/stations.json")) {
            stubStations = new JsonParser().parse(reader).getAsJsonArray().size();
        }
        assertEquals(stubStations, database.stationDao().getStationEntryTableSize());
        database.close();
    }

    @Test
    public void startAfterTheGuideWasShownOpensMain() {
        // With the guide marked as shown, splash skips it.
        new Preferences(RuntimeEnvironment.getApplication()).saveBoolean(StationsViewModel.GUIDE_SHOWN, true);

        SplashActivity splash = start();

        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void aSecondStartRegistersWithANewSessionKey() {
        start();
        // Compared after a second start; each registration must leave a new 16-byte key.
        byte[] first = CryptoUtil.aesKey;
        start();
        assertEquals(16, CryptoUtil.aesKey.length);
        assertFalse(Arrays.equals(first, CryptoUtil.aesKey));
    }

    @Test
    public void leavingBrieflyDuringTheAnimationOpensMainOnReturn() {
        new Preferences(RuntimeEnvironment.getApplication()).saveBoolean(StationsViewModel.GUIDE_SHOWN, true);
        // Paused before the animation ends; the four seconds let it finish while the screen is in
        // the background.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class)
                .create().start().postCreate(null).resume().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Navigation waits for the return, so main opens only after resume and a drained looper.
        splash.resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), nextStarted(splash.get()).getComponent().getClassName());
    }

    @Test
    public void serverNotRunningShowsTheRetryDialog() {
        // With no server listening, registration fails with the generic error dialog and its
        // refresh action.
        stub.stop();

        SplashActivity splash = start();

        ActionDialog dialog = dialogOf(splash);
        assertNotNull(dialog);
        assertEquals(splash.getString(R.string.text_unknown_error), dialog.requireArguments().getString(ActionDialog.ARG_TITLE));
        assertEquals(splash.getString(R.string.text_refresh), dialog.requireArguments().getString(ActionDialog.ARG_ACTION));
        assertNull(nextStarted(splash));
    }

    @Test
    public void retryRegistersOnceTheServerAnswers() throws Exception {
        // The old port is kept so the restarted stub answers at the origin already stored in the
        // system property.
        int port = stub.getPort();
        stub.stop();
        SplashActivity splash = start();
        assertNull(CryptoUtil.getToken());

        stub = StubServer.start(port);
        // The dialog's action is run directly rather than through a button click.
        dialogOf(splash).onAction.run();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(CryptoUtil.getToken());
        assertEquals(GuideActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void rootedDeviceShowsTheRootedDialogAndDoesNotRegister() {
        // These tags make the device count as rooted.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");

        SplashActivity splash = start();

        ActionDialog dialog = dialogOf(splash);
        assertNotNull(dialog);
        assertEquals(splash.getString(R.string.title_rooted), dialog.requireArguments().getString(ActionDialog.ARG_TITLE));
        assertNull(CryptoUtil.getToken());
        // No device response was ever set, so no registration answer reached the view model.
        assertNull(splash.viewModel.getDeviceResponse().getValue());
        assertNull(nextStarted(splash));
    }

    /** Starts Splash and lets its logo animation (about 3.4 s) and the server's answers run. */
    private static SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds covers the roughly 3.4 second animation and the server answers queued
        // behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Fails early if the animation did not complete within the advanced time.
        assertTrue(splash.animationDone);
        return splash;
    }

    private static ActionDialog dialogOf(SplashActivity splash) {
        for (Fragment fragment : splash.getSupportFragmentManager().getFragments()) {
            // Returns the first ActionDialog, or null if none is showing.
            if (fragment instanceof ActionDialog) {
                return (ActionDialog) fragment;
            }
        }
        return null;
    }

    private static Intent nextStarted(SplashActivity splash) {
        // Null when splash started nothing.
        return shadowOf(splash).getNextStartedActivity();
    }
}
