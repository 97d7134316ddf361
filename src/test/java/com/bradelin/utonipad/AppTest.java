package com.bradelin.utonipad;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradelin.utonipad.data.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens against the stand-in server, started afresh for each test on the
 * address that base.Ini points at by default.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    /** Start options of the stand-in server for the tests of this class. */
    protected String[] serverOptions() {
        return new String[0];
    }

    @Before
    public void startServer() throws Exception {
        // SpUtils keeps the first test's preferences in a static field.
        Field instance = SpUtils.class.getDeclaredField("mSpUtils");
        instance.setAccessible(true);
        instance.set(null, null);
        List<String> args = new ArrayList<>(Arrays.asList("--port", "8086"));
        args.addAll(Arrays.asList(serverOptions()));
        server = StandInServer.start(args.toArray(new String[0]));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, 100 ms of app time a step, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Opens the screen that the given one started, as the system would, once it is started. */
    protected static <T extends Activity> T next(final Activity from, Class<T> expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps the view a second after the last tap, so the app's fast-click guards let it through. */
    protected static void click(View view) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(view);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
