/*
 * Sets a pay password from the settings screen, then changes it, checking both the form's own
 * refusals and the server's answers. The server's payState, read with post, moves from "0" to "1"
 * once the first password is saved. A final transfer made directly with the new password shows
 * that the change reached the server, not only the UI.
 */
package com.bradelin.utonipad.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.ui.my.ActivityPayPwd;
import com.bradelin.utonipad.ui.my.ActivitySettings;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PayPasswordTest extends WalletTest {

    @Test
    public void setThenChangePayPassword() throws Exception {
        wallet();
        MainActivity main = home();
        click(main.findViewById(R.id.lin_3));
        click(main.findViewById(R.id.lin_setting));
        ActivityController<ActivitySettings> settingsScreen = open(main, ActivitySettings.class);
        ActivitySettings settings = settingsScreen.get();
        assertEquals(settings.getString(R.string.tv_setting), text(settings, R.id.tv_pwd));
        click(settings.findViewById(R.id.lin_pay));
        ActivityPayPwd set = next(settings, ActivityPayPwd.class);
        // With no pay password yet, the old-password row is hidden, so an empty old value is
        // passed in these checks.
        assertEquals(View.GONE, set.findViewById(R.id.lin_old).getVisibility());
        // Five digits are refused for length, then two different six-digit entries for mismatch.
        // Both refusals happen while payState is still "0".
        refused(set, "", "12345", "12345", R.string.input_sixpwd);
        refused(set, "", "123456", "123457", R.string.two_pwd_notto);
        assertEquals("0", payState());
        confirm(set, "", "123456", "123456");
        waitForToast(set.getString(R.string.setting_success));
        assertTrue(set.isFinishing());
        assertEquals("1", payState());
        back(settingsScreen);
        // Once the controller brings settings back, its label has switched from the set text to
        // the edit text.
        assertEquals(settings.getString(R.string.tv_edit), text(settings, R.id.tv_pwd));

        click(settings.findViewById(R.id.lin_pay));
        ActivityPayPwd change = next(settings, ActivityPayPwd.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.lin_old).getVisibility());
        refused(change, "12345", "654321", "654321", R.string.input_six_oldpwd);
        refused(change, "123456", "65432", "65432", R.string.input_six_newpwd);
        refused(change, "123456", "654321", "654320", R.string.two_pwd_notto);
        // A wrong old password passes the form's checks and is refused with a literal message
        // rather than a string resource. The same screen then accepts the right one.
        confirm(change, "111111", "654321", "654321");
        waitForToast("The old pay password is wrong");
        confirm(change, "123456", "654321", "654321");
        waitForToast(change.getString(R.string.edit_success));
        assertTrue(change.isFinishing());
        // The server's transfer call is used with "654321" to check the change outside the UI.
        assertEquals("0", post(Ini.uptransfer, "mac", mac(), "symbol", "LKL", "amount", "1", "minercost", "0.001",
                "address", ELSEWHERE, "pass", "654321").getString("errno"));
    }

    private static String payState() throws Exception {
        return post(Ini.uphome, "mac", mac()).getJSONObject("result").getString("payState");
    }

    private static void confirm(Activity screen, String old, String pwd, String pwd2) {
        ((EditText) screen.findViewById(R.id.et_old)).setText(old);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.et_pwd2)).setText(pwd2);
        click(screen.findViewById(R.id.tv_confirm));
    }

    /** The form is refused with this tip before anything is sent; the screen stays. */
    private static void refused(Activity screen, String old, String pwd, String pwd2, int tip) throws Exception {
        // Unlike the transfer form's refused helper, this one also checks that the screen did not
        // finish.
        confirm(screen, old, pwd, pwd2);
        assertEquals(screen.getString(tip), toast());
        assertTrue(!screen.isFinishing());
    }
}
