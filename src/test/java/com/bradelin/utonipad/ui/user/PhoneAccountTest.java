/*
 * Tests the phone-account screens against the test server: registration, login, password reset and
 * setting a password. Screens are driven by typing into fields with type() and tapping buttons.
 * Refusals of bad input are checked through assertRefused, which clears old toasts first.
 * account() creates an account on the server directly, and sendCode waits for the code the server
 * records for a number, which is how a test obtains a valid SMS code.
 */
package com.bradelin.utonipad.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.ui.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A phone-number account is registered, logged in, reset and set. */
public class PhoneAccountTest extends AppTest {

    @Test
    public void registerAPhoneAccount() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        click(login.findViewById(R.id.lin_register));
        ActivityRegister register = next(login, ActivityRegister.class);
        // The region row starts on CN, so numbers get the +86 prefix unless another country is
        // picked.
        assertEquals("CN +86", text(register, R.id.tv_region));
        LinearLayout countries = openCountries(register);
        // Ten countries come from the server; openCountries retries until they have arrived.
        assertEquals(10, countries.getChildCount());
        // List items show two spaces between the code and the prefix, while the region row shows
        // one.
        assertEquals("CN  +86", ((TextView) countries.getChildAt(0)).getText().toString());
        click(countries.getChildAt(1));
        // Picking the second item sets the region row to HK with +852.
        assertEquals("HK +852", text(register, R.id.tv_region));

        type(register, R.id.et_phone, "91234567");
        // The code is sent to the prefix joined with the typed number, +852 and 91234567 here.
        String code = sendCode(register, "+85291234567");
        type(register, R.id.et_username, "Ann");
        type(register, R.id.et_code, code);
        type(register, R.id.et_pwd1, "secret1");
        type(register, R.id.et_pwd2, "secret1");
        // Ticks the agreement; without it, registering is refused with notcheck, as the next test
        // shows.
        click(register.findViewById(R.id.lin_check));
        click(register.findViewById(R.id.tv_register));
        // A successful registration returns to the login screen with the okhttp_ok toast.
        next(register, ActivityLogin.class);
        assertEquals(register.getString(R.string.okhttp_ok), toast());

        // Looks up the new account on the server with the same number and password. The stored
        // phone carries the region prefix, and the user name is the one typed.
        JSONObject account = post(Ini.upversion, "app", "android", "phone", "91234567", "password", "secret1");
        assertEquals("+85291234567", account.getJSONObject("result").getString("phone"));
        assertEquals("Ann", account.getJSONObject("result").getString("user_name"));
    }

    @Test
    public void registerRefusesWrongNumbersAndFormsAndGivesTheServersMessageForAWrongCode() throws Exception {
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        // CN takes exactly 11 digits, other places at least 5.
        type(register, R.id.et_phone, "1380000000");
        assertRefused(register, R.id.tv_send, R.string.inputphoneok);
        click(openCountries(register).getChildAt(4));
        assertEquals("US +1", text(register, R.id.tv_region));
        // The phone field keeps only digits, so the dash is dropped and four digits remain, one
        // short of the five that other regions need.
        type(register, R.id.et_phone, "202-5");
        assertEquals("2025", text(register, R.id.et_phone));
        assertRefused(register, R.id.tv_send, R.string.inputphoneok);
        // A refused number does not start the countdown, so the send button is still enabled.
        assertTrue(register.findViewById(R.id.tv_send).isEnabled());

        type(register, R.id.et_phone, "20255");
        // Five digits pass, and the code goes to +1 followed by the number.
        String code = sendCode(register, "+120255");
        type(register, R.id.et_username, "Bob");
        type(register, R.id.et_code, "12345");
        // Checks run in form order, so a five-digit code is refused before the passwords are
        // looked at.
        assertRefused(register, R.id.tv_register, R.string.input6code);
        // Whatever code was sent, this types a different six-digit one, so a wrong code is the
        // only fault left for the server to report.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_pwd1, "abc12");
        // A five-character password is refused with inputpwd620.
        assertRefused(register, R.id.tv_register, R.string.inputpwd620);
        type(register, R.id.et_pwd1, "abc123");
        type(register, R.id.et_pwd2, "abc124");
        assertRefused(register, R.id.tv_register, R.string.pwd2err);
        type(register, R.id.et_pwd2, "abc123");
        // All fields now pass, so the unticked agreement is the only thing left to refuse.
        assertRefused(register, R.id.tv_register, R.string.notcheck);
        click(register.findViewById(R.id.lin_check));
        click(register.findViewById(R.id.tv_register));
        // The local checks pass, so the request goes out and the server's own message comes back
        // as the toast.
        waitForToast("The SMS code is wrong");
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    @Test
    public void logInWithARegisteredNumber() throws Exception {
        // The account exists on the server before the login screen opens.
        account("13800000001", "secret1");
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "secret1");
        click(login.findViewById(R.id.tv_login));
        next(login, MainActivity.class);
    }

    @Test
    public void loginRefusesShortInputUnsentAndGivesTheServersMessageForAWrongPassword() throws Exception {
        account("13800000001", "secret1");
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(login, R.id.et_phone, "1380");
        type(login, R.id.et_pwd, "secret1");
        // A four-digit number is refused before the password is checked.
        assertRefused(login, R.id.tv_login, R.string.inputphoneok);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "secre");
        assertRefused(login, R.id.tv_login, R.string.inputpwd620);
        // Neither refusal sent a request, so no loading dialog was ever shown.
        assertNull("no request, so no loading dialog", ShadowDialog.getLatestDialog());

        type(login, R.id.et_pwd, "secret2");
        click(login.findViewById(R.id.tv_login));
        // A wrong password reaches the server, and its message is shown while the screen stays
        // open.
        waitForToast("Wrong phone number or password");
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void resetThePasswordAndLogInWithTheNewOne() throws Exception {
        account("13800000002", "secret1");
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        click(login.findViewById(R.id.tv_findpwd));
        ActivityFindPwd find = next(login, ActivityFindPwd.class);
        assertEquals("CN +86", text(find, R.id.tv_region));
        type(find, R.id.et_phone, "13800000002");
        // The reset screen also starts on CN, so the code goes to +86 followed by the number.
        type(find, R.id.et_code, sendCode(find, "+8613800000002"));
        type(find, R.id.et_pwd1, "newpass1");
        type(find, R.id.et_pwd2, "newpass1");
        click(find.findViewById(R.id.tv_findpwd));
        // Success opens a new login screen, which replaces the one opened first.
        login = next(find, ActivityLogin.class);
        assertEquals(find.getString(R.string.okhttp_ok), toast());

        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_pwd, "newpass1");
        click(login.findViewById(R.id.tv_login));
        // The new password now logs in.
        next(login, MainActivity.class);
    }

    @Test
    public void setAPasswordOpensLogin() throws Exception {
        ActivitySettingPwd setting = Robolectric.buildActivity(ActivitySettingPwd.class).setup().get();
        type(setting, R.id.et_pwd1, "abc123");
        type(setting, R.id.et_pwd2, "abc123");
        click(setting.findViewById(R.id.tv_confirm));
        // Matching six-character passwords lead to the login screen.
        next(setting, ActivityLogin.class);
    }

    @Test
    public void setAPasswordRefusesShortOrDifferentOnes() {
        ActivitySettingPwd setting = Robolectric.buildActivity(ActivitySettingPwd.class).setup().get();
        type(setting, R.id.et_pwd1, "abc12");
        type(setting, R.id.et_pwd2, "abc12");
        assertRefused(setting, R.id.tv_confirm, R.string.inputpwd620);
        type(setting, R.id.et_pwd1, "abc123");
        type(setting, R.id.et_pwd2, "abc124");
        // Passwords of valid length but different text are refused with pwd2err.
        assertRefused(setting, R.id.tv_confirm, R.string.pwd2err);
        assertNull(shadowOf(setting).peekNextStartedActivity());
    }

    /** A CN account registered on the server as ActivityRegister does it. */
    private void account(String phone, String password) throws Exception {
        // action 1 asks the server to send a code to the full number; the second request then
        // registers using the code the server recorded.
        post(Ini.upversion, "action", "1", "phone", "+86" + phone);
        // An errno of "0" means the server succeeded; any other value fails the test here.
        assertEquals("0", post(Ini.upversion, "area_code", "+86", "phone", phone, "msgcode",
                server.smsCode("+86" + phone), "password", password, "user_name", "Ann").getString("errno"));
    }

    /**
     * Opens the country list (ActionCountryDialog) under the region row, again until the server's
     * countries are in it; its items are dlg_list's children.
     */
    private static LinearLayout openCountries(Activity screen) {
        // The dialog can open before the server's countries arrive, so it is dismissed and
        // reopened, up to twenty times, before the test gives up.
        for (int i = 0; i < 20; i++) {
            click(screen.findViewById(R.id.lin_region));
            Dialog dialog = ShadowDialog.getLatestDialog();
            LinearLayout items = (LinearLayout) dialog.findViewById(R.id.dlg_list);
            if (items.getChildCount() > 0) {
                return items;
            }
            dialog.dismiss();
        }
        throw new AssertionError("no countries");
    }

    /** Taps "send code" and returns the code the server sent to the full number; the button counts down. */
    private String sendCode(Activity screen, final String fullPhone) throws Exception {
        click(screen.findViewById(R.id.tv_send));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The server records the code once the request reaches it; until then this is
                // null.
                return server.smsCode(fullPhone) != null;
            }
        });
        final TextView send = (TextView) screen.findViewById(R.id.tv_send);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Once the countdown starts, the button shows the seconds left, such as 59s.
                return send.getText().toString().matches("\\d+s");
            }
        });
        // The button stays disabled during the countdown, so a second tap cannot send another
        // code.
        assertFalse(send.isEnabled());
        return server.smsCode(fullPhone);
    }

    private static void assertRefused(Activity screen, int button, int tip) {
        // Clears earlier toasts so the one read below can only be the tip raised by this click.
        ShadowToast.reset();
        click(screen.findViewById(button));
        assertEquals(screen.getString(tip), toast());
    }

    /**
     * Sets the whole text at once; the field's own handling still applies, as the dropped dash in
     * the US number shows.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
