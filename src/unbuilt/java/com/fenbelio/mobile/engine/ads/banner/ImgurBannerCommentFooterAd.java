/*
 * Comment-footer variant of the comment banner ad: reports AD_COMMENT_FOOTER and takes its
 * optional listener and topic in the constructor, skipping either when null, instead of through
 * the Builder.
 */
package com.fenbelio.mobile.engine.ads.banner;

public class ImgurBannerCommentFooterAd extends ImgurBannerCommentAd {

    ImgurBannerCommentFooterAd(ImgurAdLoader loader, Listener listener, String topic) {
        super(loader);
        if (listener != null) {
            addListener(listener);
        }
        if (topic != null) {
            this.loader.setTopic(topic);
        }

        loader.setAdViewBrokenListener(() -> {
            loader.release();
            loadNewAd();
        });
    }


    @Override
    public ImgurBannerAdType getAdType() {
        return ImgurBannerAdType.AD_COMMENT_FOOTER;
    }
}
