/*
 * Binds a following-feed row in the spaces list to a GalleryGridViewModel obtained through
 * BackStackScopeViewModel. bind sets the feed view's tab title from the bound item and passes that
 * item's pending payloads to handlePayloads. handlePayloads asks the view model to scroll to the
 * post the user returned from. Tapping the new-post indicator scrolls to the top and refetches the
 * first page.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemSpaceFeedBinding
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.FollowingSpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.SpacesContentStreamPayload
import com.fenbelio.mobile.gallery.feed.presentation.ui.followingGallerySort
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import timber.log.Timber

class FeedSpaceViewHolder(
    private val bindings: ItemSpaceFeedBinding
) : SpaceContentViewHolder(bindings.root) {

    /**
     * Holds the last bound item, whose payloads are pulled during bind.
     */
    private var boundItem: FollowingSpace? = null
    private val viewModel: GalleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)

    /**
     * Gets the view that will be used for the on-screen visibility callbacks.
     */
    override fun getPartialVisibilityTargetView(): View {
        return bindings.onScreenStateView
    }

    override fun bind(itemToBind: SpacesStreamContent) {
        super.bind(itemToBind)
        // Any other content type is a wiring error and fails fast instead of binding the wrong
        // data.
        if (itemToBind !is FollowingSpace) {
            throw RuntimeException(
                FeedSpaceViewHolder::class.java.simpleName + ": Expecting type FeedSpace. Found: ${itemToBind.javaClass.simpleName}"
            )
        }
        Timber.d("User feed space opened")
        boundItem = itemToBind

        bindings.userFeedView.tabName = itemToBind.data.title
        // The !! cannot fail here, because boundItem was just assigned a non-null item.
        handlePayloads(boundItem!!.detachAndGetPayloads())
    }

    override fun handlePayloads(payloads: List<ConsumableData<SpacesContentStreamPayload>>) {
        super.handlePayloads(payloads)
        for (dataPayload in payloads) {
            // consumeDataSafely can yield null; null and every payload other than OnReturnToSpaces
            // fall to else and are ignored.
            when (val payload: SpacesContentStreamPayload? = dataPayload.consumeDataSafely()) {
                is SpacesContentStreamPayload.OnReturnToSpaces -> {
                    viewModel.maybeScrollToUserFeedPost(id = payload.itemId)
                }

                else -> Unit
            }
        }
    }

    override fun onNewPostIndicatorClicked() {
        // Requests a scroll to position 0 first, then refetches page 1 with the following sort and
        // refreshWithErrors set to true.
        viewModel.requestScrollToPosition(targetPos = 0)
        viewModel.fetchUserFeed(
            page = 1,
            sort = followingGallerySort,
            refreshWithErrors = true
        )
    }

    companion object {

        fun buildViewHolder(parent: ViewGroup) = FeedSpaceViewHolder(
            bindings = ItemSpaceFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
