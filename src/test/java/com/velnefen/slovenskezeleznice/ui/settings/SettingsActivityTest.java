/*
 * Checks that picking English in the settings language dialog stores the choice and restarts the
 * app from the splash screen. setUp installs a SecurityManager whose checkExit throws
 * ExitRequested. The process exit the screen requests thus becomes an exception the test catches,
 * and the JVM keeps running. tearDown removes the manager and clears the session key.
 */
package com.velnefen.slovenskezeleznice.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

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

import java.security.Permission;

import unnamed.Preferences;
import unnamed.LanguageDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Turns the app's process exit into an exception the test can catch. */
    private static final class ExitRequested extends SecurityException {
    }

    @Before
    public void setUp() {
        CryptoUtil.aesKey = new byte[16];
        // checkPermission allows everything, so only process exit is intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Thrown from within the exit call, so the exception unwinds through the dialog
                // click into the test's catch block.
                throw new ExitRequested();
            }
        });
    }

    @After
    public void tearDown() {
        // Removed so later tests run without the exit interception.
        System.setSecurityManager(null);
        CryptoUtil.aesKey = null;
    }

    @Test
    public void choosingEnglishStoresItAndRestartsTheApp() {
        // Started from a screen, as the app starts it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsActivity.start(caller);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Before any choice is stored, the label shows the Slovenian language name.
        assertEquals(screen.getString(R.string.language_si), screen.languageLabel.getText().toString());

        screen.languageContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by the tag the screen itself uses when showing it.
        LanguageDialog dialog = (LanguageDialog) screen.getSupportFragmentManager().findFragmentByTag(screen.tag);
        assertNotNull(dialog);
        // List position 1 is the English entry, as the stored value asserted below shows. The
        // click stores the language and then asks to exit, which arrives here as ExitRequested.
        ExitRequested exit = null;
        try {
            ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, 1, 1);
        } catch (ExitRequested e) {
            exit = e;
        }

        assertNotNull(exit);
        // "sl" is only the fallback returned when nothing was stored.
        assertEquals("en", new Preferences(app).getString("LANGUAGE", "sl"));
        // The restart intent is queued before the exit, so it is still there after the exception.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }
}
