/*
 * Tests the home tab of a fresh wallet. It checks the four coin rows with their names, balances
 * and icons, and the header. It switches coin through the dialog and copies the address. It then
 * opens the transfer screen for the chosen coin, and the receive screen whose QR code must decode
 * to the shown address. icon reads the drawable's source resource id through its Robolectric
 * shadow.
 */
package com.bradelin.utonipad.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.ui.index.ActivityReceivables;
import com.bradelin.utonipad.ui.index.ActivityTurnOut;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends WalletTest {

    @Test
    public void homeListsCoinsAndSwitchesAndCopies() throws Exception {
        wallet();
        MainActivity main = home();
        ListView list = (ListView) main.findViewById(R.id.list_index);
        // Expected order of the home list, with the icon each row should show at the same index.
        String[] coins = {"LKL", "ETC", "ETH", "CTS"};
        int[] icons = {R.mipmap.syl_lkl, R.mipmap.syl_etc, R.mipmap.syl_eth, R.mipmap.syl_cts};
        // All four rows are laid out at once, so getChildCount equals the number of coins.
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < coins.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(coins[i], ((TextView) row.findViewById(R.id.tv_syl)).getText().toString());
            assertEquals("100", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
            assertEquals(icons[i], icon(row));
        }
        // The header starts on the first coin, LKL, with its balance and unit.
        assertEquals("LKL", text(main, R.id.tv_syl));
        assertEquals("100", text(main, R.id.tv_balance));
        assertEquals("LKL", text(main, R.id.tv_unit));
        String lkl = text(main, R.id.tv_address);

        // Home, My, home: the home page comes back after the records page, whose rows have the
        // same ids as its header.
        click(main.findViewById(R.id.lin_3));
        click(main.findViewById(R.id.lin_1));
        // The header is looked up again after the tab switch, and later text lookups are scoped to
        // it.
        View header = main.findViewById(R.id.swipe_index);
        click(main.findViewById(R.id.lin_switch));
        // The switch dialog lists the four coins in the same order, so child 2 is ETH.
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_list);
        assertEquals(4, items.getChildCount());
        assertEquals("ETH", ((TextView) items.getChildAt(2)).getText().toString());
        click(items.getChildAt(2));
        assertEquals("ETH", text(header, R.id.tv_syl));
        assertEquals("ETH", text(header, R.id.tv_unit));
        assertEquals(R.mipmap.syl_eth, icon(header));
        String eth = text(header, R.id.tv_address);
        // The ETH address starts with "0x" and differs from the LKL address read before the
        // switch.
        assertEquals(true, eth.startsWith("0x") && !eth.equals(lkl));

        click(main.findViewById(R.id.lin_copy));
        assertEquals(main.getString(R.string.tv_copy), toast());
        // The copy row shows the tv_copy toast and puts the shown address on the clipboard.
        assertEquals(eth, clipboard(main));

        click(main.findViewById(R.id.lin_scan));
        // The scan row opens the transfer screen for the coin now selected, ETH.
        assertEquals("ETH", text(next(main, ActivityTurnOut.class), R.id.tv_syl));
    }

    @Test
    public void receiveShowsAddressAsQrCode() throws Exception {
        wallet();
        MainActivity main = home();
        String address = text(main, R.id.tv_address);
        click(main.findViewById(R.id.lin_qrcode));
        ActivityReceivables receive = next(main, ActivityReceivables.class);
        assertEquals(address, text(receive, R.id.tv_addr));
        // The QR image must decode to the same text that the screen shows.
        assertEquals(address, decode(((ImageView) receive.findViewById(R.id.iv_qrcode))));
        click(receive.findViewById(R.id.tv_copy));
        assertEquals(address, clipboard(receive));
    }

    private static int icon(View parent) {
        // The resource id the ImageView's drawable was created from, which the tests compare with
        // the mipmap ids.
        return shadowOf(((ImageView) parent.findViewById(R.id.iv_syl)).getDrawable()).getCreatedFromResId();
    }
}
