/*
 * Declares what a bid request source must supply: an insecure-traffic flag, playback methods,
 * device size, interstitial formats and interstitial impression parameters built from an app id.
 */
package com.valtator.request;

import com.valtator.openrtb.impression.AndroidFormat;
import com.valtator.openrtb.impression.Impressions.ImpressionParams;

/**
 * @see BidRequestDefaults
 * @see ContextBidRequest
 */
public interface BidRequest {
    int[] DEFAULT_PLAYBACK_METHOD = { 0x2 };

    boolean allowInsecure();

    int[] defaultPlaybackMethods();

    AndroidFormat deviceSize();

    ImpressionParams fillInterstitialAd(String appId, boolean fullscreen, boolean rewarded);

    AndroidFormat[] interstitialFormats();
}
