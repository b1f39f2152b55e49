/*
 * Adapts MoPubView banner callbacks to one ImgurBannerAd.Listener. Clicks, failures and loads are
 * forwarded; collapse and expand are not. Each callback first passes a message to b_2.a.
 */
package com.fenbelio.mobile.ads.banner;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import n.a.b_2;

class BannerAdListener implements MoPubView.BannerAdListener {
    /**
     * May be null; every forwarding call checks it.
     */
    private final ImgurBannerAd.Listener listener;

    public BannerAdListener(ImgurBannerAd.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onBannerClicked(MoPubView moPubView) {
        b_2.a("Banner ad clicked", new Object[0]);
        if (listener != null) {
            listener.onAdClicked(moPubView);
        }
    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {
        b_2.a("Banner ad collapsed", new Object[0]);
    }

    @Override
    public void onBannerExpanded(MoPubView moPubView) {
        b_2.a("Banner ad expanded", new Object[0]);
    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode errorCode) {
        b_2.a("Banner ad failed: error=%s", errorCode.name());
        if (listener != null) {
            // The view's id is passed as the error code and the MoPub error's enum name as the
            // message.
            listener.onAdError(moPubView.getId(), errorCode.name());
        }
    }

    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        b_2.a("Banner ad loaded", new Object[0]);
        if (listener != null) {
            listener.onAdLoaded(moPubView);
        }
    }
}
