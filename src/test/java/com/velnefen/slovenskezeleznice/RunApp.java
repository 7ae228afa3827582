/*
 * Steered by system properties: run.guide.shown marks the guide as seen, run.wait sets how long
 * each screen is watched, and run.png names the image file. run resolves the launcher activity,
 * then loops: start builds the activity from its intent, and waitForNextActivity advances the
 * looper until the app starts another. When nothing comes, the loop taps the continue button.
 * print walks the final decor view recursively.
 */
package com.velnefen.slovenskezeleznice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnefen.sz.slovenskezeleznice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import stub.AndroidKeyStoreProvider;
import unnamed.Preferences;
import unnamed.StationsViewModel;

/**
 * The README's start command (./run) runs this: it starts the app from its launcher activity, follows
 * every activity the app starts until none follows (on the guide it taps continue, as a first-time user
 * does), then prints the screen reached (its view tree with bounds, ids and texts) and writes it as a PNG
 * to the file named by -Drun.png. The stub server runs apart; its
 * origin comes as the server.origin setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class RunApp {

    @Test
    public void run() throws Exception {
        // Installed before any activity exists, so key requests find the provider.
        AndroidKeyStoreProvider.install();
        // The host device's id, which a phone always has and Robolectric leaves unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "run-device");
        // Boolean.getBoolean is true only when the property reads true in any case, so a plain run
        // starts as a first-time user with the guide.
        if (Boolean.getBoolean("run.guide.shown")) {
            // A device on which the guide was shown before.
            new Preferences(RuntimeEnvironment.getApplication()).saveBoolean(StationsViewModel.GUIDE_SHOWN, true);
        }
        // The launcher is looked up rather than named, so the run follows whatever activity the
        // manifest marks as launcher; the first match is used.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // setClassName gives the intent the explicit component that start reads.
        launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);

        // After the loop, screen holds the last activity started.
        Activity screen = null;
        Intent next = launch;
        while (next != null) {
            screen = start(next);
            System.out.println("started " + screen.getClass().getSimpleName());
            // run.wait is in seconds and defaults to 10. With -Drun.wait=3, a screen that starts
            // nothing ends the run after about 3 s, plus 3 s for each tap.
            next = waitForNextActivity(Duration.ofSeconds(Long.getLong("run.wait", 10)));
            // Tapping stops after ten taps, when a new activity is started, when the screen is
            // finishing, or when no continue button is visible.
            for (int tap = 0; next == null && tap < 10 && !screen.isFinishing(); tap++) {
                View proceed = screen.findViewById(R.id.button_continue);
                // isShown also needs every ancestor to be visible, so a button on a hidden page is
                // not tapped.
                if (proceed == null || !proceed.isShown()) {
                    break;
                }
                proceed.performClick();
                next = waitForNextActivity(Duration.ofSeconds(3));
            }
        }

        // The decor view covers the whole window, so the print and the PNG show more than the
        // content view.
        View root = screen.getWindow().getDecorView();
        System.out.println("screen " + screen.getClass().getName());
        print(root, "  ");
        String png = System.getProperty("run.png");
        if (png != null) {
            // The bitmap takes the decor view's laid-out size, set by the 400x800 dp qualifiers.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png " + png);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent needs an explicit component; setClassName gave the launcher intent one.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives create, start and resume, so the activity is resumed before the wait
        // begins.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper while the app works on its own threads; returns the next activity the app
     * starts, or null once it has started none for the given time.
     */
    private static Intent waitForNextActivity(Duration quiet) throws InterruptedException {
        // The deadline is measured in wall-clock time, because the app's server calls run on real
        // threads that looper idling does not advance.
        long end = System.currentTimeMillis() + quiet.toMillis();
        while (System.currentTimeMillis() < end) {
            // Each step moves the looper clock by 100 ms, which runs delayed posts such as
            // animations.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Read from the application, so an intent sent by any activity counts.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // A short real pause, so background threads can deliver their results between idles.
            Thread.sleep(20);
        }
        return null;
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so GONE and
        // INVISIBLE parts are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A line reads like "TextView [16,40 300x48]": the class, then left and top within the
        // parent, then width by height.
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName())
                .append(" [").append(view.getLeft()).append(",").append(view.getTop()).append(" ")
                .append(view.getWidth()).append("x").append(view.getHeight()).append("]");
        if (view.getId() != View.NO_ID) {
            try {
                // An id without a resource entry, such as one generated at runtime, throws here,
                // and the raw number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        // Empty texts are left off the line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        // Children are printed depth-first in child order, each level indented two more spaces.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
