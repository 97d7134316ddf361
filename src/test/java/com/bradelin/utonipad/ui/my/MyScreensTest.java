package com.bradelin.utonipad.ui.my;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.ui.user.ActivityPatternLockAlter;
import com.bradelin.utonipad.ui.user.ActivityPatternLockClean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that the My tab's rows lead to: settings, about, agreement and version log. */
public class MyScreensTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        assertEquals("设置", text(settings.getWindow().getDecorView(), R.id.top_tvcentre));
        click(settings.findViewById(R.id.lin_pay));
        next(settings, ActivityPayPwd.class);
        click(settings.findViewById(R.id.lin_app));
        next(settings, ActivityPatternLockAlter.class);
        click(settings.findViewById(R.id.tv_reset));
        next(settings, ActivityPatternLockClean.class);
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsRows() throws Exception {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        assertEquals("V 1.0", text(about.getWindow().getDecorView(), R.id.tv_code));
        click(about.findViewById(R.id.lin_version));
        next(about, ActivityVersionDetails.class);
        click(about.findViewById(R.id.lin_protocol));
        next(about, ActivityProtocol.class);
    }

    @Test
    public void theAgreementFollowsTheStoredLanguage() throws Exception {
        String[][] cases = {{"zh", "UtonPad 用户协议"}, {"zh-rTW", "UtonPad 使用者協議"}, {"en", "UtonPad User Agreement"}};
        for (String[] c : cases) {
            UserCache.setLang(c[0]);
            ActivityProtocol protocol = Robolectric.buildActivity(ActivityProtocol.class).setup().get();
            assertTrue(c[0], text(protocol.getWindow().getDecorView(), R.id.tv_agreement).startsWith(c[1] + "\n"));
        }
    }

    /** Pulls the list down with a finger, as far as it goes, and lets the spinner settle. */
    private static void pull(ViewGroup swipe) throws Exception {
        pause();
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 10; y <= 1000; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1000, 0));
        shadowOf(getMainLooper()).idle();
        // Robolectric runs the spinner's animation but doesn't call View.onAnimationEnd, which the
        // framework's drawing calls when an animation ends and where the spinner starts the refresh.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                end.invoke(swipe.getChildAt(i));
            }
        }
    }

    @Test
    public void theVersionLogListsTheServersLogAndReloadsOnPull() throws Exception {
        final ActivityVersionDetails log = Robolectric.buildActivity(ActivityVersionDetails.class).setup().get();
        final RecyclerView list = (RecyclerView) log.findViewById(R.id.recycler_details);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("V1.4", text(first, R.id.tv_code));
        assertEquals("2019-03-15", text(first, R.id.tv_time));
        assertEquals("Version history page, update check on start-up and smaller fixes.", text(first, R.id.tv_msg));

        // The log is emptied on the server; a pull reloads it.
        File data = folder.newFolder();
        for (String name : new String[]{"words.txt", "countries.txt", "quotes.txt"}) {
            Files.copy(new File("stubs/server/data", name).toPath(), new File(data, name).toPath());
        }
        Files.write(new File(data, "updatelog.txt").toPath(), "# empty\n".getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = StandInServer.start("--port", "" + URI.create(Ini.server).getPort(), "--data", data.getPath());
        pull((ViewGroup) log.findViewById(R.id.swipe_details));
        waitFor(() -> "暂无数据".equals(toast()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(((SwipeRefreshLayout) log.findViewById(R.id.swipe_details)).isRefreshing());
    }
}
