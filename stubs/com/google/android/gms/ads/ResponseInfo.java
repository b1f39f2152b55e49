package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for Google Mobile Ads' response info: the extras the ad server sent with an ad.
 */
public final class ResponseInfo {
    private final Bundle responseExtras;

    public ResponseInfo(Bundle responseExtras) {
        this.responseExtras = responseExtras;
    }

    public Bundle getResponseExtras() {
        return responseExtras;
    }
}
