package com.badoo.mobile.util;

import android.os.Handler;

/**
 * Stand-in for WeakHandler (com.badoo.mobile:android-weak-handler), which is not served; only the
 * members this app calls. A plain Handler on the looper of the thread that creates it.
 */
public class WeakHandler {

    private final Handler mHandler = new Handler();

    public WeakHandler() {
    }

    /** Runs the runnable on the creating thread's looper; false if that looper has quit. */
    public final boolean post(Runnable runnable) {
        return mHandler.post(runnable);
    }
}
