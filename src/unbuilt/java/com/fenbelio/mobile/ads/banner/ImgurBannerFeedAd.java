/*
 * Feed or in-album banner whose size picks both its reported ad type and the dimensions it
 * requests. Listeners go straight to the loader through setAdListener rather than into a list
 * here. A broken ad view causes a release and a fresh load.
 */
package com.fenbelio.mobile.ads.banner;

import android.view.View;

/* package */ class ImgurBannerFeedAd implements ImgurBannerAd {
    private final ImgurAdLoader loader;
    private final AdSize adSize;
    private long lastLoadTimeMillis;

    public ImgurBannerFeedAd(ImgurAdLoader loader, AdSize size) {
        this.loader = loader;
        this.adSize = size;

        loader.setAdViewBrokenListener(() -> {
            loader.release();
            loadNewAd();
        });
    }

    @Override
    public void addListener(Listener listener) {
        // Passes the listener to loader.setAdListener.
        loader.setAdListener(listener);
    }

    @Override
    public ImgurBannerAdType getAdType() {
        // Only AD_300_X_250 maps to in-album; AD_320_X_50 maps to the 320 by 50 feed type.
        if (adSize == AdSize.AD_300_X_250) {
            return ImgurBannerAdType.AD_IN_ALBUM;
        }

        return ImgurBannerAdType.AD_FEED_320_X_50;
    }

    @Override
    public View getAdView() {
        return loader.getAdView();
    }

    @Override
    public long getMillisSinceLastLoad() {
        return System.currentTimeMillis() - lastLoadTimeMillis;
    }

    @Override
    public boolean hasListener() {
        // Reports the loader's own listener state.
        return loader != null && loader.hasListener();
    }

    @Override
    public void loadNewAd() {
        switch (adSize) {
            case AD_320_X_50:
                loader.loadFeedAd(320, 50);
                break;
            case AD_300_X_250:
            // Any size without its own case falls back to 300 by 250.
            default:
                loader.loadFeedAd(300, 250);
                break;
        }
        lastLoadTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void release() {
        loader.release();
        removeListeners();
    }

    @Override
    public void removeListener(Listener listener) {
        // Ignores the argument and clears whatever listener the loader has.
        loader.setAdListener(null);
    }

    @Override
    public void removeListeners() {
        loader.setAdListener(null);
    }

    public enum AdSize {
        AD_300_X_250,
        AD_320_X_50
    }
}
