/*
 * Checks MainActivity's records tab and the record details screen against a test server. Each test
 * first creates records through the server with payPassword and send, then opens the tab. It waits
 * with waitForRows because rows load asynchronously and page by page. serverOptions picks the
 * server's starting balance and confirm time for each test method through the TestName rule.
 */
package com.bradelin.utonipad.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.ui.record.ActivityRecordDetails;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecordTest extends WalletTest {
    /**
     * Matches a time shaped as yyyy-MM-dd HH:mm:ss, digits only, without checking any ranges.
     */
    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    @Rule
    public TestName name = new TestName();

    /** Transfers are done at once, except in the test of a pending one. */
    @Override
    protected String[] serverOptions() {
        // The rule's method name is read here, so only tests whose names start with "pending" get
        // "600000" as the confirm time. Renaming pendingRecordHasNoBlockYet would change this.
        return new String[]{"--balance", "100", "--confirm-ms", name.getMethodName().startsWith("pending") ? "600000" : "0"};
    }

    @Test
    public void recordsTabListsFiltersRefreshesAndPages() throws Exception {
        wallet();
        payPassword(mac(), "123456");
        for (int i = 0; i < 10; i++) {
            send(mac(), "123456", "LKL", "1", "0.001", ELSEWHERE);
        }
        send(mac(), "123456", "ETH", "3", "0.001", BAD_ADDRESS);
        createWallet(OTHER);
        payPassword(OTHER, "654321");
        // OTHER sends CTS to mac()'s address at index 3. The tab then holds 12 transfers: 10 LKL
        // out, 1 ETH out and 1 CTS in.
        send(OTHER, "654321", "CTS", "2", "0.01", address(mac(), 3));
        MainActivity main = home();
        click(main.findViewById(R.id.lin_2));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_record);
        // The first page shows 10 rows, newest first. Scrolling to the end loads the next page, 16
        // rows in all, the oldest being "100 LKL".
        waitForRows(list, 10);
        assertRow(list, 0, "CTS", "2 CTS");
        assertRow(list, 1, "ETH", "3 ETH");
        assertRow(list, 2, "LKL", "1 LKL");
        assertTrue(text(row(list, 0), R.id.tv_time).matches(TIME));
        scrollToEnd(list);
        waitForRows(list, 16);
        assertRow(list, 15, "LKL", "100 LKL");
        // A second tab before the first one's answer, and a scroll in between: only the second tab's rows show.
        Thread.sleep(550);
        main.findViewById(R.id.tv_into).performClick();
        list.scrollBy(0, -200);
        Thread.sleep(550);
        main.findViewById(R.id.tv_out).performClick();
        waitForRows(list, 10);
        pause();
        // The count must still be exactly 10 after the wait, so rows from the earlier into tap
        // were not added on top.
        assertEquals(10, list.getAdapter().getItemCount());
        assertRow(list, 0, "ETH", "3 ETH");

        // The into filter holds only the CTS record, and the out filter starts with the ETH send.
        click(main.findViewById(R.id.tv_into));
        waitForRows(list, 1);
        assertRow(list, 0, "CTS", "2 CTS");
        click(main.findViewById(R.id.tv_out));
        waitForRows(list, 10);
        assertRow(list, 0, "ETH", "3 ETH");
        click(main.findViewById(R.id.tv_all));
        waitForRows(list, 10);

        send(mac(), "123456", "ETC", "4", "0.001", ELSEWHERE);
        row(list, 0);
        pull(main.findViewById(R.id.swipe_record));
        // The refresh brings the new ETC send to the top while the count stays at 10. So a pull
        // reloads the first page instead of appending.
        waitFor(() -> text(row(list, 0), R.id.tv_number).equals("4 ETC"));
        assertEquals(10, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.lin_details));
        ActivityRecordDetails details = next(main, ActivityRecordDetails.class);
        waitForText(details, R.id.tv_number, "-4");
    }

    @Test
    public void aPageThatFailedLoadsOnTheNextScroll() throws Exception {
        tenTransfers();
        MainActivity main = home();
        click(main.findViewById(R.id.lin_2));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_record);
        waitForRows(list, 10);
        // 14 is the row count expected once the retried page is in.
        nextPageFailsThenLoads(main, list, 14);
    }

    @Test
    public void recordDetailsShowEachKindOfRecord() throws Exception {
        wallet();
        payPassword(mac(), "123456");
        send(mac(), "123456", "LKL", "1", "0.001", ELSEWHERE);
        send(mac(), "123456", "LKL", "3", "0.001", BAD_ADDRESS);
        createWallet(OTHER);
        payPassword(OTHER, "654321");
        String mine = address(mac(), 0);
        String other = address(OTHER, 0);
        send(OTHER, "654321", "LKL", "2", "0.002", mine);
        MainActivity main = home();
        click(main.findViewById(R.id.lin_2));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_record);
        waitForRows(list, 7);

        // Rows run newest first: the LKL received from OTHER, the send to BAD_ADDRESS, the send to
        // ELSEWHERE, and at row 6 the +100 row, which has no sender.
        ActivityRecordDetails in = details(main, list, 0);
        assertDetails(in, R.string.receivepay, R.color.lv54A, "+2", other, mine, "0.002 LKL");
        // The height, times, pay id and block id are checked by format only.
        assertTrue(text(in, R.id.tv_high).matches("\\d+"));
        assertTrue(text(in, R.id.tv_time_start).matches(TIME));
        assertTrue(text(in, R.id.tv_time_end).matches(TIME));
        assertTrue(text(in, R.id.tv_pay_id).matches("\\d{20}"));
        assertTrue(text(in, R.id.tv_block_id).matches("0x[0-9a-f]{64}"));
        // The QR image carries the other side's address: the sender's for a received record, the
        // receiver's for a sent one.
        assertEquals(other, decode((ImageView) in.findViewById(R.id.iv_qrcode)));

        // The send to BAD_ADDRESS shows transactionerr in redC83 and still lists its 0.001 LKL
        // fee.
        assertDetails(details(main, list, 1), R.string.transactionerr, R.color.redC83, "-3", mine, BAD_ADDRESS, "0.001 LKL");
        ActivityRecordDetails sent = details(main, list, 2);
        assertDetails(sent, R.string.sendpay, R.color.lv54A, "-1", mine, ELSEWHERE, "0.001 LKL");
        assertEquals(ELSEWHERE, decode((ImageView) sent.findViewById(R.id.iv_qrcode)));
        assertDetails(details(main, list, 6), R.string.miningprofit, R.color.lv54A, "+100", "", mine, "0 LKL");
    }

    @Test
    public void pendingRecordHasNoBlockYet() throws Exception {
        wallet();
        payPassword(mac(), "123456");
        send(mac(), "123456", "LKL", "1", "0.001", ELSEWHERE);
        MainActivity main = home();
        click(main.findViewById(R.id.lin_2));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_record);
        waitForRows(list, 5);
        ActivityRecordDetails pending = details(main, list, 0);
        // A pending record shows transactionwait in yellowFF9, with an empty height and an empty
        // end time.
        assertDetails(pending, R.string.transactionwait, R.color.yellowFF9, "-1", address(mac(), 0), ELSEWHERE, "0.001 LKL");
        assertEquals("", text(pending, R.id.tv_high));
        assertEquals("", text(pending, R.id.tv_time_end));
    }

    private static void assertRow(RecyclerView list, int position, String symbol, String amount) {
        View row = row(list, position);
        assertEquals(symbol, text(row, R.id.tv_syl));
        assertEquals(amount, text(row, R.id.tv_number));
    }

    /** Taps the record at this position and waits for its details. */
    private static ActivityRecordDetails details(MainActivity main, RecyclerView list, int position) throws Exception {
        click(row(list, position).findViewById(R.id.lin_details));
        final ActivityRecordDetails details = next(main, ActivityRecordDetails.class);
        // The state text is empty until the details arrive, so a non-empty tv_state marks the
        // screen as loaded.
        waitFor(() -> !text(details, R.id.tv_state).isEmpty());
        return details;
    }

    private static void assertDetails(ActivityRecordDetails details, int state, int color, String amount, String from,
                                      String to, String fee) {
        // Every record in these tests is LKL, so the symbol is fixed here.
        assertEquals("LKL", text(details, R.id.tv_syl));
        assertEquals(details.getString(state), text(details, R.id.tv_state));
        assertEquals(details.getResources().getColor(color), color(details.getWindow().getDecorView(), R.id.tv_state));
        assertEquals(amount, text(details, R.id.tv_number));
        assertEquals(from, text(details, R.id.tv_send));
        assertEquals(to, text(details, R.id.tv_receive));
        assertEquals(fee, text(details, R.id.tv_fee));
    }
}
