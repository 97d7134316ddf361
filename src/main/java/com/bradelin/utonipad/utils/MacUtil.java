/*
 * Reads the Wi-Fi MAC address text from the platform's WifiManager.
 */
package com.bradelin.utonipad.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class MacUtil {

    /**
     * The device's Wi-Fi MAC address as text: the wallet's key on the server.
     */
    public static String getMac(Context context) {
        // The application context keeps the system service from holding on to an activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getConnectionInfo requires the Wi-Fi state permission in the manifest.
        return wifiManager.getConnectionInfo().getMacAddress();
    }
}
