/*
 * Checks MainActivity's quotes page and the quote details screen against the test server's data.
 * quotesPage opens the list and waits for its rows. Later checks poll with waitFor because icons,
 * figures and charts arrive asynchronously. Server data is switched with restartServer, or by
 * stopping and starting the server, so each test depends on the order of its steps. Glide is reset
 * before every test.
 */
package com.bradelin.utonipad.ui;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.ui.quotes.ActivityQuotesDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The quotes page (MainActivity's fourth) and a coin's quote. */
public class QuotesTest extends AppTest {
    /** Glide keeps a static singleton bound to the first test's application; each test gets a new one. */
    @Before
    public void resetGlide() throws Exception {
        // getDeclaredField can reach a non-public field, and set(null, null) works here because
        // the field is static.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    @Test
    public void quotesListShowsEachCoinAndOpensTheTappedOne() throws Exception {
        wallet();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = quotesPage(main);
        // Each icon is the server's picture, loaded by Glide.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All four rows must hold a GlideDrawable before the texts are checked. A row
                // still holding any other drawable keeps the wait going.
                for (int i = 0; i < 4; i++) {
                    if (!(icon(list, i).getDrawable() instanceof GlideDrawable)) {
                        return false;
                    }
                }
                return true;
            }
        });
        String[] names = {"LKL", "ETC", "ETH", "CTS"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(list.getChildAt(i), R.id.tv_syl));
        }
        // Row 2 (ETH) has a negative change and is drawn in redC83. Row 3 (CTS) has a positive
        // one, shown with a plus sign and in lv54A.
        assertEquals("135.02", text(list.getChildAt(2), R.id.tv_price));
        assertEquals("-1.92", text(list.getChildAt(2), R.id.tv_change));
        assertEquals(main.getResources().getColor(R.color.redC83), change(list, 2).getCurrentTextColor());
        assertEquals("+3.77", text(list.getChildAt(3), R.id.tv_change));
        assertEquals(main.getResources().getColor(R.color.lv54A), change(list, 3).getCurrentTextColor());

        // Tapping a row opens the details for that coin, with the coin named in the title.
        click(list.getChildAt(2));
        ActivityQuotesDetails details = next(main, ActivityQuotesDetails.class);
        assertEquals("ETH", text(details, R.id.top_tvcentre));
    }

    @Test
    public void quotesListShowsErrorIconsAndAnEmptyAnswerAfterRefresh() throws Exception {
        // The server is restarted with that file's contents. As the next comment says, the
        // pictures are then absent, so every icon must fall back to symbol_err.
        restartServer("quotes.txt", new String(Files.readAllBytes(new File("stubs/server/data/quotes.txt").toPath()), StandardCharsets.UTF_8));
        wallet();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = quotesPage(main);
        // Without the pictures on the server every icon is symbol_err.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < 4; i++) {
                    // A null drawable also counts as not ready, which keeps shadowOf away from a
                    // null drawable.
                    if (icon(list, i).getDrawable() == null
                            || shadowOf(icon(list, i).getDrawable()).getCreatedFromResId() != R.mipmap.symbol_err) {
                        return false;
                    }
                }
                return true;
            }
        });

        // An empty body after a pull must give the not_data toast and clear the list to zero rows.
        restartServer("quotes.txt", "");
        pull((SwipeRefreshLayout) main.findViewById(R.id.swipe_quotes));
        waitForToast(main.getString(R.string.not_data));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void quoteShowsDayAndMonthChartsAndSwitchesCoin() throws Exception {
        wallet();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = quotesPage(main);
        click(list.getChildAt(2));
        final ActivityQuotesDetails details = next(main, ActivityQuotesDetails.class);
        waitForPrice(details, "135.02");
        // The details open on the 24-point chart, whose second label is "01:00". Here the change
        // carries a percent sign, which the list row did not show.
        assertFigures(details, "ETH", "-1.92%", "57134", "137.67", "138.22", "133.98");
        assertChart(details, 24, "01:00");
        // A tap at the chart's left edge shows the first point's time and price in the marker.
        LineChart chart = (LineChart) details.findViewById(R.id.lineChart);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and place make a tap at x = 0, halfway up, which
        // selects the first entry.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, chart.getHeight() / 2f, 0));
        // mMarker is read by reflection. Its tvContent holds the entry's time and price joined by
        // a newline.
        View marker = ReflectionHelpers.getField(chart, "mMarker");
        assertEquals("00:00\n137.67", text(marker, R.id.tvContent));

        // Tapping tv_day loads the 30-point chart. The wait keys on the volume changing to
        // "1542744", because the last price and the change stay the same.
        click(details.findViewById(R.id.tv_day));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(details, R.id.tv_number).equals("1542744");
            }
        });
        assertFigures(details, "ETH", "-1.92%", "1542744", "137.67", "148.95", "132");
        assertChart(details, 30, "0216");

        click(details.findViewById(R.id.top_linright));
        // The coin picker is the latest dialog. Its dlg_list holds one TextView per coin, with CTS
        // last at index 3.
        LinearLayout coins = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_list);
        assertEquals(4, coins.getChildCount());
        assertEquals("CTS", ((TextView) coins.getChildAt(3)).getText().toString());
        click(coins.getChildAt(3));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(details, R.id.tv_number).equals("1642106");
            }
        });
        assertFigures(details, "CTS", "+3.77%", "1642106", "0.9565", "0.9926", "0.8068");
        assertChart(details, 30, "0216");

        // Refresh asks again: with the server gone the figures empty; back, they return.
        server.stop();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) details.findViewById(R.id.swipe_details);
        pull(swipe);
        waitForPrice(details, "");
        assertEquals(details.getString(R.string.net_err), toast());
        assertEquals("%", text(details, R.id.tv_change));
        startServer();
        pull(swipe);
        waitForPrice(details, "0.9926");
        assertFigures(details, "CTS", "+3.77%", "1642106", "0.9565", "0.9926", "0.8068");
    }

    /** Swipes MainActivity's pager to its fourth page, the quotes, and waits for the list's four rows. */
    private static ListView quotesPage(MainActivity main) throws Exception {
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(3);
        final ListView list = (ListView) main.findViewById(R.id.list_quotes);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 4;
            }
        });
        return list;
    }

    /**
     * Waits for the price to read exactly this value and the change to be non-empty. An empty
     * price with "%" as the change therefore matches the failed refresh.
     */
    private static void waitForPrice(final Activity details, final String price) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(details, R.id.tv_price).equals(price) && !text(details, R.id.tv_change).isEmpty();
            }
        });
    }

    private static void assertFigures(Activity details, String coin, String change, String volume, String last,
                                      String max, String min) {
        assertEquals(coin, text(details, R.id.top_tvcentre));
        assertEquals(change, text(details, R.id.tv_change));
        assertEquals(volume, text(details, R.id.tv_number));
        assertEquals(last, text(details, R.id.tv_default));
        assertEquals(max, text(details, R.id.tv_max));
        assertEquals(min, text(details, R.id.tv_min));
    }

    /** The chart's line has this many points and the x axis labels the second one so. */
    private static void assertChart(Activity details, int points, String secondLabel) {
        LineChart chart = (LineChart) details.findViewById(R.id.lineChart);
        assertEquals(points, chart.getData().getDataSetByIndex(0).getEntryCount());
        XAxis x = chart.getXAxis();
        assertEquals(secondLabel, x.getValueFormatter().getFormattedValue(1, x));
    }

    private static ImageView icon(ListView list, int row) {
        return (ImageView) list.getChildAt(row).findViewById(R.id.iv_syl);
    }

    private static TextView change(ListView list, int row) {
        return (TextView) list.getChildAt(row).findViewById(R.id.tv_change);
    }
}
