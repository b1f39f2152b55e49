/*
 * In-album ad slot that uses the in-album banner type. Whatever its adapter position, it reports
 * the 300x250 ad item type to the feed adapter.
 */
package com.fenbelio.mobile.engine.ads.banner

import com.fenbelio.mobile.feed.BaseFeedAdapter
import com.fenbelio.mobile.feed.BaseFeedAdapterItem
import com.fenbelio.mobile.gallery.inside.models.BaseImageViewModel

class InAlbumAdViewModel(
    val adapterPosition: Int,
) : AdViewModel(ImgurBannerAd.ImgurBannerAdType.AD_IN_ALBUM), BaseImageViewModel, BaseFeedAdapterItem {

    override fun getFeedItemType(): BaseFeedAdapter.FeedItemType {
        return BaseFeedAdapter.FeedItemType.ITEM_AD_300_X_250
    }
}
