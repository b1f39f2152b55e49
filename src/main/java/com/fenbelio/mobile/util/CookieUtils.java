package com.fenbelio.mobile.util;

import android.webkit.CookieManager;

/**
 * Cookies of the app's web views.
 */
public final class CookieUtils {

    private CookieUtils() {
    }

    /**
     * Drops every cookie of the app's web views, so a sign-in page starts with no earlier session.
     */
    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
