/*
 * Reads the running app's version code and name from its own PackageInfo.
 */
package com.bradelin.utonipad.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {

    public static int getVersionCode(Context context) {
        // An int, so compare it with VersionBean's text code only after parsing that text.
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is installed while it runs, so this case is not expected; it
            // is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
