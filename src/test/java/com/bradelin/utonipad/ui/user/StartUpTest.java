/*
 * Checks where the splash screen leads. With no wallet it goes to the user-choose screen. With a
 * stored wallet and pattern it goes to the pattern lock, where short and wrong patterns are
 * refused and the right one opens the main screen.
 */
package com.bradelin.utonipad.ui.user;

import android.view.View;
import android.widget.TextView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartUpTest extends AppTest {

    @Test
    public void splashShowsVersionAndGoesToUserChoose() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("UtonPad V 1.0", ((TextView) splash.findViewById(R.id.versionname)).getText().toString());
        next(splash, ActivityUserChoose.class);
    }

    /** A stored pattern: the lock screen, which takes the right pattern only; "forgot" restores. */
    @Test
    public void storedPatternGoesToLockThatOpensMain() throws Exception {
        wallet();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ActivityPatternLockOpen open = next(splash, ActivityPatternLockOpen.class);
        assertEquals(open.getString(R.string.wallet_pwd), ((TextView) open.findViewById(R.id.top_tvcentre)).getText().toString());
        View lock = open.findViewById(R.id.pattern_lock_view);
        // Three dots fall short of the five the lock requires.
        drawPattern(lock, 0, 1, 2);
        assertEquals(open.getString(R.string.pwd_must_5), toast());
        // Five dots, but not PATTERN, so the password is wrong.
        drawPattern(lock, 0, 3, 6, 7, 8);
        assertEquals(open.getString(R.string.pwderr_new), toast());
        assertNull(shadowOf(open).getNextStartedActivity());
        assertFalse(open.isFinishing());
        // Forgot leads to the word input, yet the lock screen stays live, so PATTERN can still be
        // drawn on it afterwards.
        click(open.findViewById(R.id.tv_find));
        next(open, ActivityUserInput.class);
        drawPattern(lock, PATTERN);
        next(open, MainActivity.class);
    }
}
