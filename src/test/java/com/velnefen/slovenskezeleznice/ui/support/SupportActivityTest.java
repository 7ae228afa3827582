/*
 * Checks that the support screen shows a three-row menu and that tapping its middle row starts the
 * answers-and-questions activity. The screen is started through its own start helper from a plain
 * host activity, and the intent that helper records is used to build it. The static session key is
 * set before each test and cleared after.
 */
package com.velnefen.slovenskezeleznice.ui.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.slovenskezeleznice.ui.answersquestions.AnswersQuestionsActivity;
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
public class SupportActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The session key a registered device holds; without it the screen restarts the app.
        CryptoUtil.aesKey = new byte[16];
    }

    @After
    public void tearDown() {
        // The key is static and outlives the test, so clearing it keeps a later test in the same
        // process from opening screens as a registered device.
        CryptoUtil.aesKey = null;
    }

    @Test
    public void theFaqRowOpensTheAnswersPage() {
        // start only records an intent on the application; the next statement takes that intent,
        // so the support screen is built exactly as launched.
        SupportActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Drains posted main-looper work before the menu rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView menu = support.findViewById(R.id.rv_menu);
        assertEquals(3, menu.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // needs the bound middle row, the one expected to open the answers page.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(AnswersQuestionsActivity.class.getName(),
                shadowOf(support).getNextStartedActivity().getComponent().getClassName());
    }
}
