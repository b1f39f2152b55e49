/*
 * Implements BidRequest from an Android Context. The constructor captures the display's pixel
 * width and height as the device size and loads the interstitial formats once. Three methods
 * delegate to BidRequestDefaults, passing this instance.
 */
package com.valtator.request;

import android.content.Context;

import com.valtator.openrtb.impression.AndroidFormat;
import com.valtator.openrtb.impression.Impressions.ImpressionParams;

public final class ContextBidRequest implements BidRequest {
    public final AndroidFormat deviceSize;
    public final AndroidFormat[] interstitialFormats;
    public final Context context;

    public ContextBidRequest(Context context) {
        this.context = context;
        // The size is read from the display metrics only at construction and the field is final,
        // so a later rotation or resize does not change deviceSize.
        deviceSize = new AndroidFormat(
                this.context.getResources().getDisplayMetrics().widthPixels,
                this.context.getResources().getDisplayMetrics().heightPixels
        );
        interstitialFormats = AndroidFormat.loadDefaultInterstitialSizes(this.context);
    }

    @Override public boolean allowInsecure() { return BidRequestDefaults.allowInsecure(this); }
    @Override public int[] defaultPlaybackMethods() { return BidRequestDefaults.defaultPlaybackMethods(this); }
    @Override public AndroidFormat deviceSize() { return deviceSize; }
    @Override public ImpressionParams fillInterstitialAd(String appId, boolean fullscreen, boolean rewarded) {
        return BidRequestDefaults.fillInterstitialAd(this, appId, fullscreen, rewarded);
    }
    @Override public AndroidFormat[] interstitialFormats() { return interstitialFormats; }

}
