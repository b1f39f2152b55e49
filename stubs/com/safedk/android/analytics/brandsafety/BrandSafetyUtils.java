/*
 * Stand-in for the SafeDK runtime's brand-safety hooks in ad SDKs' web views: logs the events,
 * changes nothing.
 */
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import com.safedk.android.utils.Logger;

public final class BrandSafetyUtils {
    private static final String TAG = "BrandSafetyUtils";

    private BrandSafetyUtils() {
    }

    public static void onWebViewReceivedError(String sdk, WebView view, int errorCode, String description,
            String failingUrl) {
        Logger.d(TAG, sdk + " web view error " + errorCode + " for " + failingUrl + ": " + description);
    }

    public static void onWebViewPageStarted(String sdk, WebView view, String url) {
        Logger.d(TAG, sdk + " page started " + url);
    }

    public static void onShouldOverrideUrlLoading(String sdk, WebView view, String url, boolean overridden) {
        Logger.d(TAG, sdk + " url " + url + " overridden: " + overridden);
    }

    public static void onShouldOverrideUrlLoading(String sdk, WebView view, WebResourceRequest request,
            boolean overridden) {
        onShouldOverrideUrlLoading(sdk, view, String.valueOf(request.getUrl()), overridden);
    }

    public static void detectAdClick(Intent intent, String sdk) {
        Logger.d(TAG, sdk + " ad click: " + intent);
    }
}
