/*
 * Tests pattern-lock changes reached from settings: changing the pattern, clearing it, and going
 * back from the main screen. Each test first creates the wallet and stores PATTERN. settings()
 * builds MainActivity and walks the My tab to ActivitySettings. A new SplashActivity built
 * afterwards shows which screen the stored state leads to.
 */
package com.bradelin.utonipad.ui;

import android.view.View;
import android.widget.TextView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.ui.my.ActivitySettings;
import com.bradelin.utonipad.ui.user.ActivityPatternLockAlter;
import com.bradelin.utonipad.ui.user.ActivityPatternLockClean;
import com.bradelin.utonipad.ui.user.ActivityPatternLockOpen;
import com.bradelin.utonipad.ui.user.ActivityUserChoose;
import com.bradelin.utonipad.ui.user.SplashActivity;
import com.bradelin.utonipad.ui.user.UserChooseTest;
import com.bradelin.utonipad.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {
    /**
     * Dots 2, 4 and 6 run down the diagonal, then 7 and 8 along the bottom row. As digits,
     * "24678".
     */
    private static final int[] NEW_PATTERN = {2, 4, 6, 7, 8};

    @Test
    public void changePattern() throws Exception {
        wallet();
        ActivitySettings settings = settings();
        click(settings.findViewById(R.id.lin_app));
        ActivityPatternLockAlter alter = next(settings, ActivityPatternLockAlter.class);
        View lock = alter.findViewById(R.id.pattern_lock_view);
        drawPattern(lock, NEW_PATTERN);
        // A pattern other than the stored one is refused with oldpwderr, and the screen stays on
        // the old-pattern step.
        assertEquals(alter.getString(R.string.oldpwderr), toast());
        drawPattern(lock, PATTERN);
        // The stored pattern is accepted, and the prompt asks for the new one.
        assertEquals(alter.getString(R.string.plenewpwd), ((TextView) alter.findViewById(R.id.tv_msg)).getText().toString());
        drawPattern(lock, NEW_PATTERN);
        drawPattern(lock, PATTERN);
        // The new pattern followed by the old one draws the oldnewerr toast.
        assertEquals(alter.getString(R.string.oldnewerr), toast());
        drawPattern(lock, NEW_PATTERN);
        // Drawing the new pattern once more finishes the change and closes the screen.
        assertEquals(alter.getString(R.string.newpwdfinish), toast());
        assertTrue(alter.isFinishing());
        // The stored value is now the MD5 of "24678".
        assertEquals(MD5Util.stringToMD5("24678"), UserCache.getPwd());
        // The next unlock takes the new pattern only.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ActivityPatternLockOpen open = next(splash, ActivityPatternLockOpen.class);
        lock = open.findViewById(R.id.pattern_lock_view);
        drawPattern(lock, PATTERN);
        // The unlock screen refuses the old pattern with pwderr_new and lets the new one through
        // to MainActivity.
        assertEquals(open.getString(R.string.pwderr_new), toast());
        drawPattern(lock, NEW_PATTERN);
        next(open, MainActivity.class);
    }

    @Test
    public void clearPatternLeavesWallet() throws Exception {
        wallet();
        ActivitySettings settings = settings();
        click(settings.findViewById(R.id.tv_reset));
        ActivityPatternLockClean clean = next(settings, ActivityPatternLockClean.class);
        View lock = clean.findViewById(R.id.pattern_lock_clean);
        drawPattern(lock, NEW_PATTERN);
        // A wrong pattern on the clear screen draws the pwderrsuccessfully toast.
        assertEquals(clean.getString(R.string.pwderrsuccessfully), toast());
        drawPattern(lock, PATTERN);
        assertEquals(clean.getString(R.string.doyouclenuser),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_title)).getText().toString());
        // The right-hand button of the confirm dialog carries out the clearing.
        clickInDialog(R.id.dlg_right);
        assertEquals(clean.getString(R.string.successfully), toast());
        // Clearing leaves an empty stored password. Both settings and the clear screen finish, and
        // the user-choose screen opens.
        assertEquals("", UserCache.getPwd());
        assertTrue(settings.isFinishing());
        assertTrue(clean.isFinishing());
        next(clean, ActivityUserChoose.class);
        // With no stored pattern, a new start goes to the user-choose screen, not to the unlock
        // screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, ActivityUserChoose.class);
    }

    @Test
    public void backGoesToHomeScreen() throws Exception {
        wallet();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The back-key behaviour is checked by UserChooseTest's shared helper.
        UserChooseTest.pressBackGoesHome(main);
    }

    /** MainActivity, My tab, settings row. */
    private static ActivitySettings settings() throws Exception {
        // Built directly, without the unlock step, since wallet() has already stored the pattern.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.lin_3));
        click(main.findViewById(R.id.lin_setting));
        return next(main, ActivitySettings.class);
    }
}
