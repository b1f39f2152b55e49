/*
 * Adapts MoPub banner view callbacks into ImgurBannerAd.Listener calls. Only click, load and
 * failure are forwarded; collapse and expand end at their a.a call.
 */
package com.fenbelio.mobile.engine.ads.banner;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import q.a.a;

/**
 * Mopub Banner ad listener
 */
class BannerAdListener implements MoPubView.BannerAdListener {
    /**
     * May be null; every forwarding callback checks it first, so without a listener only the a.a
     * calls run.
     */
    private final ImgurBannerAd.Listener listener;

    public BannerAdListener(ImgurBannerAd.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        a.a("Banner ad clicked");

        if (this.listener != null) {
            this.listener.onAdClicked(banner);
        }
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        a.a("Banner ad collapsed");
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        a.a("Banner ad expanded");
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        // errorCode must be non-null, because name() is called here before the listener check.
        a.a("Banner ad failed: error=%s", errorCode.name());

        if (this.listener != null) {
            // The id passed on is the view's int id, and the message is the error enum constant's
            // name.
            this.listener.onAdError(banner.getId(), errorCode.name());
        }
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        a.a("Banner ad loaded");

        if (this.listener != null) {
            this.listener.onAdLoaded(banner);
        }
    }
}
