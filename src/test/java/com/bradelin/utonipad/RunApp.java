/*
 * Works as a manual driver rather than a test. run builds SplashActivity, then calls nextStarted
 * on each screen; each intent it returns becomes the next screen, until one starts nothing within
 * its time. texts then walks the final screen's view tree, and that of any showing dialog,
 * appending visible non-empty texts to one StringBuilder that is printed once. All timing comes
 * from the shared main looper, which nextStarted advances.
 */
package com.bradelin.utonipad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelin.utonipad.ui.user.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, SplashActivity, in Robolectric against the server that
 * base.Ini points at (start it first), follows the screens the app opens until one waits for the
 * user, and prints that screen: its activity and the texts it shows. Not part of the test run:
 * mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent started;
        while ((started = nextStarted(screen)) != null) {
            // The class comes from the intent's component name. asSubclass fails if that class is
            // not an Activity.
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            // The loop ends only when a screen waits. Screens that keep starting each other would
            // keep it running.
            screen = Robolectric.buildActivity(type, started).setup().get();
        }
        StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getName() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed is left out of the printout.
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        System.out.println(out);
    }

    /** The screen this one opens within 5 s, letting its requests come back; null if it waits. */
    private static Intent nextStarted(Activity screen) throws InterruptedException {
        // 50 steps of 100 ms of looper time, about 5 s, each followed by 100 ms of real sleep, so
        // network answers on other threads can arrive.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews with non-empty text are printed, each on its own line indented by two
        // spaces. Buttons, being TextViews, are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
