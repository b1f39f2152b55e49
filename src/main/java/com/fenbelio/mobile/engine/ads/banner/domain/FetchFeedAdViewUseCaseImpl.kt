/*
 * Gets the feed ad by asking the banner repository for the in-album type. Any null result from the
 * repository is passed straight back to the caller.
 */
package com.fenbelio.mobile.engine.ads.banner.domain

import android.view.View
import com.fenbelio.mobile.engine.ads.banner.repository.BannerAdRepository
import com.fenbelio.mobile.engine.ads.banner2.BannerAd

class FetchFeedAdViewUseCaseImpl(private val repo: BannerAdRepository) : FetchFeedAdViewUseCase {

    override fun execute(): android.view.View? {
        return repo.getAdView(BannerAd.Type.IN_ALBUM)
    }
}
