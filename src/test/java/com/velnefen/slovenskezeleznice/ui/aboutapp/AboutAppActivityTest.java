package com.velnefen.slovenskezeleznice.ui.aboutapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.velnefen.slovenskezeleznice.util.CryptoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A key is in place for the test and cleared afterwards, so the static does not carry over
        // into other test classes.
        CryptoUtil.aesKey = new byte[16];
    }

    @After
    public void tearDown() {
        CryptoUtil.aesKey = null;
    }

    @Test
    public void showsTheVersionDeviceAndCopyrightYear() {
        // The device id field must show this exact value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        AboutAppActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1.0.29", about.versionText.getText().toString());
        assertEquals("a1b2c3d4e5f60718", about.deviceIdText.getText().toString());
        assertTrue(about.deviceOsText.getText().toString().startsWith("Android "));
        // The year is taken when the test runs, so the check does not go stale as years pass.
        assertTrue(about.copyrightText.getText().toString()
                .contains(Integer.toString(Calendar.getInstance().get(Calendar.YEAR))));
    }
}
