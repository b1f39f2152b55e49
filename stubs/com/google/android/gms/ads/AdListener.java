package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener (the SDK is not served on Maven Central): the
 * callbacks an ad view reports to; each does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
