/*
 * Stand-in for the SafeDK runtime's web view hook: logs what an SDK loads into a web view.
 */
package com.safedk.android.internal;

import android.webkit.WebView;
import com.safedk.android.utils.Logger;

public final class SafeDKWebAppInterface {
    private SafeDKWebAppInterface() {
    }

    public static void a(String sdkPackage, WebView webView, String urlOrData) {
        Logger.d("SafeDKWebAppInterface", sdkPackage + " loads into " + webView + ": " + urlOrData);
    }
}
