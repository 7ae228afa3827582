/*
 * Checks that each contact row of the about-us screen hands off to another app through an intent:
 * the phone number to a dialer, the address to mail and the website to a browser. The screen is
 * started through AboutUsActivity.start from a plain activity, and each click's intent is read
 * from the screen's shadow.
 */
package com.velnefen.slovenskezeleznice.ui.aboutus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.velnefen.slovenskezeleznice.util.CryptoUtil;
import com.velnefen.sz.slovenskezeleznice.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A key is set before each test and cleared after it, so the static does not leak into
        // other tests.
        CryptoUtil.aesKey = new byte[16];
    }

    @After
    public void tearDown() {
        CryptoUtil.aesKey = null;
    }

    @Test
    public void contactRowsHandOffToDialerMailAndBrowser() {
        AboutUsActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        aboutUs.findViewById(R.id.tv_about_phone_number).performClick();
        // getNextStartedActivity removes the intent it returns, so each check reads the intent of
        // its own click.
        Intent dial = shadowOf(aboutUs).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected value is built from the string resource, so a changed number keeps the test
        // in step.
        assertEquals("tel:" + aboutUs.getString(R.string.about_phone_number), dial.getData().toString());

        aboutUs.findViewById(R.id.tv_about_email).performClick();
        Intent mail = shadowOf(aboutUs).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // EXTRA_EMAIL carries an array holding the one address.
        assertArrayEquals(new String[]{aboutUs.getString(R.string.about_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        aboutUs.findViewById(R.id.tv_about_web).performClick();
        Intent web = shadowOf(aboutUs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The browser gets the website resource as the intent's data.
        assertEquals(aboutUs.getString(R.string.slovenske_zeleznice_website), web.getData().toString());
    }
}
