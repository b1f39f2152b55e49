package com.fenbelio.mobile.ads.banner

import com.fenbelio.mobile.ads.banner.ImgurBannerAd.ImgurBannerAdType
import com.fenbelio.mobile.feed.BaseFeedAdapter
import com.fenbelio.mobile.feed.BaseFeedAdapterItem
import com.fenbelio.mobile.gallery.inside.models.BaseImageViewModel

/**
 * A feed AdViewModel that carries its adapter position and the feed item type it reports.
 */
class FeedAdViewModel(val adapterPosition: Int, val itemType: BaseFeedAdapter.FeedItemType)
    : AdViewModel(ImgurBannerAdType.AD_FEED_320_X_50),
        BaseImageViewModel,
        BaseFeedAdapterItem {

    /**
     * Returns the row type given at construction, so one 320x50 ad model can back different feed
     * rows.
     */
    override fun getFeedItemType(): BaseFeedAdapter.FeedItemType {
        return itemType
    }
}
