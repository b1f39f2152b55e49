package com.fenbelio.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenbelio.mobile.ImgurApplication;

/**
 * Util Class to help with determining network connection states.
 */
public class ConnectivityUtils {

    /**
     * Lookup whether the device is connected to wi-fi.
     */
    public static boolean isWifiConnected() {
        // getNetworkInfo returns null on devices without a Wi-Fi network type, hence the null
        // check.
        ConnectivityManager mConnectivityManager = getConnectivityManager();
        NetworkInfo mWifi = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWifi != null && mWifi.isConnected();
    }

    /**
     * Lookup whether the device is connected through ANY connection.
     */
    public static boolean isAnyNetworkConnected() {
        ConnectivityManager mConnectivityManager = getConnectivityManager();
        // Null when there is no default network.
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Get the {@link ConnectivityManager} system service.
     */
    private static ConnectivityManager getConnectivityManager() {
        // Uses the application context, so it works without a caller-supplied context.
        return (ConnectivityManager) ImgurApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

}
