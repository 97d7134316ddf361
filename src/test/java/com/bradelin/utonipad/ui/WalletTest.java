/*
 * Helpers for wallet tests that run against a local server where each wallet starts with a balance
 * of 100. Subclasses open MainActivity through home(), which keeps the controller in mainScreen so
 * that back() can later bring the screen to the front again. Server state is set up with direct
 * posts (payPassword, send, tenTransfers), and each one asserts an errno of "0". Screens are
 * driven on Robolectric's main looper, which the helpers idle or poll through waitFor so that
 * posted work and list layout finish before a check. decode, typePin, clipboard and color read or
 * drive single views of whatever screen a test has open.
 */
package com.bradelin.utonipad.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.utils.MacUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs on this device's wallet, which holds 100 of each coin; starts from MainActivity. */
public abstract class WalletTest extends AppTest {
    /** An address outside the server's wallets, and one the chain refuses (the send fails). */
    protected static final String ELSEWHERE = "0x00000000000000000000000000000000000000ab";
    protected static final String BAD_ADDRESS = "0xnot-an-address";
    /** The MAC address of a second device, with its own wallet. */
    protected static final String OTHER = "02:00:00:00:00:02";

    /**
     * Set by home() and null until it has run, so back(mainScreen) needs home() to have been
     * called first.
     */
    protected ActivityController<MainActivity> mainScreen;

    @Override
    protected String[] serverOptions() {
        // Passed to the test server when it starts, so every wallet begins with a balance of 100.
        return new String[]{"--balance", "100"};
    }

    /** Opens MainActivity and waits for the home tab to show the first coin. */
    protected MainActivity home() throws Exception {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = mainScreen.get();
        // The address row starts with 0x only after the wallet data has arrived, so this is the
        // point where the home tab is filled.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.tv_address).startsWith("0x");
            }
        });
        return main;
    }

    /** The screen comes back to the front, as when the one above it closes. */
    protected static void back(ActivityController<?> screen) {
        // Runs the full lifecycle path from resumed back to resumed, so onRestart, onStart and
        // onResume run again, as they do when a screen on top finishes.
        screen.pause().stop().restart().start().resume();
        // Runs the work that the lifecycle calls posted to the main looper before the caller
        // checks the screen.
        shadowOf(getMainLooper()).idle();
    }

    protected static int color(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getCurrentTextColor();
    }

    protected static String mac() {
        return MacUtil.getMac(IpadApp.getContext());
    }

    /** Sets the pay password on the server for the wallet of this device (or of mac). */
    protected static void payPassword(String mac, String pwd) throws Exception {
        // Any errno other than "0" fails the test here, so a caller never goes on with a wallet
        // whose password was not set.
        assertEquals("0", post(Ini.upchangepaypasswd, "mac", mac, "type", "0", "payPass", pwd).getString("errno"));
    }

    /** A transfer from the wallet of mac, as ActivityTurnOut sends it; asserts the server takes it. */
    protected static void send(String mac, String pwd, String symbol, String amount, String fee, String to) throws Exception {
        // Field names follow the server's transfer request: minercost carries the fee and address
        // the receiver.
        assertEquals("0", post(Ini.uptransfer, "mac", mac, "symbol", symbol, "amount", amount, "minercost", fee,
                "address", to, "pass", pwd).getString("errno"));
    }

    /** This device's wallet with ten transfers of 1 LKL sent out. */
    protected static void tenTransfers() throws Exception {
        wallet();
        payPassword(mac(), "123456");
        for (int i = 0; i < 10; i++) {
            // Each transfer is a separate request, so this wallet's history on the server gains
            // ten rows in the order they were sent.
            send(mac(), "123456", "LKL", "1", "0.001", ELSEWHERE);
        }
    }

    /** The next page fails while the server is away; it comes back anew with tenTransfers(), and the next scroll loads it. */
    protected void nextPageFailsThenLoads(Activity screen, RecyclerView list, int rows) throws Exception {
        // With the server stopped, the page request fails, and the screen shows the net_err toast.
        server.stop();
        scrollToEnd(list);
        waitForToast(screen.getString(R.string.net_err));
        startServer();
        // startServer brings up a fresh server, so the wallet and its transfers must be made again
        // before the list can load more.
        tenTransfers();
        // Scrolling back to the top first makes the following scrollToEnd a real downward scroll,
        // and that scroll is what asks for the next page.
        row(list, 0);
        scrollToEnd(list);
        waitForRows(list, rows);
    }

    /** The row at this position of the list, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The scroll is applied only on the next layout pass, so the looper runs briefly before
        // the holder is looked up. A position that never gets laid out leaves null, and the next
        // line then throws.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void waitForRows(final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Scrolls the list to its last row, as a finger would, and lets it settle. */
    protected static void scrollToEnd(RecyclerView list) {
        pause();
        // Smooth scrolling advances over frames on the looper, which is why there is a pause on
        // each side. An empty list would pass -1 here.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        pause();
    }

    protected static String clipboard(Activity activity) {
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /** The text of the QR code that the ImageView shows. */
    protected static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One int per pixel in row order: a 200 by 200 image gives 40000 entries, read with a
        // stride equal to the width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // PURE_BARCODE tells ZXing that the image holds only the code, with no skew or clutter.
        // NotFoundException propagates when no code is found.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** Types the digits on the pay-password pad that showed last. */
    protected static void typePin(String digits) {
        Dialog pad = ShadowDialog.getLatestDialog();
        int[] keys = {R.id.dlg_key0, R.id.dlg_key1, R.id.dlg_key2, R.id.dlg_key3, R.id.dlg_key4,
                R.id.dlg_key5, R.id.dlg_key6, R.id.dlg_key7, R.id.dlg_key8, R.id.dlg_key9};
        for (char c : digits.toCharArray()) {
            // c - '0' turns the digit character into its index, so '7' taps dlg_key7; any
            // non-digit character falls outside the array.
            pad.findViewById(keys[c - '0']).performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    protected static void waitForText(final Activity activity, final int id, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }
}
