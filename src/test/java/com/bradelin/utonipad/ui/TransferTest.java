/*
 * Walks the transfer form from the home screen and from an asset's detail screen. It covers the
 * form's checks, pay-password entry, scanning an address and recovering a forgotten pay password.
 * Each test sets up a wallet, optionally sets a pay password on the server, types into the form
 * through fill and confirms. Balances come from the server started with serverOptions, so the
 * numbers in the asserts follow from its 100 LKL.
 */
package com.bradelin.utonipad.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.scan.ActivityScan;
import com.bradelin.utonipad.ui.index.ActivityAssetDetails;
import com.bradelin.utonipad.ui.index.ActivityTurnOut;
import com.bradelin.utonipad.ui.my.ActivityPayPwd;
import com.bradelin.utonipad.ui.user.ActivityFindPayPwd;
import com.bradelin.utonipad.ui.user.ActivityPatternFindPayPwd;
import com.google.zxing.integration.android.IntentIntegrator;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TransferTest extends WalletTest {

    @Override
    protected String[] serverOptions() {
        // Every test here gets a balance of 100 and a confirm time of "600000". So a fresh send
        // still shows transactionwait in the asset's list.
        return new String[]{"--balance", "100", "--confirm-ms", "600000"};
    }

    @Test
    public void withoutPayPasswordOffersToSetOne() throws Exception {
        wallet();
        MainActivity main = home();
        click(main.findViewById(R.id.lin_scan));
        ActivityTurnOut turnOut = next(main, ActivityTurnOut.class);
        fill(turnOut, ELSEWHERE, "1", "0.001");
        click(turnOut.findViewById(R.id.tv_confirm));
        // Without a pay password, confirm opens a dialog titled settingyoupwypwd instead of the
        // pin entry. Its right button leads to ActivityPayPwd.
        assertEquals(turnOut.getString(R.string.settingyoupwypwd), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dlg_title));
        clickInDialog(R.id.dlg_right);
        next(turnOut, ActivityPayPwd.class);
    }

    @Test
    public void transferRefusesBadInputThenSends() throws Exception {
        wallet();
        payPassword(mac(), "123456");
        createWallet(OTHER);
        String other = address(OTHER, 0);
        MainActivity main = home();
        // The first home row opens that coin's asset details. Its list must show one record before
        // the out button is tapped.
        click(((ListView) main.findViewById(R.id.list_index)).getChildAt(0).findViewById(R.id.rel_list));
        ActivityController<ActivityAssetDetails> assetScreen = open(main, ActivityAssetDetails.class);
        ActivityAssetDetails asset = assetScreen.get();
        RecyclerView list = (RecyclerView) asset.findViewById(R.id.recycler_details);
        waitForRows(list, 1);
        click(asset.findViewById(R.id.bt_out));
        ActivityTurnOut turnOut = next(asset, ActivityTurnOut.class);
        // The form shows the 100 LKL balance and a fee range of 0.001 to 0.01 LKL, which the
        // refusals below probe.
        assertEquals(turnOut.getString(R.string.useramount) + ": 100LKL", text(turnOut, R.id.tv_ban));
        assertEquals(turnOut.getString(R.string.feeamount) + ": 0.001~0.01LKL", text(turnOut, R.id.tv_feemsg));

        refused(turnOut, "", "1", "0.001", turnOut.getString(R.string.addressnull));
        refused(turnOut, other, "", "0.001", turnOut.getString(R.string.numbernull));
        // A lone "." counts as no amount here, and as no fee in the next check, rather than as a
        // number.
        refused(turnOut, other, ".", "0.001", turnOut.getString(R.string.numbernull));
        refused(turnOut, other, "1", ".", turnOut.getString(R.string.inputfee));
        // 0.0009 is below the 0.001 minimum and 0.011 is above the 0.01 maximum; each tip ends
        // with the bound it broke. An amount of 100 plus the 0.001 fee makes 100.001, which is
        // over the balance.
        refused(turnOut, other, "1", "0.0009", turnOut.getString(R.string.feeminnum) + "0.001");
        refused(turnOut, other, "1", "0.011", turnOut.getString(R.string.feemaxnum) + "0.01");
        refused(turnOut, other, "100", "0.001", turnOut.getString(R.string.balamountmin));

        fill(turnOut, other, "10", "0.001");
        click(turnOut.findViewById(R.id.tv_confirm));
        // The wrong pin is refused with a literal message and the form stays open. Confirm must be
        // tapped again to enter a second pin.
        typePin("111111");
        waitForToast("Wrong pay password");
        assertTrue(!turnOut.isFinishing());
        click(turnOut.findViewById(R.id.tv_confirm));
        typePin("123456");
        waitForToast(turnOut.getString(R.string.okhttp_ok));
        assertTrue(turnOut.isFinishing());

        back(assetScreen);
        waitForRows(list, 2);
        // 100 − 10 − 0.001 leaves 89.999. That figure shows on the asset screen and, once back on
        // home, in its balance too.
        assertEquals("89.999", text(asset, R.id.tv_balance));
        assertEquals("-10 LKL", text(row(list, 0), R.id.tv_bal));
        assertEquals(asset.getString(R.string.transactionwait), text(row(list, 0), R.id.tv_sate));
        click(asset.findViewById(R.id.top_linleft));
        back(mainScreen);
        waitForText(main, R.id.tv_balance, "89.999");

        // The receiver's history, read straight from the server, starts with the 10 LKL record.
        JSONObject in = post(Ini.uptranshistory, "mac", OTHER, "type", "2").getJSONObject("result").getJSONArray("detail").getJSONObject(0);
        assertEquals("1/10/LKL", in.getString("type") + "/" + in.getString("amount") + "/" + in.getString("symbol"));

        // The whole balance, amount and fee, can be sent.
        click(main.findViewById(R.id.lin_scan));
        ActivityTurnOut all = next(main, ActivityTurnOut.class);
        // 89.998 plus the 0.001 fee is exactly the 89.999 balance, so the form accepts it and the
        // home balance reaches 0.
        fill(all, other, "89.998", "0.001");
        click(all.findViewById(R.id.tv_confirm));
        typePin("123456");
        waitFor(all::isFinishing);
        back(mainScreen);
        waitForText(main, R.id.tv_balance, "0");
    }

    @Test
    public void scanFillsTheAddress() throws Exception {
        wallet();
        MainActivity main = home();
        click(main.findViewById(R.id.lin_scan));
        ActivityTurnOut turnOut = next(main, ActivityTurnOut.class);
        // The camera permission is granted first. The tap must then start ActivityScan for a
        // result, with IntentIntegrator's request code.
        shadowOf(turnOut.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(turnOut.findViewById(R.id.lin_scan));
        ShadowActivity.IntentForResult scan = shadowOf(turnOut).getNextStartedActivityForResult();
        assertEquals(ActivityScan.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        // The result sent back under SCAN_RESULT is what fills et_addr.
        shadowOf(turnOut).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", ELSEWHERE));
        assertEquals(ELSEWHERE, text(turnOut, R.id.et_addr));
    }

    @Test
    public void forgotPayPasswordSetsANewOne() throws Exception {
        wallet();
        payPassword(mac(), "123456");
        MainActivity main = home();
        click(main.findViewById(R.id.lin_scan));
        ActivityTurnOut turnOut = next(main, ActivityTurnOut.class);
        fill(turnOut, ELSEWHERE, "1", "0.001");
        click(turnOut.findViewById(R.id.tv_confirm));
        clickInDialog(R.id.dlg_forget);
        ActivityPatternFindPayPwd pattern = next(turnOut, ActivityPatternFindPayPwd.class);
        // The pattern 0, 3, 6, 7, 8 is not PATTERN and gets the pwderr_new toast. The screen
        // stays, so PATTERN can be drawn next.
        drawPattern(pattern.findViewById(R.id.pattern_lock_view), 0, 3, 6, 7, 8);
        assertEquals(pattern.getString(R.string.pwderr_new), toast());
        drawPattern(pattern.findViewById(R.id.pattern_lock_view), PATTERN);
        ActivityFindPayPwd find = next(pattern, ActivityFindPayPwd.class);
        ((EditText) find.findViewById(R.id.et_pwd)).setText("654321");
        ((EditText) find.findViewById(R.id.et_pwd2)).setText("654321");
        click(find.findViewById(R.id.tv_confirm));
        waitForToast(find.getString(R.string.setting_success));
        assertTrue(find.isFinishing());

        // turnOut keeps its filled fields while the reset runs, so confirm can go straight to the
        // pin with the new password.
        click(turnOut.findViewById(R.id.tv_confirm));
        typePin("654321");
        waitForToast(turnOut.getString(R.string.okhttp_ok));
        assertTrue(turnOut.isFinishing());
    }

    private static void fill(Activity turnOut, String address, String amount, String fee) {
        ((EditText) turnOut.findViewById(R.id.et_addr)).setText(address);
        ((EditText) turnOut.findViewById(R.id.et_number)).setText(amount);
        ((EditText) turnOut.findViewById(R.id.et_fee)).setText(fee);
    }

    private static void refused(Activity turnOut, String address, String amount, String fee, String tip) {
        fill(turnOut, address, amount, fee);
        click(turnOut.findViewById(R.id.tv_confirm));
        assertEquals(tip, toast());
    }
}
