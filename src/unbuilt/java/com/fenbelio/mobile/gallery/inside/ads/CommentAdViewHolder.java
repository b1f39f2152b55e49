/*
 * Shows a banner ad in a list row and swaps a placeholder image for the ad view using fades. When
 * bind gets the same ad as last time, it tries to refresh the view already in the container and
 * only reattaches the ad view if that refresh reports failure. A new ad is stored and given the
 * holder's single listener if it has none. Every non-null bind also records an impression.
 */
package com.fenbelio.mobile.gallery.inside.ads;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ads.banner.ImgurBannerAd;
import com.fenbelio.mobile.analytics.AdAnalytics;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.FabricUtils;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.mopub.mobileads.MoPubView;

import h.a.a_2;

/**
 * ViewHolder that hosts an ad banner in the Gallery Inside comment header
 */
public class CommentAdViewHolder extends BaseViewHolder<ImgurBannerAd> {
    private final ViewGroup adContainer;
    private final AppCompatImageView bannerBackground;

    /**
     * Last ad passed to bind. The next call compares against it to tell a rebind of the same ad
     * from a new one.
     */
    private ImgurBannerAd boundBannerAd;
    /**
     * Result of the last in-place refresh. It is written only when the same ad is bound again.
     */
    private boolean adViewLoaded;
    /**
     * Created lazily on the first new ad that lacks a listener, then reused for every later ad
     * this holder attaches to.
     */
    private AdListener adListener;

    public CommentAdViewHolder(View itemView) {
        super(itemView);
        this.adContainer = (ViewGroup) itemView.findViewById(R.id.ad_container);
        this.bannerBackground = (AppCompatImageView) itemView.findViewById(R.id.banner_background);

        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.charcoalKahn));
    }

    @Override
    public void bind(ImgurBannerAd ad) {
        if (ad == null) {
            return;
        }
        // The placeholder is shown while the ad is resolved and hidden again once a view is
        // refreshed or attached.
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
                if (adListener == null) {
                    adListener = new AdListener();
                }
                boundBannerAd.addListener(adListener);
            }
        }

        // A new ad always attaches its view. The same ad does so only when refreshExistingAd
        // returned false, for example a reused ad whose refresh fails.
        if (!adViewLoaded || !reusedAd) {
            bindAdView(boundBannerAd);
        }

        AdAnalytics.trackAdImpression(null);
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
                // If the ad view is not a MoPubView, the cast throws ClassCastException, which the
                // catch passes to the reporting call.
                MoPubView mpView = (MoPubView) adView;
                adContainer.addView(mpView);
                // Hidden right after it is added, so the fade-in that follows starts from an
                // invisible view.
                mpView.setVisibility(View.INVISIBLE);
                AnimationUtils.fadeIn(mpView);
            } catch (Exception e) {
                FabricUtils.crashInDebugAndLogToFabricInProd("Failed to load comment header banner ad" + e.getMessage());
            }
        }
    }

    /**
     * Listener for us to track analytics
     */
    static class AdListener implements ImgurBannerAd.Listener {

        /**
         * Static, so it holds no reference to the holder; each event is forwarded to analytics
         * with a null argument.
         */
        @Override
        public void onAdError(int code, String message) {
            a_2.b("CommentAdViewHolder: onAdError %d %s ", code, message);
            AdAnalytics.trackAdFailed(null, code);
        }

        @Override
        public void onAdLoaded(Object pAd) {
            a_2.b("CommentAdViewHolder: onAdLoaded");
            AdAnalytics.trackAdLoad(null);
        }

        @Override
        public void onAdClicked(Object ad) {
            AdAnalytics.trackAdClicked(null);
        }
    }
}
