/*
 * Gallery item for an in-album banner ad slot that holds an int position and wraps an optional
 * ImgurBannerAd set through setInAlbumAd. All ad calls except getAdType go to the wrapped ad;
 * before one is attached they do nothing, and the getters return null or false.
 */
package com.fenbelio.mobile.gallery.inside.models;

import android.view.View;

import com.fenbelio.mobile.ads.banner.ImgurBannerAd;

public class AdViewModel extends BaseImageViewModel implements ImgurBannerAd {

    private int position;
    /**
     * Null until setInAlbumAd is called; every forwarding method below checks it first.
     */
    private ImgurBannerAd bannerAd;

    public AdViewModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Package-private, so only this package can change the position after construction.
     */
    void setPosition(int position) {
        this.position = position;
    }

    public void setInAlbumAd(ImgurBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    public ImgurBannerAd getInAlbumAd() {
        return bannerAd;
    }

    @Override
    public ImgurBannerAdType getAdType() {
        // Reported even when no ad is attached.
        return ImgurBannerAdType.AD_IN_ALBUM;
    }

    @Override
    public void loadNewAd() {
        if (bannerAd != null) bannerAd.loadNewAd();
    }

    @Override
    public void addListener(Listener listener) {
        if (bannerAd != null) bannerAd.addListener(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        if (bannerAd != null) bannerAd.removeListener(listener);
    }

    @Override
    public boolean hasListener() {
        return bannerAd != null && bannerAd.hasListener();
    }

    @Override
    public void removeListeners() {
        // Goes through hasListener, so the wrapped ad is asked to clear listeners only when it
        // exists and reports having one.
        if (hasListener()) bannerAd.removeListeners();
    }

    @Override
    public View getAdView() {
        if (bannerAd != null) return bannerAd.getAdView();
        return null;
    }

    @Override
    public void release() {
        if (bannerAd != null) bannerAd.release();
    }
}
