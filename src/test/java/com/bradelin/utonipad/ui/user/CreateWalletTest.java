/*
 * Tests the wallet-creation path from ActivityUserChoose through the backup notice, the twelve
 * shown words, their confirmation and the pattern lock, ending at MainActivity. shownWords reads
 * the words off ActivityNewUser and taps next. pickAll taps the same words among the shuffled
 * picks on ActivityConfirmUser and checks that the slots fill in order. The final check recovers
 * the same words on the server for a second MAC and compares the resulting address with the one
 * the home tab shows.
 */
package com.bradelin.utonipad.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.ui.MainActivity;
import com.bradelin.utonipad.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CreateWalletTest extends AppTest {
    /**
     * A second device MAC, used only to restore the wallet from its words, so a matching address
     * can only come from the words.
     */
    private static final String OTHER = "02:00:00:00:00:01";

    @Test
    public void createWallet() throws Exception {
        ActivityUserChoose choose = Robolectric.buildActivity(ActivityUserChoose.class).setup().get();
        click(choose.findViewById(R.id.tv_create));
        // Creating asks for confirmation in a dialog before the backup screen opens.
        clickInDialog(R.id.dlg_confirm);
        ActivityBackup backup = next(choose, ActivityBackup.class);
        click(backup.findViewById(R.id.tv_next));
        ActivityNewUser newUser = next(backup, ActivityNewUser.class);
        List<String> words = shownWords(newUser);
        ActivityConfirmUser confirm = next(newUser, ActivityConfirmUser.class);
        pickAll(confirm, words);
        click(confirm.findViewById(R.id.tv_finish));
        ActivityPatternLockSetting setting = next(confirm, ActivityPatternLockSetting.class);
        View lock = setting.findViewById(R.id.pattern_lock_view);
        // The pattern is drawn twice: once to set it and once to confirm it.
        drawPattern(lock, PATTERN);
        drawPattern(lock, PATTERN);
        MainActivity main = next(setting, MainActivity.class);
        // The stored app password is compared with the MD5 of the digit string 01258, not with the
        // digits themselves.
        assertEquals(MD5Util.stringToMD5("01258"), UserCache.getPwd());
        // The same wallet: the one the words restore elsewhere and the one the home tab shows.
        List<String> request = new ArrayList<>(Arrays.asList("mac", OTHER));
        // Words are sent as word1 to word12 in the shown order after the mac pair, giving 26
        // strings of alternating names and values.
        for (int i = 0; i < 12; i++) {
            request.add("word" + (i + 1));
            request.add(words.get(i));
        }
        assertEquals("0", post(Ini.uprecoveraccount, request.toArray(new String[0])).getString("errno"));
        // address(OTHER, 0) is the first coin's address for the restored wallet, and it must equal
        // the one on the home tab.
        assertEquals(address(OTHER, 0), shownAddress(main));
    }

    @Test
    public void confirmRefusesMissingOrMisorderedWordsAndSettingUnequalPatterns() throws Exception {
        ActivityNewUser newUser = Robolectric.buildActivity(ActivityNewUser.class).setup().get();
        List<String> words = shownWords(newUser);
        ActivityConfirmUser confirm = next(newUser, ActivityConfirmUser.class);
        // Finishing with no words picked is refused with inputwordstr and starts nothing.
        click(confirm.findViewById(R.id.tv_finish));
        assertEquals(confirm.getString(R.string.inputwordstr), toast());
        List<String> swapped = new ArrayList<>(words);
        // The first two words swap places, so the set of words is right but the order is wrong.
        swapped.set(0, words.get(1));
        swapped.set(1, words.get(0));
        pickAll(confirm, swapped);
        click(confirm.findViewById(R.id.tv_finish));
        assertEquals(confirm.getString(R.string.word_err), toast());
        AdapterView<?> slots = (AdapterView<?>) confirm.findViewById(R.id.gridview_et);
        // Reset clears all twelve slots, so the correct order can be picked again on the same
        // screen.
        click(confirm.findViewById(R.id.tv_reset));
        for (int i = 0; i < 12; i++) {
            assertEquals("", text(slots.getChildAt(i), R.id.tv_syl));
        }
        assertNull(shadowOf(confirm).getNextStartedActivity());
        pickAll(confirm, words);
        click(confirm.findViewById(R.id.tv_finish));
        ActivityPatternLockSetting setting = next(confirm, ActivityPatternLockSetting.class);
        View lock = setting.findViewById(R.id.pattern_lock_view);
        // A four-point pattern is refused with pwd_must_5.
        drawPattern(lock, 0, 1, 2, 5);
        assertEquals(setting.getString(R.string.pwd_must_5), toast());
        drawPattern(lock, PATTERN);
        assertEquals(setting.getString(R.string.confirm_yourpwd), text(setting.getWindow().getDecorView(), R.id.tv_msg));
        // A second pattern that differs from the first is refused; nothing starts and no password
        // is stored.
        drawPattern(lock, 0, 1, 2, 5, 4);
        assertEquals(setting.getString(R.string.repaint_app_pwd), toast());
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertEquals("", UserCache.getPwd());
    }

    @Test
    public void confirmRefusesWordsThatFailedTheCheck() {
        Intent eleven = new Intent(RuntimeEnvironment.getApplication(), ActivityConfirmUser.class)
                .putExtra("jsonData", "{\"errno\":\"0\",\"words\":[{\"word\":\"a\"}]}");
        ActivityConfirmUser confirm = Robolectric.buildActivity(ActivityConfirmUser.class, eleven).setup().get();
        assertEquals(confirm.getString(R.string.msg_err), toast());
        click(confirm.findViewById(R.id.tv_finish));
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    /** The 12 words ActivityNewUser shows, numbered 1 to 12; then taps "next". */
    private static List<String> shownWords(ActivityNewUser newUser) throws Exception {
        final AdapterView<?> shown = (AdapterView<?>) newUser.findViewById(R.id.gridview);
        // The words come from the server, so the grid fills only after its answer arrives; twelve
        // children mean all words are laid out.
        waitFor(() -> shown.getChildCount() == 12);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Each cell numbers its word as i+1 followed by 、, which confirms the list keeps the
            // shown order.
            assertEquals((i + 1) + "、", text(shown.getChildAt(i), R.id.tv_id));
            words.add(text(shown.getChildAt(i), R.id.tv_syl));
        }
        click(newUser.findViewById(R.id.tv_next));
        return words;
    }

    /** Taps the words in this order among the shuffled ones (no click guard there); the slots fill in that order. */
    private static void pickAll(ActivityConfirmUser confirm, List<String> words) {
        AdapterView<?> picks = (AdapterView<?>) confirm.findViewById(R.id.gridview_tv);
        AdapterView<?> slots = (AdapterView<?>) confirm.findViewById(R.id.gridview_et);
        for (String word : words) {
            int i = 0;
            // A linear search by word text; the word must be among the picks, or the index runs
            // past the last child.
            while (!text(picks.getChildAt(i), R.id.tv_name).equals(word)) {
                i++;
            }
            // Position and id are both i, and the click goes straight to the item listener.
            picks.performItemClick(picks.getChildAt(i), i, i);
            // Idling after each tap lets the slot update before the next word is searched for.
            shadowOf(getMainLooper()).idle();
        }
        for (int i = 0; i < 12; i++) {
            assertEquals(words.get(i), text(slots.getChildAt(i), R.id.tv_syl));
        }
    }
}
