package com.bradelin.utonipad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.data.SpUtils;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.ui.MainActivity;
import com.bradelin.utonipad.utils.MD5Util;
import com.bradelin.utonipad.utils.MacUtil;
import com.bradelin.utonipad.utils.PackageUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens against the stand-in server, started afresh for each test on the
 * address that base.Ini points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The pattern that wallet() stores: dots 0-1-2-5-8. */
    protected static final int[] PATTERN = {0, 1, 2, 5, 8};
    /**
     * Replaced by restartServer, so stopServer always stops the instance running at the end of the
     * test.
     */
    protected StandInServer server;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Start options of the stand-in server for the tests of this class. */
    protected String[] serverOptions() {
        // No extra options by default. Subclasses such as AssetTest return pairs like "--balance",
        // "100", which go after the port.
        return new String[0];
    }

    @Before
    public void startServer() throws Exception {
        // SpUtils keeps the first test's preferences in a static field.
        Field instance = SpUtils.class.getDeclaredField("mSpUtils");
        // setAccessible lets the reflective write pass Java access checks on the field.
        instance.setAccessible(true);
        instance.set(null, null);
        // The port comes out of the Ini.server address: an address with port 8080 gives "--port
        // 8080", and one without a port gives -1.
        List<String> args = new ArrayList<>(Arrays.asList("--port", "" + URI.create(Ini.server).getPort()));
        args.addAll(Arrays.asList(serverOptions()));
        server = StandInServer.start(args.toArray(new String[0]));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, 100 ms of app time a step, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 300 steps of 100 ms make up to 30 s of looper time. The 20 ms real sleep gives
        // background threads, such as OkHttp callbacks, time to post their results.
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // Failing by AssertionError makes a condition that never holds show up as a test failure,
        // not a hang.
        throw new AssertionError("timed out waiting");
    }

    /** Opens the screen that the given one started, as the system would, once it is started. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        return open(from, expected).get();
    }

    /** Like next(), but hands back the controller, to bring the screen back to the front later. */
    protected static <T extends Activity> ActivityController<T> open(final Activity from, Class<T> expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in place, so the getNextStartedActivity below still
                // receives it.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        // Taking the intent consumes it, so a later open on the same activity waits for the next
        // start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume with the started intent,
        // as the system would.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Half a second of real time: the app's IsOnClick guards refuse a second input within it. */
    protected static void pause() {
        try {
            // 550 ms clears the half-second guard with some margin.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // One second of looper time lets delayed posts from the previous input run before the next
        // one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the view as a user would, after a pause. */
    protected static void click(View view) {
        assertNotNull(view);
        pause();
        // performClick goes through the view's click listener. idle() then runs whatever the
        // listener posted.
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the view with this id in the dialog that showed last. */
    protected static void clickInDialog(int id) {
        // This is the last dialog shown in the test, which may be a dialog already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        click(dialog.findViewById(id));
    }

    /** Draws the dots on a PatternLockView with a finger, dot i at row i / 3, column i % 3. */
    protected static void drawPattern(View view, int... dots) {
        pause();
        // Every event uses t as both its down time and event time.
        long t = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < dots.length; i++) {
            // Dot 5, for example, lands at x = (2 + 0.5) * width / 3, which is 5/6 of the width,
            // and y = (1 + 0.5) * height / 3, which is half the height.
            x = (dots[i] % 3 + 0.5f) * view.getWidth() / 3;
            y = (dots[i] / 3 + 0.5f) * view.getHeight() / 3;
            // The first dot is a DOWN and each later dot a MOVE. The UP below lifts at the last
            // dot, or at (0, 0) when no dots are given.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Pulls the list down as a finger would. Robolectric draws no frames, so the spinner's animation is ended here. */
    protected static void pull(View swipe) {
        pause();
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // The finger goes down 10 px from the top and moves in 20 px steps to 1000 px, 50 moves,
        // so the drag passes the refresh trigger before the UP.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 1000; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1000, 0));
        // Fails right away if the pull did not start a refresh.
        assertTrue(((SwipeRefreshLayout) swipe).isRefreshing());
        // Calls onAnimationEnd on the layout's mCircleView field by reflection, so the refresh
        // listener can run without drawn frames.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(swipe, "mCircleView"), "onAnimationEnd");
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        // The id must name a TextView in the given parent: any other view type fails the cast, and
        // a missing id gives null.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Null while no toast has shown. waitForToast calls equals on the expected text, so null
        // simply does not match.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /** Sends a request to the server through the app's OkhttpUtils and returns the answer. */
    protected static JSONObject post(String url, String... keysAndValues) throws Exception {
        Map<String, String> map = new HashMap<>();
        // Arguments alternate key, value. An odd count runs past the end of the array, and a
        // repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A one-element array, so the anonymous callback can write the answer that the waiting
        // code reads.
        final String[] answer = new String[1];
        OkhttpUtils.postFromDate("test", url, map, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onResponse(String result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure turns into a parseable answer whose errno is "net", so callers
                // see it in the JSON, not as an exception.
                answer[0] = "{\"errno\":\"net\"}";
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        return new JSONObject(answer[0]);
    }

    /**
     * Creates a wallet on the server for the device with this MAC address, as ActivityNewUser and
     * ActivityPatternLockSetting do, and returns its 12 words.
     */
    protected static List<String> createWallet(String mac) throws Exception {
        // The app's version code, sent as text with both requests.
        String version = "" + PackageUtil.getVersionCode(IpadApp.getContext());
        JSONArray words = post(Ini.upgetwords, "mac", mac, "version", version).getJSONArray("words");
        List<String> list = new ArrayList<>();
        // The register request is a flat key/value list. Each word from the first answer is added
        // as word1, word2 and so on, so 12 words give word1 to word12.
        List<String> request = new ArrayList<>(Arrays.asList("cl", "app", "mac", mac, "version", version));
        for (int i = 0; i < words.length(); i++) {
            list.add(words.getJSONObject(i).getString("word"));
            request.add("word" + (i + 1));
            request.add(list.get(i));
        }
        // Registration must answer errno "0", or the test stops here.
        assertEquals("0", post(Ini.upregister, request.toArray(new String[0])).getString("errno"));
        return list;
    }

    /** The address of the wallet of mac for the coin at this place of the home list. */
    protected static String address(String mac, int coin) throws Exception {
        // Reads result.detail[coin].address from the home answer. coin 0 is the first coin of the
        // list.
        return post(Ini.uphome, "mac", mac).getJSONObject("result").getJSONArray("detail").getJSONObject(coin).getString("address");
    }

    /** The address that the home tab shows once it has loaded. */
    protected static String shownAddress(MainActivity main) throws Exception {
        final TextView shown = (TextView) main.findViewById(R.id.tv_address);
        // The home tab fills the address only after its request returns, so the helper waits until
        // the text is non-empty.
        waitFor(() -> shown.getText().length() > 0);
        return shown.getText().toString();
    }

    /** Restarts the server on its port with the shipped data files (not the coin pictures), but this one with this content. */
    protected void restartServer(String file, String content) throws Exception {
        // A new folder on each call, removed by the TemporaryFolder rule after the test.
        File data = folder.newFolder();
        // The path is relative to the working directory. isFile skips subfolders, so only
        // top-level files are copied.
        for (File shipped : new File("stubs/server/data").listFiles()) {
            if (shipped.isFile()) {
                Files.copy(shipped.toPath(), new File(data, shipped.getName()).toPath());
            }
        }
        // Writing after the copy lets the given file replace a shipped one of the same name.
        Files.write(new File(data, file).toPath(), content.getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The new server gets only the port and the data folder; the options from serverOptions()
        // are not passed again.
        server = StandInServer.start("--port", "" + URI.create(Ini.server).getPort(), "--data", data.getPath());
    }

    /** This device's wallet, created on the server, with PATTERN stored as the app stores it. */
    protected static List<String> wallet() throws Exception {
        List<String> words = createWallet(MacUtil.getMac(IpadApp.getContext()));
        // The stored value is the MD5 of the PATTERN dots written as digits, {0, 1, 2, 5, 8}
        // giving "01258".
        UserCache.setPwd(MD5Util.stringToMD5("01258"));
        return words;
    }
}
