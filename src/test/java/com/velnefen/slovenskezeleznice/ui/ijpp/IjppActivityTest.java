/*
 * Checks that the card portal screen loads the portal from the stub server's origin and hands it
 * the card number once the page finishes. It also checks that the screen closes without a card
 * number and offers a retry while offline. Each test starts a local stub server and points the
 * origin system property at it before launch. tearDown clears that property and the session key
 * and stops the server, so no static state carries into the next test. Every test enters through
 * launched(), which drives the real start call, captures its intent, builds the activity from it
 * and drains the main looper.
 */
package com.velnefen.slovenskezeleznice.ui.ijpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velnefen.slovenskezeleznice.util.CryptoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.StubServer;
import unnamed.ActionDialog;
import unnamed.ServerOrigin;

@RunWith(RobolectricTestRunner.class)
public class IjppActivityTest {

    private StubServer stub;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub bind any free port; getOrigin then reports the one actually used,
        // and the assertions compare against it.
        stub = StubServer.start(0);
        System.setProperty(ServerOrigin.PROPERTY, stub.getOrigin());
        // Set before any launch because the activity reads this static key. tearDown nulls it so
        // other test classes start without a session.
        CryptoUtil.aesKey = new byte[16];
    }

    @After
    public void tearDown() {
        CryptoUtil.aesKey = null;
        System.clearProperty(ServerOrigin.PROPERTY);
        stub.stop();
    }

    private IjppActivity launched(String cuid) {
        // The intent is taken from what start() actually queued rather than built by hand, so the
        // extras start() puts in are covered too.
        IjppActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), cuid);
        Intent intent = shadowOf(app).getNextStartedActivity();
        IjppActivity ijpp = Robolectric.buildActivity(IjppActivity.class, intent).setup().get();
        // Drains work the activity posted during setup, such as the first portal load, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return ijpp;
    }

    @Test
    public void loadsThePortalAtTheServerOriginAndGivesItTheCardNumber() throws Exception {
        IjppActivity ijpp = launched("22345678901234567");
        ShadowWebView web = shadowOf(ijpp.webView);
        assertEquals(stub.getOrigin(), web.getLastLoadedUrl());
        // The WebView stays hidden until the page has finished loading.
        assertEquals(View.INVISIBLE, ijpp.webView.getVisibility());

        // Robolectric's WebView neither fetches nor renders, so the finished callback is fired by
        // hand; this is the step that evaluates the script carrying the card number.
        web.getWebViewClient().onPageFinished(ijpp.webView, web.getLastLoadedUrl());
        // The number must appear quoted, that is, as a JavaScript string literal in the evaluated
        // script.
        assertTrue(web.getLastEvaluatedJavascript().contains("\"22345678901234567\""));
        assertEquals(View.VISIBLE, ijpp.webView.getVisibility());

        // The portal the stub serves knows that card by its number.
        try (InputStream in = new URL(stub.getOrigin() + "?cuid=22345678901234567").openStream()) {
            // Reads the whole response as UTF-8; the checks below look for the input field id and
            // the label line the stub builds for that number.
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("id=\"cuid\""));
            assertTrue(page.contains("22345678901234567: IJPP card"));
        }
    }

    @Test
    public void withoutACardNumberTheScreenCloses() {
        // With a null number the activity finishes during setup and never calls loadUrl, so the
        // last loaded URL stays null.
        IjppActivity ijpp = launched(null);
        assertTrue(ijpp.isFinishing());
        assertNull(shadowOf(ijpp.webView).getLastLoadedUrl());
    }

    @Test
    public void offlineOffersARetryThatLoadsThePortalOnceOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The real network info is kept to be restored later; a null active network makes the
        // device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        IjppActivity ijpp = launched("22345678901234567");
        assertNull(shadowOf(ijpp.webView).getLastLoadedUrl());
        // Assumes the retry dialog is the first and only fragment on the screen while offline.
        ActionDialog retry = (ActionDialog) ijpp.getSupportFragmentManager().getFragments().get(0);

        // Connectivity is restored before the click so the retry's own check finds a network and
        // loads the portal.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        ((AlertDialog) retry.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stub.getOrigin(), shadowOf(ijpp.webView).getLastLoadedUrl());
    }
}
