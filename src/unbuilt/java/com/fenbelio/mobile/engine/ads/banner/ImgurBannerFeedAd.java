/*
 * Presents one ImgurAdLoader as an ImgurBannerAd of fixed size. The size enum chooses the pixel
 * dimensions for each load and the reported ad type. Listener calls go straight to the loader,
 * which holds a single listener slot. A broken-view handler releases the loader and reloads;
 * loadFeedAd then builds a fresh view because release cleared the old one.
 */
package com.fenbelio.mobile.engine.ads.banner;

import android.view.View;

class ImgurBannerFeedAd implements ImgurBannerAd {
    public enum AdSize {
        AD_300_X_250, AD_320_X_50
    }

    private final ImgurAdLoader loader;
    private final AdSize adSize;
    /**
     * Stays zero until the first loadNewAd, so before any load getMillisSinceLastLoad returns the
     * full current epoch time.
     */
    private long lastLoadTimeMillis;

    public ImgurBannerFeedAd(ImgurAdLoader loader, AdSize adSize) {
        this.loader = loader;
        this.adSize = adSize;

        // ImgurMoPubView volunteers a "i'm broken" event which we use to reset the ad and request another
        loader.setAdViewBrokenListener(() -> {
            // loader.release does not clear the loader's listener, so the current listener also
            // receives events from the replacement ad.
            loader.release();
            loadNewAd();
        });
    }

    @Override
    public void addListener(Listener listener) {
        loader.setAdListener(listener);
    }

    @Override
    public ImgurBannerAdType getAdType() {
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
        return loader != null && loader.hasListener();
    }

    @Override
    public void loadNewAd() {
        switch (adSize) {
            case AD_320_X_50:
                loader.loadFeedAd(320, 50);
                break;
            case AD_300_X_250:
                loader.loadFeedAd(300, 250);
            default:
                break;
        }

        // Stamped when the request starts, not when an ad arrives or fails.
        lastLoadTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void release() {
        // The loader destroys the view and stops any pending Amazon request; removeListeners then
        // empties the listener slot.
        loader.release();
        removeListeners();
    }

    @Override
    public void removeListener(Listener listener) {
        // The loader keeps only one listener, so the slot is cleared whichever listener is passed.
        loader.setAdListener(null);
    }

    @Override
    public void removeListeners() {
        loader.setAdListener(null);
    }
}
