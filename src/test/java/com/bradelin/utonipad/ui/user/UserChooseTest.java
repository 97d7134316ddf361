/*
 * Exercises the first screen a new user sees. Choosing from the language row must change the
 * screen's texts and top image, and the choice must survive a restart. Back must send the user to
 * the home screen without closing the app. Helpers walk through the language list and read what
 * the screen shows.
 */
package com.bradelin.utonipad.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.data.SpUtils;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.ui.my.ActivityLanguage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserChooseTest extends AppTest {

    @Test
    public void chosenLanguageShowsAndHolds() throws Exception {
        ActivityUserChoose choose = Robolectric.buildActivity(ActivityUserChoose.class).setup().get();
        // Back with the language unchanged leaves the list and keeps the entry screen.
        click(choose.findViewById(R.id.lin_lang));
        ActivityLanguage unchanged = next(choose, ActivityLanguage.class);
        click(unchanged.findViewById(R.id.top_linleft));
        assertTrue(unchanged.isFinishing());
        assertFalse(choose.isFinishing());
        // Row 2 gives "en" and row 1 gives "zh-rTW", each shown at once on the entry screen that
        // comes back.
        choose = chooseLanguage(choose, 2);
        assertEquals("en", UserCache.getLang());
        assertShows(choose, "Create wallet", "English(英文)", R.mipmap.user_top_en);
        choose = chooseLanguage(choose, 1);
        assertEquals("zh-rTW", UserCache.getLang());
        assertShows(choose, "創建錢包", "繁体中文", R.mipmap.user_top_zh);
        // A restart: the preferences are read afresh.
        Field instance = SpUtils.class.getDeclaredField("mSpUtils");
        instance.setAccessible(true);
        instance.set(null, null);
        // After the restart the last choice, zh-rTW, must still show.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertShows(next(splash, ActivityUserChoose.class), "創建錢包", "繁体中文", R.mipmap.user_top_zh);
    }

    @Test
    public void backGoesToHomeScreen() throws Exception {
        ActivityUserChoose choose = Robolectric.buildActivity(ActivityUserChoose.class).setup().get();
        pressBackGoesHome(choose);
    }

    /** Back on the screen starts the phone's home activity (registered here) and keeps the screen. */
    public static void pressBackGoesHome(Activity screen) {
        // A home activity is registered for the MAIN/HOME intent, so the back press has something
        // to resolve to.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "com.example.launcher.Home";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        // Only the key-down is sent, so the screen must act on it without waiting for a key-up.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.example.launcher.Home", started.getComponent().getClassName());
        // The started intent must carry the launcher category and the new-task flag, and the
        // screen itself must not finish.
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(screen.isFinishing());
    }

    /** Language row, the row at this index, back: the entry screen as it comes back. */
    private static ActivityUserChoose chooseLanguage(ActivityUserChoose choose, int row) throws Exception {
        click(choose.findViewById(R.id.lin_lang));
        ActivityLanguage language = next(choose, ActivityLanguage.class);
        ListView list = (ListView) language.findViewById(R.id.language_list);
        click(list.getChildAt(row).findViewById(R.id.language_lin));
        click(language.findViewById(R.id.top_linleft));
        // The entry screen is taken as started from the language screen, so callers replace their
        // old reference with it.
        return next(language, ActivityUserChoose.class);
    }

    private static void assertShows(ActivityUserChoose choose, String create, String lang, int top) {
        assertEquals(create, ((TextView) choose.findViewById(R.id.tv_create)).getText().toString());
        assertEquals(lang, ((TextView) choose.findViewById(R.id.tv_lang)).getText().toString());
        // The top image is compared by the resource id it was created from, not by its pixels.
        assertEquals(top, shadowOf(((ImageView) choose.findViewById(R.id.iv_top)).getDrawable()).getCreatedFromResId());
    }
}
