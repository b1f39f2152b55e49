/*
 * Hosts a banner ad in a row whose container is an AspectRatioFrameLayout, fading out a
 * placeholder image once the ad view is shown. Rebinding the ad that was bound last tries an
 * in-place refresh and reattaches the ad view only if that refresh fails. A new ad is stored and,
 * if it has no listener, gets a fresh analytics listener.
 */
package com.fenbelio.mobile.gallery.inside.ads;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ads.banner.ImgurBannerAd;
import com.fenbelio.mobile.analytics.AdAnalytics;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.FabricUtils;
import com.fenbelio.mobile.view.AspectRatioFrameLayout;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.mopub.mobileads.MoPubView;

import h.a.a_2;

/**
 * ViewHolder that hosts an ad banner in the Gallery Inside comments footer
 */
public class CommentsFooterAdViewHolder extends BaseViewHolder<ImgurBannerAd> {
    private final AspectRatioFrameLayout adContainer;
    private final AppCompatImageView bannerBackground;

    /**
     * Last ad passed to bind, used to detect a rebind of the same ad.
     */
    private ImgurBannerAd boundBannerAd;
    /**
     * Set only by the in-place refresh of a reused ad.
     */
    private boolean adViewLoaded;

    public CommentsFooterAdViewHolder(View itemView) {
        super(itemView);
        this.adContainer = (AspectRatioFrameLayout) itemView.findViewById(R.id.ad_container);
        this.bannerBackground = (AppCompatImageView) itemView.findViewById(R.id.banner_background);
    }

    @Override
    public void bind(ImgurBannerAd ad) {
        if (ad == null) {
            return;
        }
        // The placeholder comes back while the ad is resolved.
        if (bannerBackground.getVisibility() == View.GONE) {
            AnimationUtils.fadeIn(bannerBackground);
        }

        boolean reusedAd = false;
        if (ad.equals(boundBannerAd)) {
            reusedAd = true;
            adViewLoaded = ImgurBannerAd.refreshExistingAd(adContainer);
            AnimationUtils.fadeOutAndSetGone(bannerBackground);
        } else {
            boundBannerAd = ad;
            if (!boundBannerAd.hasListener()) {
                // A new listener is created for each new ad that has none. Because the class is
                // static, it keeps no reference to this holder.
                boundBannerAd.addListener(new AdListener());
            }
        }

        // New ads always attach their view. A reused ad is reattached only when its refresh
        // returned false.
        if (!adViewLoaded || !reusedAd) {
            bindAdView(boundBannerAd);
        }
    }

    private void bindAdView(ImgurBannerAd ad) {
        if (ad == null) {
            return;
        }

        View adView = ad.getAdView();
        if (adView != null) {
            AnimationUtils.fadeOutAndSetGone(bannerBackground);
            ImgurBannerAd.sanitizeAdViewParent(adView);
            try {
                // A non-MoPubView ad view makes the cast throw, and the catch reports the message.
                MoPubView mpView = (MoPubView) adView;
                adContainer.addView(mpView);
                // Starts invisible so the following fade-in begins from hidden.
                mpView.setVisibility(View.INVISIBLE);
                AnimationUtils.fadeIn(mpView);
            } catch (Exception e) {
                FabricUtils.crashInDebugAndLogToFabricInProd("Failed to load comment footer banner ad" + e.getMessage());
            }
        }
    }

    /**
     * Listener for us to track analytics
     */
    static class AdListener implements ImgurBannerAd.Listener {

        /**
         * Each callback forwards the event to analytics with a null first argument.
         */
        @Override
        public void onAdError(int code, String message) {
            a_2.b("CommentsFooterAdViewHolder: onAdError %d %s ", code, message);
            AdAnalytics.trackAdFailed(null, code);
        }

        @Override
        public void onAdLoaded(Object pAd) {
            a_2.b("CommentsFooterAdViewHolder: onAdLoaded");
            AdAnalytics.trackAdLoad(null);
        }

        @Override
        public void onAdClicked(Object ad) {
            AdAnalytics.trackAdClicked(null);
        }
    }
}
