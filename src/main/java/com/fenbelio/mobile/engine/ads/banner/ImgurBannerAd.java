package com.fenbelio.mobile.engine.ads.banner;

public interface ImgurBannerAd {

    /**
     * getId returns the fixed id, not the ordinal, so reordering constants changes nothing.
     */
    enum ImgurBannerAdType {
        AD_IN_ALBUM(2),  // equivalent to Album's banner ad type
        AD_FEED_320_X_50(3);  // equivalent to Feed's banner ad type

        private final int id;

        ImgurBannerAdType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
