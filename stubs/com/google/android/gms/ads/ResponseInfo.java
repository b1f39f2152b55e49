package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for Google Mobile Ads' response info: the extras the ad server sent with an ad, and the
 * mediation adapter that served it.
 */
public final class ResponseInfo {
    private final Bundle responseExtras;
    private final String mediationAdapterClassName;

    public ResponseInfo(Bundle responseExtras, String mediationAdapterClassName) {
        this.responseExtras = responseExtras;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    public Bundle getResponseExtras() {
        return responseExtras;
    }
}
