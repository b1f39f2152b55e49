package com.fenbelio.mobile.util;

import okhttp3.OkHttpClient;

/**
 * Wrapper for the network inspector so callers don't depend on the build type, like
 * LeakCanaryHelper. The inspector is part of debug builds only: in this build the client is left
 * as it is.
 */
public final class StethoUtils {

    private StethoUtils() {}

    public static void addNetworkInterceptor(OkHttpClient.Builder builder) {
    }
}
