/*
 * Drives MainActivity's tab bar and My tab under Robolectric, then the language screen that one of
 * those rows opens. Each test calls wallet() before building the activity. It then clicks views
 * and checks the result through small helpers: icons and page read the tab state, language walks
 * the language list and goes back, and reopened takes the restarted MainActivity and selects its
 * My tab. The chosen language is read back through UserCache. A later step therefore starts in
 * whatever language an earlier step left.
 */
package com.bradelin.utonipad.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.ui.my.ActivityAbout;
import com.bradelin.utonipad.ui.my.ActivityLanguage;
import com.bradelin.utonipad.ui.my.ActivitySettings;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyTabTest extends AppTest {

    /** The drawable resources that the three tab icons show. */
    private static List<Integer> icons(MainActivity main) {
        List<Integer> ids = new ArrayList<>();
        // getCreatedFromResId comes from the drawable's Robolectric shadow, so the icons are
        // compared by resource id, not by image.
        for (int id : new int[]{R.id.iv_1, R.id.iv_2, R.id.iv_3}) {
            ids.add(shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId());
        }
        return ids;
    }

    private static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem();
    }

    /** The texts that show on the screen, in order. */
    private static List<String> texts(View view, List<String> out) {
        // isShown also needs every ancestor to be visible, so text on a hidden page or in a hidden
        // row is skipped.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // The instanceof test sits in the loop condition, so a plain view ends the loop at once. A
        // parent's text comes before its children's, depth first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void theTabBarSwitchesPagesAndTheMyRowsOpenTheirScreens() throws Exception {
        wallet();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.lin_3));
        assertEquals(2, page(main));
        // The pager index is zero-based, so lin_3 gives page 2. Each tap changes only the icons of
        // the tapped tab and of the tab it replaces.
        assertEquals(Arrays.asList(R.mipmap.tab_index0, R.mipmap.transaction0, R.mipmap.tab_my), icons(main));
        click(main.findViewById(R.id.lin_2));
        assertEquals(1, page(main));
        assertEquals(Arrays.asList(R.mipmap.tab_index0, R.mipmap.transaction, R.mipmap.tab_my0), icons(main));
        click(main.findViewById(R.id.lin_1));
        assertEquals(0, page(main));
        assertEquals(Arrays.asList(R.mipmap.tab_index, R.mipmap.transaction0, R.mipmap.tab_my0), icons(main));

        // The My rows live on page 2, so the third tab is chosen first. Each row must start its
        // own screen from MainActivity.
        click(main.findViewById(R.id.lin_3));
        click(main.findViewById(R.id.lin_setting));
        next(main, ActivitySettings.class);
        click(main.findViewById(R.id.lin_lang));
        next(main, ActivityLanguage.class);
        click(main.findViewById(R.id.lin_about));
        next(main, ActivityAbout.class);
    }

    /** Opens the language screen from the My tab and taps the rows in turn. */
    private static ActivityLanguage language(MainActivity main, int... rows) throws Exception {
        click(main.findViewById(R.id.lin_3));
        click(main.findViewById(R.id.lin_lang));
        ActivityLanguage language = next(main, ActivityLanguage.class);
        ListView list = (ListView) language.findViewById(R.id.language_list);
        for (int row : rows) {
            click(list.getChildAt(row));
            // After every tap exactly one of the first three rows has a check image: the tapped
            // one. A null drawable counts as unchecked.
            for (int i = 0; i < 3; i++) {
                boolean checked = ((ImageView) list.getChildAt(i).findViewById(R.id.im_state)).getDrawable() != null;
                assertEquals(i == row, checked);
            }
        }
        // The screen is returned after going back so that callers can check whether it only
        // finished or started MainActivity again.
        click(language.findViewById(R.id.top_linleft));
        return language;
    }

    /** Back with a new language: MainActivity opens again, in it. */
    private static MainActivity reopened(ActivityLanguage language) throws Exception {
        // peekNextStartedActivity leaves the intent queued, so next can still take it. The flags
        // must equal FLAG_ACTIVITY_CLEAR_TOP exactly, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(language).peekNextStartedActivity().getFlags());
        MainActivity main = next(language, MainActivity.class);
        click(main.findViewById(R.id.lin_3));
        return main;
    }

    @Test
    public void aLanguageChosenFromMyReopensMainInIt() throws Exception {
        wallet();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 2 sets "en", and the reopened screen must show these English labels for its rows and
        // tabs.
        main = reopened(language(main, 2));
        assertEquals("en", UserCache.getLang());
        assertTrue(texts(main.getWindow().getDecorView(), new ArrayList<String>()).containsAll(
                Arrays.asList("Settings", "Messages", "Language", "About", "Home", "Records", "Me")));

        // Row 1 sets "zh-rTW", checked against the same labels in that language.
        main = reopened(language(main, 1));
        assertEquals("zh-rTW", UserCache.getLang());
        assertTrue(texts(main.getWindow().getDecorView(), new ArrayList<String>()).containsAll(
                Arrays.asList("設定", "語言設定", "關於我們", "首頁", "交易記錄", "我的")));

        // Back with the language it opened with only closes the screen.
        ActivityLanguage same = language(main, 0, 1);
        // Rows 0 then 1 end on zh-rTW, where the screen began. So nothing is started and the
        // stored language stays the same.
        assertTrue(same.isFinishing());
        assertNull(shadowOf(same).getNextStartedActivity());
        assertEquals("zh-rTW", UserCache.getLang());
    }
}
