/*
 * Combines two ad sources for a post detail, promoted posts and page banner insertable ads, built
 * on the same presenter and sharing one insertion listener. Whenever either source inserts an ad,
 * its position is stored in latestAdPos, which is then passed to both sources on every swipe and
 * on destroy. Promoted posts take priority: when the PP flag is on, insertable ads start disabled
 * and are enabled only after promoted posts report an error or no fill. init supplies the user
 * offset that both managers use to place ads.
 */
package com.fenbelio.mobile.gallery.inside.ads

import android.content.Context
import android.os.Bundle
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.gallery.inside.GalleryDetailPresenter
import com.fenbelio.mobile.gallery.inside.promoted.PromotedPostsManager
import q.a.a as Timber

class AdPostManager(presenter: GalleryDetailPresenter) {

    private val adInsertionListener = object : AdInsertionListener {
        override fun onLatestAdPostInserted(pos: Int) {
            latestAdPos = pos
        }
    }
    private val promotedPostsManager = PromotedPostsManager(presenter, adInsertionListener)
    private val pageBannerAdManager = PageBannerAdManager(presenter, adInsertionListener)
    /**
     * UNDEFINED until the first ad is inserted. It becomes the base for the next ad's position.
     */
    private var latestAdPos = UNDEFINED

    init {
        if (AdsFeatureFlags.isPPEnabled()) {
            pageBannerAdManager.disableAds()
        } else {
            pageBannerAdManager.maybeEnableInsertableAds()
        }

        promotedPostsManager.addListener(object : PromotedPostsManager.NoFillListener {
            override fun onPromotedPostErrorOrNoFill() {
                Timber.e("Disabling promoted posts and enabling native interstitials")
                // Promoted posts are switched off for good here, and insertable ads take over if
                // their own settings allow it.
                promotedPostsManager.setEnabled(false)
                pageBannerAdManager.maybeEnableInsertableAds()
            }
        })
    }

    fun fetchPromotedPost() {
        promotedPostsManager.fetchPromotedPost()
    }

    fun init(ppView: PromotedPostsManager.View, activityContext: Context, isPromotedStream: Boolean, userOffset: Int) {
        val insertableAdSettings = ImgurApplication.component().config().get(Config.INSERTABLE_AD_SETTINGS)
        promotedPostsManager.init(activityContext, ppView, insertableAdSettings.value, userOffset)
        // Promoted posts are disabled when the stream itself is promoted.
        promotedPostsManager.setEnabled(!isPromotedStream)
        pageBannerAdManager.init(userOffset)
    }

    fun onDestroy() {
        // Both sources get the last inserted position so they can report final state.
        promotedPostsManager.destroy(latestAdPos)
        pageBannerAdManager.onDestroy(latestAdPos)
    }

    fun onPostSwipe(position: Int) {
        promotedPostsManager.onPostSwipe(position, latestAdPos)
        pageBannerAdManager.onPostSwipe(position, latestAdPos)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        promotedPostsManager.onRestoreInstanceState(savedInstanceState)
    }

    fun onSaveInstanceState(outState: Bundle) {
        promotedPostsManager.onSaveInstanceState(outState)
    }

    interface AdInsertionListener {
        fun onLatestAdPostInserted(pos: Int)
    }
}
