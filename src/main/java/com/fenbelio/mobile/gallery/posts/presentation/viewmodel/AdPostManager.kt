/*
 * Fetches a promoted post on a background coroutine and hands a complete result to the grid view
 * model. It also relays ad feature-flag subscription changes to that view model. The manager
 * registers itself as a flag listener when constructed, and onCleared is the matching call that
 * removes it.
 */
package com.fenbelio.mobile.gallery.posts.presentation.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

import com.fenbelio.mobile.ads.direct.promotedpost.PromotedPostData
import com.fenbelio.mobile.ads.direct.promotedpost.domain.GetPromotedPostUseCase
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.engine.analytics.PromotedPostAnalytics
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel

import timber.log.Timber

/**
 * Fetches the Promoted Post tile and adds it to [GalleryGridViewModel].
 */
class AdPostManager(val viewModel: GalleryGridViewModel) : KoinComponent, AdsFeatureFlags.Listener {

    /**
     * Resolved from Koin at construction, so a definition for the use case must be registered
     * before any manager is built.
     */
    private val getPromotedPostUseCase: GetPromotedPostUseCase = getKoin().get()
    private var isAdLoading = false

    init {
        AdsFeatureFlags.addListener(this)
    }

    /**
     * Forwards the flag change to the view model without doing any work of its own.
     */
    override fun onSubscriptionSettingsChanged() {
        viewModel.onSubscriptionSettingsChanged()
    }

    fun loadAd(expectedAdPosition: Int, forceLoad: Boolean) {
    }

    private fun fetchAndInsertPromotedPost(nextAdPos : Int, forceLoad: Boolean){
        // A new scope on Dispatchers.Default is not tied to any lifecycle, so onCleared does not
        // cancel it. addPromotedPost is therefore called from a background thread.
        CoroutineScope(Dispatchers.Default).launch {
            // The result destructures into ad data and a post model. Both must be non-null before
            // the ad is tracked and inserted. A success with a null part is only logged, while
            // onFailure also records nextAdPos in PostAnalytics.
            getPromotedPostUseCase(forceLoad).onSuccess { result ->
                val (adContent: PromotedPostData?, adPostModel: PostModel?) = result
                Timber.d("Promoted Post: NativeAd: $adContent")
                if (adContent != null && adPostModel != null) {
                    PromotedPostAnalytics.trackLoaded(
                        hash = adContent.hash,
                        advertiser = adContent.advertiser
                    )
                    Timber.i("Promoted Post: Setting Promoted post at position %d", nextAdPos)
                    viewModel.addPromotedPost(adPostModel, adContent)
                    isAdLoading = false
                } else {
                    Timber.e("Promoted Post: Failed to load ad")
                    isAdLoading = false
                }
            }.onFailure { error ->
                PostAnalytics.addPromotedPostEligibleFailedAt(nextAdPos)
                Timber.e("Promoted Post: Failed to load ad", error)
                isAdLoading = false
            }
        }
    }

    fun onCleared() {
        AdsFeatureFlags.removeListener(this)
    }
}
