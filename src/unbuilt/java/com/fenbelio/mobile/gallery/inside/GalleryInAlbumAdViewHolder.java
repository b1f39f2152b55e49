/*
 * Binds an in-album banner ad into its container, showing a background placeholder until the ad
 * view is attached. The bound model is kept so a rebind with an equal model refreshes the ad
 * already in the container, while a new model has its ad view attached again. Each ad without a
 * listener gets an AdListener that reports load, error and click events to analytics.
 */
package com.fenbelio.mobile.gallery.inside;

import android.view.View;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ads.banner.ImgurBannerAd;
import com.fenbelio.mobile.analytics.AdAnalytics;
import com.fenbelio.mobile.gallery.inside.models.AdViewModel;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.FabricUtils;
import com.fenbelio.mobile.view.AspectRatioFrameLayout;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.mopub.mobileads.MoPubView;

import h.a.a_2;

/**
 * Gallery in album ad viewholder.
 */
public class GalleryInAlbumAdViewHolder extends BaseViewHolder<AdViewModel> {

    private final View adBackground;
    private final AspectRatioFrameLayout adContainer;

    /**
     * Result of refreshing the existing ad; it is only updated when the same model is rebound.
     */
    private boolean adViewLoaded;
    private AdViewModel boundViewModel;// ad view model of the currently bound view holder

    public GalleryInAlbumAdViewHolder(View itemView) {
        super(itemView);

        adBackground = itemView.findViewById(R.id.ad_background);
        adContainer = (AspectRatioFrameLayout) itemView.findViewById(R.id.in_album_ad_container);
    }

    @Override
    public void bind(AdViewModel adViewModel) {
        // Models without an in-album ad are ignored and keep the previous binding.
        if (adViewModel.getInAlbumAd() == null) {
            return;
        }

        ImgurBannerAd inAlbumAd = null;
        // This adds a listener to the previously bound ad, before the incoming model is compared
        // with it.
        if (boundViewModel != null) {
            inAlbumAd = boundViewModel.getInAlbumAd();
            if (!inAlbumAd.hasListener()) {
                inAlbumAd.addListener(new AdListener());
            }
        }

        // The placeholder is shown again while the ad view is refreshed or attached.
        if (adBackground.getVisibility() == View.GONE) {
            AnimationUtils.fadeIn(adBackground);
        }

        // False on the first bind, since boundViewModel is still null.
        boolean sameAdViewModel = adViewModel.equals(boundViewModel);
        if (sameAdViewModel) {
            // adding same ad view, just refresh it if needed
            adViewLoaded = ImgurBannerAd.refreshExistingAd(adContainer);
            AnimationUtils.fadeOutAndSetGone(adBackground);
        } else {
            boundViewModel = adViewModel;
            inAlbumAd = boundViewModel.getInAlbumAd();
            if (!inAlbumAd.hasListener()) {
                inAlbumAd.addListener(new AdListener());
            }
        }

        // The ad view is attached whenever the model changed, or when refreshing the same model's
        // ad reported false.
        if (!adViewLoaded || !sameAdViewModel) {
            bindAdView(inAlbumAd);
        }
    }

    private void bindAdView(ImgurBannerAd inAlbumAd) {
        if (inAlbumAd == null) {
            return;
        }

        final View inAlbumAdView = inAlbumAd.getAdView();
        if (inAlbumAdView != null) {
            AnimationUtils.fadeOutAndSetGone(adBackground);
            // Called before addView, since ViewGroup.addView throws when the child still has a
            // parent.
            ImgurBannerAd.sanitizeAdViewParent(inAlbumAdView);
            try {
                MoPubView inAlbumMoPubView = (MoPubView) inAlbumAdView;
                adContainer.addView(inAlbumMoPubView);
                // Starts invisible, so the fade-in begins from a hidden view.
                inAlbumMoPubView.setVisibility(View.INVISIBLE);
                AnimationUtils.fadeIn(inAlbumMoPubView);
            } catch (Exception e) {
                FabricUtils.crashInDebugAndLogToFabricInProd("Failed to load comment footer banner ad" + e.getMessage());
            }
        }
    }

    /**
     * Static, so it holds no reference to a view holder; every tracking call passes null as its
     * first argument.
     */
    static class AdListener implements ImgurBannerAd.Listener {
        @Override
        public void onAdError(int errCode, String errMsg) {
            a_2.b("GalleryInAlbumAdViewHolder: onAdError %d %s ", errCode, errMsg);
            AdAnalytics.trackAdFailed(null, errCode);
        }

        @Override
        public void onAdLoaded(Object adView) {
            a_2.b("GalleryInAlbumAdViewHolder: onAdLoaded");
            AdAnalytics.trackAdLoad(null);
        }

        @Override
        public void onAdClicked(Object o) {
            AdAnalytics.trackAdClicked(null);
        }
    }
}
