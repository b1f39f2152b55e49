package com.amazon.device.ads;

/**
 * Stand-in for Amazon's Publisher Services (APS) SDK registration (the SDK is served by no
 * registry here). No app key is registered and there is no APS bidding service, so the SDK is
 * never initialized.
 */
public final class AdRegistration {
    private AdRegistration() {
    }

    public static boolean isInitialized() {
        return false;
    }
}
