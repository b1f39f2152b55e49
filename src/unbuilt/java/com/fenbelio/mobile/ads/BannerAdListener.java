/*
 * Passes MoPub banner events on to an optional ImgurAdListener given at construction. A load or a
 * click hands over the MoPubView itself. A failure hands over the view's id and the error code's
 * enum name. Expand and collapse events only go to a_2.b.
 */
package com.fenbelio.mobile.ads;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import g.a.a_2;

public class BannerAdListener implements MoPubView.BannerAdListener {
    private final ImgurAdLoader.ImgurAdListener imgurAdListener;

    public BannerAdListener(ImgurAdLoader.ImgurAdListener adListener) {
        this.imgurAdListener = adListener;
    }

    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        a_2.b("Banner ad loaded");
        if (imgurAdListener != null) {
            imgurAdListener.onAdLoaded(moPubView);
        }
    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
        a_2.b("Banner ad failed: error=%s", moPubErrorCode.name());
        if (imgurAdListener != null) {
            // The errorCode argument is the view's id from getId, not a number taken from the
            // MoPub error; the message is the constant's name from name().
            imgurAdListener.onAdError(moPubView.getId(), moPubErrorCode.name());
        }
    }

    @Override
    public void onBannerClicked(MoPubView moPubView) {
        a_2.b("Banner ad clicked");
        if (imgurAdListener != null) {
            imgurAdListener.onAdClicked(moPubView);
        }
    }

    @Override
    public void onBannerExpanded(MoPubView moPubView) {
        a_2.b("Banner ad expanded");
    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {
        a_2.b("Banner ad collapsed");
    }
}
