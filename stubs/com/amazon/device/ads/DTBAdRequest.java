package com.amazon.device.ads;

/**
 * Stand-in for Amazon APS's bid request (the SDK is served by no registry here), made for an ad
 * network; with no APS bidding service here, no request is sent.
 */
public final class DTBAdRequest {
    private final DTBAdNetworkInfo adNetworkInfo;

    public DTBAdRequest(DTBAdNetworkInfo adNetworkInfo) {
        this.adNetworkInfo = adNetworkInfo;
    }
}
