package com.quantcast.measurement.service;

import android.content.Context;

/**
 * Stand-in for the Quantcast measurement SDK's client, which no registry serves. An analytics
 * service is not rebuilt here: it keeps the opt-out that the app's consent manager sets, and
 * measures and sends nothing.
 */
public final class QuantcastClient {

    private static boolean optedOut;

    private QuantcastClient() {
    }

    public static void setOptOut(Context context, boolean optOut) {
        optedOut = optOut;
    }
}
