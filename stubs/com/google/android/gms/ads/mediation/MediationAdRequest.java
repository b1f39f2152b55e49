package com.google.android.gms.ads.mediation;

/**
 * Stand-in for Google Mobile Ads' mediation ad request (the SDK is not served on Maven Central):
 * what the SDK hands a custom event with its request; no member is read.
 */
public interface MediationAdRequest {
}
