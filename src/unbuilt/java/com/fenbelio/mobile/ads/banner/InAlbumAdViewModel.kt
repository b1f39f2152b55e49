/*
 * An in-album ad slot at a stored adapter position that takes AD_IN_ALBUM ads from the repo.
 */
package com.fenbelio.mobile.ads.banner

import com.fenbelio.mobile.ads.banner.ImgurBannerAd.ImgurBannerAdType
import com.fenbelio.mobile.feed.BaseFeedAdapter
import com.fenbelio.mobile.feed.BaseFeedAdapterItem
import com.fenbelio.mobile.gallery.inside.models.BaseImageViewModel

class InAlbumAdViewModel(val adapterPosition: Int)
    : AdViewModel(ImgurBannerAdType.AD_IN_ALBUM),
        BaseImageViewModel,
        BaseFeedAdapterItem {

    /**
     * Always reports the 300x250 feed item type, whatever the position.
     */
    override fun getFeedItemType(): BaseFeedAdapter.FeedItemType {
        return BaseFeedAdapter.FeedItemType.ITEM_AD_300_X_250
    }
}
