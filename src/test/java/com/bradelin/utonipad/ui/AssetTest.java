/*
 * Tests the coin asset screen opened from the first row of the home list. The server starts with
 * balance 100 and immediate confirmation. The first test makes ten sends of 1 LKL, one failed send
 * of 5 and one received 2 from a second wallet. It then checks the balance, paging and the all,
 * out, into and fail tabs. The second test checks that a failed page load is retried on the next
 * scroll. Both rely on WalletTest helpers.
 */
package com.bradelin.utonipad.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.ui.index.ActivityAssetDetails;
import com.bradelin.utonipad.ui.index.ActivityReceivables;
import com.bradelin.utonipad.ui.record.ActivityRecordDetails;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class AssetTest extends WalletTest {

    @Override
    protected String[] serverOptions() {
        return new String[]{"--balance", "100", "--confirm-ms", "0"};
    }

    @Test
    public void assetShowsBalanceAndRecordsFilteredAndPaged() throws Exception {
        wallet();
        payPassword(mac(), "123456");
        for (int i = 0; i < 10; i++) {
            send(mac(), "123456", "LKL", "1", "0.001", ELSEWHERE);
        }
        // BAD_ADDRESS makes this send show later as a failed record.
        send(mac(), "123456", "LKL", "5", "0.001", BAD_ADDRESS);
        MainActivity main = home();
        createWallet(OTHER);
        payPassword(OTHER, "654321");
        // The second wallet sends to the address the home tab shows for the first coin.
        send(OTHER, "654321", "LKL", "2", "0.001", text(main, R.id.tv_address));

        ListView coins = (ListView) main.findViewById(R.id.list_index);
        click(coins.getChildAt(0).findViewById(R.id.rel_list));
        // open keeps the controller so back() can bring this screen to the front again later.
        ActivityController<ActivityAssetDetails> assetScreen = open(main, ActivityAssetDetails.class);
        ActivityAssetDetails asset = assetScreen.get();
        RecyclerView list = (RecyclerView) asset.findViewById(R.id.recycler_details);
        waitForRows(list, 10);
        // 91.99 = 100 − 10 × (1 + 0.001) + 2: the failed 5 LKL send takes nothing off the balance.
        assertEquals("91.99", text(asset, R.id.tv_balance));
        // Rows are newest first: the received 2, then the failed 5, then the sends.
        assertRow(list, 0, "+2 LKL", R.string.receivepay, R.color.lv54A);
        assertRow(list, 1, "-5 LKL", R.string.transactionerr, R.color.redC83);
        assertRow(list, 2, "-1 LKL", R.string.sendpay, R.color.lv54A);

        scrollToEnd(list);
        // 13 rows in all: ten sends, the failed send, the received 2, and the oldest row, the
        // mining profit of 100.
        waitForRows(list, 13);
        assertRow(list, 12, "+100 LKL", R.string.miningprofit, R.color.lv54A);
        // Back on this screen, the list starts again from page 0.
        back(assetScreen);
        waitForList(list, 10, "+2 LKL");

        click(asset.findViewById(R.id.tv_out));
        // The out tab has 11 records, the failed one first, so the first page holds 10 and a
        // scroll brings the 11th.
        waitForList(list, 10, "-5 LKL");
        assertRow(list, 0, "-5 LKL", R.string.transactionerr, R.color.redC83);
        scrollToEnd(list);
        waitForRows(list, 11);
        assertRow(list, 10, "-1 LKL", R.string.sendpay, R.color.lv54A);

        click(asset.findViewById(R.id.tv_into));
        // The into tab holds only the received 2; the mining row is not listed there.
        waitForList(list, 1, "+2 LKL");
        assertRow(list, 0, "+2 LKL", R.string.receivepay, R.color.lv54A);

        click(asset.findViewById(R.id.tv_fail));
        waitForList(list, 1, "-5 LKL");
        assertRow(list, 0, "-5 LKL", R.string.transactionerr, R.color.redC83);

        click(asset.findViewById(R.id.bt_into));
        assertEquals(text(main, R.id.tv_address), text(next(asset, ActivityReceivables.class), R.id.tv_addr));
        // Row 0 is the failed send while the fail tab is selected.
        click(row(list, 0).findViewById(R.id.lin_main));
        ActivityRecordDetails details = next(asset, ActivityRecordDetails.class);
        waitForText(details, R.id.tv_syl, "LKL");
    }

    @Test
    public void aPageThatFailedLoadsOnTheNextScroll() throws Exception {
        tenTransfers();
        MainActivity main = home();
        click(((ListView) main.findViewById(R.id.list_index)).getChildAt(0).findViewById(R.id.rel_list));
        ActivityAssetDetails asset = next(main, ActivityAssetDetails.class);
        RecyclerView list = (RecyclerView) asset.findViewById(R.id.recycler_details);
        waitForRows(list, 10);
        // After 10 rows, the next page is expected to fail once and then bring the list to 11.
        nextPageFailsThenLoads(asset, list, 11);
    }

    private static void assertRow(RecyclerView list, int position, String amount, int state, int color) {
        View row = row(list, position);
        assertEquals(amount, text(row, R.id.tv_bal));
        assertEquals(row.getContext().getString(state), text(row, R.id.tv_sate));
        // The state label must show both the expected string and the expected text color.
        assertEquals(row.getContext().getResources().getColor(color), color(row, R.id.tv_sate));
    }

    /** A tab keeps the old rows until the new ones come: waits for the count and the first row. */
    private static void waitForList(final RecyclerView list, final int count, final String first) throws Exception {
        // Both the count and the first row's amount must hold in the same poll.
        waitFor(() -> list.getAdapter().getItemCount() == count && text(row(list, 0), R.id.tv_bal).equals(first));
    }
}
