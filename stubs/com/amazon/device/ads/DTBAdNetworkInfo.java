package com.amazon.device.ads;

/**
 * Stand-in for Amazon APS's ad network info (the SDK is served by no registry here): which
 * mediation network a bid request is made for.
 */
public final class DTBAdNetworkInfo {
    private final String adNetworkName;

    public DTBAdNetworkInfo(String adNetworkName) {
        this.adNetworkName = adNetworkName;
    }
}
