/*
 * Tests the FAQ screen, which loads a page from the server origin into a WebView. The stub's
 * origin goes into the ServerOrigin property before launch, and launched builds the activity from
 * the intent that AnswersQuestionsActivity.start recorded. Robolectric's WebView only records
 * loads, so the first test finishes the load by calling the page client itself. The second test
 * takes the network away to reach the retry dialog.
 */
package com.velnefen.slovenskezeleznice.ui.answersquestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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

import stub.StubServer;
import unnamed.ActionDialog;
import unnamed.ServerOrigin;

@RunWith(RobolectricTestRunner.class)
public class AnswersQuestionsActivityTest {

    private StubServer stub;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        // Set before any activity is built, so the page address points at the stub.
        System.setProperty(ServerOrigin.PROPERTY, stub.getOrigin());
        CryptoUtil.aesKey = new byte[16];
    }

    @After
    public void tearDown() {
        CryptoUtil.aesKey = null;
        System.clearProperty(ServerOrigin.PROPERTY);
        stub.stop();
    }

    private AnswersQuestionsActivity launched() {
        AnswersQuestionsActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        AnswersQuestionsActivity faq = Robolectric.buildActivity(AnswersQuestionsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Runs the load or the offline dialog that the activity posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return faq;
    }

    @Test
    public void loadsTheFaqPageFromTheServerOriginAndShowsItWhenLoaded() {
        AnswersQuestionsActivity faq = launched();
        ShadowWebView web = shadowOf(faq.webView);
        // The address is the origin followed directly by faq.
        assertEquals(stub.getOrigin() + "faq", web.getLastLoadedUrl());
        // Until the page finishes, the web view is invisible but keeps its space, and the progress
        // view shows.
        assertEquals(View.INVISIBLE, faq.webView.getVisibility());
        assertEquals(View.VISIBLE, faq.progressView.getVisibility());

        // Calls onPageFinished as a real WebView would once the page is in.
        web.getWebViewClient().onPageFinished(faq.webView, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, faq.webView.getVisibility());
        assertEquals(View.GONE, faq.progressView.getVisibility());
    }

    @Test
    public void offlineOffersARetryThatLoadsThePageOnceOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AnswersQuestionsActivity faq = launched();
        // Nothing is loaded while offline; the screen shows a retry dialog under its tag.
        assertNull(shadowOf(faq.webView).getLastLoadedUrl());
        ActionDialog retry = (ActionDialog) faq.getSupportFragmentManager().findFragmentByTag(faq.tag);

        // Back online before the retry click, so the retry finds a network and loads the page.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        ((AlertDialog) retry.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stub.getOrigin() + "faq", shadowOf(faq.webView).getLastLoadedUrl());
    }
}
