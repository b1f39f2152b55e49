/*
 * Comment ad that reports the footer position, attaching an optional listener and topic after the
 * base constructor and installing a broken-view reload handler again.
 */
package com.fenbelio.mobile.ads.banner;

public class ImgurBannerCommentFooterAd extends ImgurBannerCommentAd {

    /* package */ ImgurBannerCommentFooterAd(ImgurAdLoader loader, ImgurBannerAd.Listener commentAdFooterListener, String topicName) {
        super(loader);

        // Nulls are skipped, so a null topic leaves the loader's topic unchanged.
        if (commentAdFooterListener != null) addListener(commentAdFooterListener);
        if (topicName != null) this.loader.setTopic(topicName);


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
