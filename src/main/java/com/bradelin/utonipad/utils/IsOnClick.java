/*
 * Static time gates: each method compares the clock with its own timestamp and returns true only
 * when enough time has passed since its previous call.
 */
package com.bradelin.utonipad.utils;

public class IsOnClick {
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastMore;
    private static long bindTime;
    private static final int Bind_TIME=500;

    /**
     * Returns true after at least 500 ms since the last call. The stamp updates even on false, so
     * taps at 0, 300 and 600 ms give true, false, false.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean loadMore() {
        long time = System.currentTimeMillis();
        long timeD = time - lastMore;
        // Same gate as above with a fixed 1000 ms window and its own stamp.
        if (timeD >= 1000) {
            lastMore = time;
            return true;
        }
        lastMore = time;
        return false;
    }

    public static boolean isBindIng() {
        long time = System.currentTimeMillis();
        long timeD = time - bindTime;
        if (timeD >= Bind_TIME) {
            bindTime = time;
            return true;
        }
        bindTime = time;
        return false;
    }

}
