/*
 * Shared base for gallery grid post tiles. bind stores the current GalleryPostContent; a click
 * either runs an ad action or navigates to post detail, and on-screen callbacks drive view
 * tracking. Clicks need the grid view model to already hold a selected gallery type and sort. Ad
 * view events are gated by GalleryGridAnalytics per ad id. The promoted-post viewed event is gated
 * by a per-holder flag that resets when different content is bound or the tile reports zero
 * visibility.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.viewholder

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.fenbelio.mobile.common.model.posts.NewPostAdInteraction
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.common.ui.view.newgrid.BindablePromotedPost
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.engine.analytics.GalleryGridAnalytics
import com.fenbelio.mobile.engine.analytics.ImpressionTracker
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.dev.InterstitialAnalytics
import com.fenbelio.mobile.gallery.inside.GalleryMediatorImpl
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryPostContent
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import com.fenbelio.mobile.util.GalleryDetailUtils
import org.koin.core.component.KoinComponent

abstract class GalleryPostViewHolder(
    itemView: View
) : BaseGridViewHolder<GalleryGridContent>(itemView),
    OnScreenStateViewHolder,
    KoinComponent {
    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    private val viewModel: GalleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)
    /**
     * True once the promoted-post viewed event has fired for the current content.
     */
    private var isPixelEventsFired = false
    /**
     * Written by bind and read by subclass click handlers; stays on the last post when non-post
     * content is bound.
     */
    protected var boundItem: GalleryPostContent? = null
    /**
     * One tracker per holder, used only to fire an ad tile's impression pixels.
     */
    private val impressionTracker = ImpressionTracker()

    override fun bind(content: GalleryGridContent) {
        super.bind(content)

        if (content !is GalleryPostContent) return

        // Rebinding equal content keeps the flag set, so the same item does not refire its event;
        // equality follows GalleryPostContent's equals.
        if (content != boundItem) {
            isPixelEventsFired = false
        }

        boundItem = content
    }

    protected fun onPostItemClicked(postContent: GalleryPostContent, forceScrollToComments: Boolean = false) {
        // If the view model has no selected type or sort yet, the click is dropped, ads included.
        val selectedGalleryType = viewModel.selectedGalleryType ?: return
        val selectedGallerySort = viewModel.selectedGallerySort ?: return

        // An ad tile with no adTile data is ignored; otherwise an ad click is recorded before
        // dispatching on adType.
        if (postContent.isTileAd) {
            // ad
            val newPostAdTileModel = postContent.adTile ?: return
            GalleryGridAnalytics.fireAdClicked(postContent.postId)
            // adType 1 opens the ad URL as post detail with two fixed integer arguments; 3 opens
            // it in a web view; 4 passes the ad's interactions to the spaces view model. Any other
            // value records the click only.
            when (newPostAdTileModel.adType) {
                1 -> GalleryDetailUtils.openNewPostDetailFromUrl(
                    itemView.context,
                    newPostAdTileModel.adUrl,
                    Location.AD_TILE.value,
                    2130772042,
                    2130772045
                )
                3 -> WebViewActivity.startWebView(Uri.parse(newPostAdTileModel.adUrl))
                4 -> showAnimatedAdAnimation(newPostAdTileModel.interactions)
            }
        } else {
            // The detail screen gets the post id, the selected type's gallery id, request code 1,
            // the post's page, the comments flag and a mediator built from the selected type and
            // sort.
            val args = Bundle().apply {
                putString("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", postContent.postId)
                putInt("com.fenbelio.mobile.EXTRA_GALLERY_ID", selectedGalleryType.galleryId)
                putInt("com.fenbelio.mobile.EXTRA_REQUEST_CODE", 1)
                putInt("com.fenbelio.mobile.EXTRA_PAGE", postContent.page)
                putBoolean("com.fenbelio.mobile.SCROLL_TO_COMMENTS", forceScrollToComments)
                putParcelable("com.fenbelio.mobile.KEY_DETAIL_MEDIATOR", GalleryMediatorImpl(selectedGalleryType, selectedGallerySort))
            }

            // NavSystem is looked up from Koin on each click, not held by the holder.
            val navSystem = getKoin().get(NavSystem::class, null, null) as NavSystem
            navSystem.navigateTo(NavDestination.POST_DETAIL)
                .withArguments(args)
                .executeNavRequest()
        }
    }

    private fun maybeFireAdViewed() {
        // The viewed check goes through GalleryGridAnalytics by ad id rather than a holder field.
        // Impression pixels are sent only together with the first viewed event for that id.
        if (boundItem?.isTileAd == true) {
            val adId = boundItem!!.postId
            if (!GalleryGridAnalytics.isViewed(adId)) {
                GalleryGridAnalytics.fireAdViewed(adId)

                // fire off the pixels
                boundItem?.adTile?.impressionPixels?.forEach { impressionPixel ->
                    impressionTracker.fireImpression(impressionPixel)
                }
            }
        }

        // Promoted posts use the holder flag instead, so their event can fire again after the flag
        // is reset.
        if (boundItem is BindablePromotedPost && !isPixelEventsFired) {
            isPixelEventsFired = true
            InterstitialAnalytics().trackViewed(InterstitialAnalytics.InterstitialType.promotedPost)
        }
    }

    private fun showAnimatedAdAnimation(iteractions: List<NewPostAdInteraction>) {
        spacesViewModel.onAdInteractionAvailable(iteractions)
    }

    /**
     * Adds nothing to the default; the flag is reset through onScrolledOnScreen with zero
     * visibility, not here.
     */
    override fun onScrolledOffScreen(isUserInitiated: Boolean) {
        super.onScrolledOffScreen(isUserInitiated)
    }

    override fun onScrolledOnScreen(percentageOnScreen: Float, isUserInitiated: Boolean) {
        // For example, 0.95 attempts the view events, 0.5 changes nothing, and exactly 0.0 re-arms
        // the promoted-post event.
        if (percentageOnScreen >= 0.9) {
            maybeFireAdViewed()
        } else if (percentageOnScreen == 0.0f) {
            isPixelEventsFired = false
        }
    }

    /**
     * Uses the OnScreenStateViewHolder implementation of this member unchanged.
     */
    override fun getPartialVisibilityTargetView(): View? {
        return super<OnScreenStateViewHolder>.getPartialVisibilityTargetView()
    }
}
