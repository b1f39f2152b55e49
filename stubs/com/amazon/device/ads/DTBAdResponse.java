package com.amazon.device.ads;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Amazon APS's bid response (the SDK is served by no registry here). No APS bidding
 * service answers here, so a response holds no bid: no ad, no price points, no targeting.
 */
public class DTBAdResponse {
    public int getAdCount() {
        return 0;
    }

    public String getPricePoints(DTBAdSize adSize) {
        return null;
    }

    public Map<String, List<String>> getDefaultDisplayAdsRequestCustomParams() {
        return Collections.emptyMap();
    }
}
