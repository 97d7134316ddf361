/*
 * Tests the screens reached from the My tab, each opened directly through Robolectric rather than
 * through the tab. Each row tap is checked by the activity that next() finds was started. The
 * version log is read from the test server's updatelog.txt, which restartServer replaces to test
 * an empty log and a twenty-entry log.
 */
package com.bradelin.utonipad.ui.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.ui.user.ActivityPatternLockAlter;
import com.bradelin.utonipad.ui.user.ActivityPatternLockClean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The screens that the My tab's rows lead to: settings, about, agreement and version log. */
public class MyScreensTest extends AppTest {
    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // The title sits in the shared top bar, so it is read from the decor view.
        assertEquals("设置", text(settings.getWindow().getDecorView(), R.id.top_tvcentre));
        // Each click is checked against the single activity started next, so the three rows are
        // tapped in turn, each followed by its own next().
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
            // The language is stored before the screen is built, because the agreement text is
            // chosen when the activity is created.
            UserCache.setLang(c[0]);
            ActivityProtocol protocol = Robolectric.buildActivity(ActivityProtocol.class).setup().get();
            // The language code serves as the failure message, and the check requires the title to
            // be the whole first line of the text.
            assertTrue(c[0], text(protocol.getWindow().getDecorView(), R.id.tv_agreement).startsWith(c[1] + "\n"));
        }
    }

    @Test
    public void theVersionLogListsTheServersLogAndReloadsOnPull() throws Exception {
        final ActivityVersionDetails log = Robolectric.buildActivity(ActivityVersionDetails.class).setup().get();
        final RecyclerView list = (RecyclerView) log.findViewById(R.id.recycler_details);
        // The loading dialog closes once the log request has ended, so the count below is read
        // only after the data has arrived.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, list.getAdapter().getItemCount());
        // With nothing scrolled, the first child is the top row of the list.
        View first = list.getChildAt(0);
        assertEquals("V1.4", text(first, R.id.tv_code));
        assertEquals("2019-03-15", text(first, R.id.tv_time));
        assertEquals("Version history page, update check on start-up and smaller fixes.", text(first, R.id.tv_msg));

        // The log is emptied on the server; a pull reloads it.
        restartServer("updatelog.txt", "# empty\n");
        // pull swipes the refresh layout, which sends the log request again.
        pull((ViewGroup) log.findViewById(R.id.swipe_details));
        // An empty answer raises the no-data toast and clears the list instead of keeping the old
        // five rows.
        waitFor(() -> "暂无数据".equals(toast()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(((SwipeRefreshLayout) log.findViewById(R.id.swipe_details)).isRefreshing());
    }

    @Test
    public void aFailedPullLeavesAnEmptyLogThatScrolls() throws Exception {
        StringBuilder entries = new StringBuilder();
        // Builds twenty lines, for i from 10 to 29, each in date|version|message form with day i
        // and version V1.i.
        for (int i = 10; i < 30; i++) {
            entries.append("2019-01-").append(i).append("|V1.").append(i).append("|Smaller fixes.\n");
        }
        restartServer("updatelog.txt", entries.toString());
        ActivityVersionDetails log = Robolectric.buildActivity(ActivityVersionDetails.class).setup().get();
        RecyclerView list = (RecyclerView) log.findViewById(R.id.recycler_details);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // With the server stopped, the pull fails and the screen shows net_err.
        server.stop();
        pull((ViewGroup) log.findViewById(R.id.swipe_details));
        waitForToast(log.getString(R.string.net_err));
        // After the failed pull the adapter holds no rows, so the scroll lays out no children and
        // must not throw.
        list.scrollBy(0, 2000);
        assertEquals(0, list.getChildCount());
    }
}
