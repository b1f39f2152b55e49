/*
 * Reports whether the device is online and sorts the active connection into wifi or a mobile
 * generation, all from the active NetworkInfo that ConnectivityManager gives. getNetworkType does
 * the sorting. getNetworkClass turns its result into a name string, isNetworkOfType compares it
 * with a wanted type, and NetworkType.getNetworkTypeFromName maps such a name back.
 * hasNetworkConnection and isNetworkOfType use the application context, while getNetworkClass uses
 * the one the caller passes.
 */
package com.fenbelio.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.fenbelio.mobile.ImgurApplication;

import java.io.IOException;

/**
 * The device's connection: whether there is one, and its class (wifi, 2g, 3g, 4g), by which
 * images are sized.
 */
public final class NetworkUtils {

    private NetworkUtils() {}

    public enum NetworkType {
        WIFI("wifi"),
        TWO_G("2g"),
        THREE_G("3g"),
        FOUR_G("4g"),
        UNKNOWN("unknown");

        private final String name;

        NetworkType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Reverse of getName: "3g" gives THREE_G, while any string that matches no name, null
         * included, gives UNKNOWN.
         */
        public static NetworkType getNetworkTypeFromName(String name) {
            for (NetworkType type : values()) {
                if (type.name.equals(name)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Null when the system hands back no ConnectivityManager or when there is no active network.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean hasNetworkConnection() {
        NetworkInfo info = getActiveNetworkInfo(ImgurApplication.getAppContext());
        return info != null && info.isConnected();
    }

    public static boolean isNetworkOfType(NetworkType type) {
        return getNetworkType(ImgurApplication.getAppContext()) == type;
    }

    /**
     * The name of the connection's class: "wifi", "2g", "3g", "4g" or "unknown".
     */
    public static String getNetworkClass(Context context) {
        return getNetworkType(context).getName();
    }

    /**
     * A missing or unconnected network is UNKNOWN, the same result as an unrecognised connection,
     * so UNKNOWN alone doesn't mean offline. Wifi is checked by type first, and any other type
     * that isn't mobile is UNKNOWN.
     */
    private static NetworkType getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.UNKNOWN;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.UNKNOWN;
        }
        // Mobile subtypes are grouped by generation, e.g. NETWORK_TYPE_HSPA gives THREE_G. LTE and
        // NR both give FOUR_G, so there is no separate 5g class, and any subtype not listed falls
        // to UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.TWO_G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.THREE_G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.FOUR_G;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * A failure to reach the server (as opposed to an error answer from it).
     */
    public static boolean isNetworkError(Throwable throwable) {
        // Only IOException and its subclasses count; any other throwable, or null, gives false.
        return throwable instanceof IOException;
    }
}
