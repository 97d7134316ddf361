/*
 * Drives the wallet-restore screens under Robolectric with AppTest's helpers. A wallet is made
 * under the OTHER MAC, its 12 words are typed into the input grid, and a pattern is set. The other
 * tests check that blank or unknown words stop the flow, and that one typed word redraws the grid
 * at most once.
 */
package com.bradelin.utonipad.ui.user;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.ui.MainActivity;
import com.bradelin.utonipad.utils.MD5Util;
import com.bradelin.utonipad.utils.MacUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RestoreWalletTest extends AppTest {
    private static final String OTHER = "02:00:00:00:00:01";

    @Test
    public void restoreWallet() throws Exception {
        List<String> words = createWallet(OTHER);
        ActivityUserChoose choose = Robolectric.buildActivity(ActivityUserChoose.class).setup().get();
        click(choose.findViewById(R.id.tv_restore));
        ActivityUserInput input = next(choose, ActivityUserInput.class);
        type(input, words);
        click(input.findViewById(R.id.tv_finish));
        ActivityPatternLockSetting setting = next(input, ActivityPatternLockSetting.class);
        View lock = setting.findViewById(R.id.pattern_lock_view);
        // Drawn twice, once to set the pattern and once to confirm it.
        drawPattern(lock, PATTERN);
        drawPattern(lock, PATTERN);
        MainActivity main = next(setting, MainActivity.class);
        // The stored password must be the MD5 of "01258", which ties PATTERN to that digit string.
        assertEquals(MD5Util.stringToMD5("01258"), UserCache.getPwd());
        // Address 0 of the wallet made under OTHER must show, so the typed words found that
        // wallet.
        assertEquals(address(OTHER, 0), shownAddress(main));
    }

    @Test
    public void missingOrUnknownWordsAreRefused() throws Exception {
        // Copied so that set can swap single words without touching the list createWallet
        // returned.
        List<String> words = new ArrayList<>(createWallet(OTHER));
        ActivityUserInput input = Robolectric.buildActivity(ActivityUserInput.class).setup().get();
        // A blank twelfth word is refused synchronously: the toast is read straight after the
        // click.
        words.set(11, "");
        type(input, words);
        click(input.findViewById(R.id.tv_finish));
        assertEquals(input.getString(R.string.word_err), toast());
        // An unknown word is refused only once the server answers, hence the wait for its message.
        words.set(11, "zzzz");
        type(input, words);
        click(input.findViewById(R.id.tv_finish));
        waitFor(() -> "No wallet is known for these 12 words".equals(toast()));
        // The refusal must leave no next screen and no stored password, and Ini.uphome must answer
        // errno "2" for this device's MAC.
        assertNull(shadowOf(input).getNextStartedActivity());
        assertEquals("", UserCache.getPwd());
        assertEquals("2", post(Ini.uphome, "mac", MacUtil.getMac(IpadApp.getContext())).getString("errno"));
    }

    @Test
    public void aTypedWordAsksForOneRedrawAtMost() {
        ActivityUserInput input = Robolectric.buildActivity(ActivityUserInput.class).setup().get();
        AdapterView<?> fields = (AdapterView<?>) input.findViewById(R.id.gridview);
        // An array, because the anonymous observer cannot reassign a captured local.
        final int[] changes = {0};
        fields.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        ((EditText) fields.getChildAt(0).findViewById(R.id.tv_syl)).setText("abandon");
        // Runs a second of main-looper work, so any redraw that the text change posted has
        // happened before counting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("redraws: " + changes[0], changes[0] <= 1);
        assertEquals("abandon", text(fields.getChildAt(0), R.id.tv_syl));
    }

    /** Types the words into the 12 fields. */
    private static void type(ActivityUserInput input, List<String> words) {
        AdapterView<?> fields = (AdapterView<?>) input.findViewById(R.id.gridview);
        for (int i = 0; i < 12; i++) {
            ((EditText) fields.getChildAt(i).findViewById(R.id.tv_syl)).setText(words.get(i));
            // Idles after each word, so that work posted by the change runs before the next field
            // is set.
            shadowOf(getMainLooper()).idle();
        }
        // Checked only after all 12 are typed, so a later field that rewrote an earlier one fails
        // here.
        for (int i = 0; i < 12; i++) {
            assertEquals(words.get(i), text(fields.getChildAt(i), R.id.tv_syl));
        }
    }
}
