/*
 * Stand-in for the SafeDK runtime's network bookkeeping: network access stays on for every SDK;
 * the followed connections and requests are kept in the maps the partial bridges fill, and each
 * request is logged.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;
import com.safedk.android.SafeDK;
import com.safedk.android.internal.e_2;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkBridge {
    private static final String TAG = "SafeDKNetwork";

    /** Followed connections and their response streams. */
    public static final Map<HttpURLConnection, f> a = new ConcurrentHashMap<>();
    public static final Map<HttpURLConnection, e_2> b = new ConcurrentHashMap<>();
    /** Requests by the identity hash of the request object. */
    public static final Map<Integer, RequestInfo> c = new ConcurrentHashMap<>();

    public static boolean isNetworkEnabled(String sdkPackage) {
        return SafeDK.getInstance().a(sdkPackage).e();
    }

    public static void monitorRequest(String sdkPackage, long startTime, String url) {
        Logger.d(TAG, sdkPackage + " request " + url + " started at " + startTime);
    }

    public static void logWebviewLoadURLRequest(WebView webView, String url) {
        Logger.d(TAG, "web view " + webView + " loads " + url);
    }

    public static void logWebviewLoadURLRequest(String sdkPackage, WebView webView, String url) {
        Logger.d(TAG, sdkPackage + " web view " + webView + " loads " + url);
    }

    public static void logWebviewPageFinished(WebView webView, String url, String sdkPackage) {
        Logger.d(TAG, sdkPackage + " web view " + webView + " finished " + url);
    }

    /** One request of an SDK: its package and the URLs it went to. */
    public static class RequestInfo {
        private final String sdkPackage;
        private final StringBuilder urls;

        public RequestInfo(String sdkPackage, String url) {
            this.sdkPackage = sdkPackage;
            this.urls = new StringBuilder(url);
        }

        /** Adds a URL the request went on to. */
        public void a(String url) {
            urls.append(" -> ").append(url);
        }

        @Override
        public String toString() {
            return sdkPackage + ": " + urls;
        }
    }
}
