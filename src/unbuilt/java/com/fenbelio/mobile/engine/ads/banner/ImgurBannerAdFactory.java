/*
 * Builds banner ads for two placements, 320x50 feed and 300x250 in-album. Each wraps a feed-type
 * ImgurAdLoader around a MoPub ad unit id read from string resources. Both methods return null
 * until the shared MoPub wrapper reports it is initialized. Nothing is loaded here; the returned
 * ad holds an unloaded view until loadNewAd is called.
 */
package com.fenbelio.mobile.engine.ads.banner;

import android.content.Context;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.ads.mopub.ImgurMopub;

public class ImgurBannerAdFactory {

    /**
     * Resolved once when the class loads, so the application component must exist before any
     * factory method is first used.
     */
    static final ImgurMopub imgurMopub = ImgurApplication.component().ads().getImgurMopub();

    /**
     * Returns null while MoPub is not initialized, so callers must handle null.
     */
    public static ImgurBannerAd createFeedAd() {
        if (!imgurMopub.isInitialized()) {
            return null;
        }

        Context context = ImgurApplication.getAppContext();
        String feedAdId = context.getString(R.string.mobpub_320_x_50_display_ad_id);
        ImgurBannerFeedAd.AdSize adSize = ImgurBannerFeedAd.AdSize.AD_320_X_50;
        // guaranteeAdView stays at its default of true, so build() already creates the MoPubView
        // for this id.
        ImgurAdLoader loader = new ImgurAdLoader.Builder(ImgurAdLoader.ImgurAdLoaderType.FEED_AD_LOADER)
                .setDisplayAdId(feedAdId)
                .build();
        return new ImgurBannerFeedAd(loader, adSize);
    }

    public static ImgurBannerAd createInAlbumAd() {
        if (!imgurMopub.isInitialized()) {
            return null;
        }

        Context context = ImgurApplication.getAppContext();
        String inAlbumAdId = context.getString(R.string.mobpub_300_x_250_display_ad_id);
        // AD_300_X_250 later maps to AD_IN_ALBUM in getAdType and to a 300x250 request in
        // loadNewAd.
        ImgurBannerFeedAd.AdSize adSize = ImgurBannerFeedAd.AdSize.AD_300_X_250;
        ImgurAdLoader loader = new ImgurAdLoader.Builder(ImgurAdLoader.ImgurAdLoaderType.FEED_AD_LOADER)
                .setDisplayAdId(inAlbumAdId)
                .build();
        return new ImgurBannerFeedAd(loader, adSize);
    }
}
