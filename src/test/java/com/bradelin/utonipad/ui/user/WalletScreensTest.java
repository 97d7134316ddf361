package com.bradelin.utonipad.ui.user;

import android.view.View;
import android.widget.TextView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.ui.MainActivity;

/** Helpers of the tests that end on a wallet shown on the home tab. */
public abstract class WalletScreensTest extends AppTest {

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The address of the first coin of the wallet that the server binds to this MAC address. */
    protected static String address(String mac) throws Exception {
        return post(Ini.uphome, "mac", mac).getJSONObject("result").getJSONArray("detail").getJSONObject(0).getString("address");
    }

    /** The address that the home tab shows once it has loaded. */
    protected static String shownAddress(MainActivity main) throws Exception {
        final TextView shown = (TextView) main.findViewById(R.id.tv_address);
        waitFor(() -> shown.getText().length() > 0);
        return shown.getText().toString();
    }
}
