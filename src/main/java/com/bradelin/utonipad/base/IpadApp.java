/*
 * Application subclass that keeps a static reference to itself as the app-wide Context. It also
 * holds a list of open BaseActivity screens. BaseActivity adds to and removes from that list, and
 * finishAll closes every screen in it in one pass.
 */
package com.bradelin.utonipad.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IpadApp extends Application {
    /**
     * Set in onCreate; the static methods below throw NullPointerException if they are called
     * before that.
     */
    private static IpadApp instance;
    //打开着的 BaseActivity, finishAll 时关闭
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    static void addActivity(Activity activity) {
        instance.activities.add(activity);
    }

    static void removeActivity(Activity activity) {
        instance.activities.remove(activity);
    }

    /**
     * Finishes every open screen that extends BaseActivity.
     */
    public static void finishAll() {
        // The loop runs over a copy, so removals from the list during the loop cannot raise
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(instance.activities)) {
            activity.finish();
        }
    }
}
