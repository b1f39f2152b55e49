package com.google.android.gms.ads.mediation.customevent;

/**
 * Stand-in for Google Mobile Ads' custom-event banner listener (the SDK is not served on Maven
 * Central): what a custom-event banner reports back to the SDK.
 */
public interface CustomEventBannerListener {
    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
