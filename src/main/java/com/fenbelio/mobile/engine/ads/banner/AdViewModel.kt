/*
 * Base model for a banner ad slot that holds its ad type and builds its view on demand. getAdView
 * returns null for subscribed users or when the BrireNo SDK says no ads should show. Otherwise it
 * resolves the fetch use case from Koin on each call and returns its view.
 */
package com.fenbelio.mobile.engine.ads.banner

import ai.brireno.medialabads2.BrireNoAds
import android.view.View
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.engine.ads.banner.domain.FetchFeedAdViewUseCase
import org.koin.core.component.KoinComponent

open class AdViewModel(
    val adType: ImgurBannerAd.ImgurBannerAdType,
) : KoinComponent {

    fun getAdView(): View? {
        if (AdsFeatureFlags.isUserSubscribed()) return null

        if (!BrireNoAds.getInstance().shouldShowAds) {
            return null
        }

        // Resolves the use case through the dependency container
        val useCase: FetchFeedAdViewUseCase =
            getKoin().get(FetchFeedAdViewUseCase::class, null, null)
        return useCase.execute()
    }
}
