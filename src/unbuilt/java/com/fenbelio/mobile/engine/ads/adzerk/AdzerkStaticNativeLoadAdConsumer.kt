package com.fenbelio.mobile.engine.ads.adzerk

import com.fenbelio.mobile.engine.ads.model.fetch.PromotedPost
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * An on success callback for AdzerkStaticNative loading an ad.
 */
internal class AdzerkStaticNativeLoadAdConsumer(private val nativeAd: AdzerkPromotedPost.AdzerkStaticNative)
    : Consumer<PromotedPost> {
    /**
     * Events must be attached to promotedPost before onNativeAdLoaded, so the listener sees a
     * fully built post.
     */
    override fun accept(promotedPost: PromotedPost) {
        if (nativeAd.isAdzerkResponseValid(promotedPost)) {
            Timber.i("Found Promoted Post: user=%s", promotedPost.user.key)
            nativeAd.promotedPost = nativeAd.buildPromotedPostEvents(promotedPost)
            nativeAd.eventListener.onNativeAdLoaded(nativeAd)
        } else {
            Timber.e("Fetching promoted post failed")
            // TODO: Handle better than default to true in the future
            nativeAd.eventListener.onNativeAdFailed(true)
        }
    }
}
