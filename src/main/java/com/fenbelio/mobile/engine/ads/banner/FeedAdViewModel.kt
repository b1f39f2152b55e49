/*
 * Feed ad slot with the banner type fixed to the 320x50 feed size. It keeps its adapter position
 * and reports whatever feed item type it was built with.
 */
package com.fenbelio.mobile.engine.ads.banner

import com.fenbelio.mobile.feed.BaseFeedAdapter
import com.fenbelio.mobile.feed.BaseFeedAdapterItem
import com.fenbelio.mobile.gallery.inside.models.BaseImageViewModel

class FeedAdViewModel(
    val adapterPosition: Int,
    val itemType: BaseFeedAdapter.FeedItemType,
) : AdViewModel(ImgurBannerAd.ImgurBannerAdType.AD_FEED_320_X_50), BaseImageViewModel, BaseFeedAdapterItem {

    override fun getFeedItemType(): BaseFeedAdapter.FeedItemType {
        return itemType
    }
}
