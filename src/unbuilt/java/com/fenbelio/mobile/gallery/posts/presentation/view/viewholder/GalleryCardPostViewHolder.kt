/*
 * Binds gallery post content into an inflated card layout and passes scroll visibility on to that
 * layout. It also reports which post ids are on screen to the grid view model shared through the
 * back stack scope. A click on the whole card opens post detail without jumping to comments, while
 * the layout's own post click supplies that flag itself.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemGalleryCardPostBinding
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryPostContent
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel

class GalleryCardPostViewHolder(
    val bindings: ItemGalleryCardPostBinding
) : GalleryPostViewHolder(bindings.root) {

    /**
     * Resolved lazily through the same back stack lookup that CommentActionsViewModel uses, so
     * both work against one grid state.
     */
    private val viewModel: GalleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)

    override val cardPostConstraintLayoutId: Int = bindings.rootGalleryCardPostLayout.id
    override val partialVisibilityTargetView: View = bindings.rootGalleryCardPostLayout.findViewById(R.id.constraint_layout_root_item_post)

    init {
        bindings.rootGalleryCardPostLayout.setOnPostClicked { openPostDetail(it) }
        itemView.setOnClickListener { openPostDetail(false) }
    }

    override fun bind(content: GalleryGridContent) {
        super.bind(content)

        // Only GalleryPostContent is stored; for any other content this method leaves boundItem as
        // it was.
        if (content !is GalleryPostContent) return
        boundItem = content
    }

    override fun onScrolledOnScreen(percentageOnScreen: Float, isUserInitiated: Boolean) {
        super.onScrolledOnScreen(percentageOnScreen, isUserInitiated)
        // Tile ads skip the layout update, but their visibility is still reported below.
        boundItem?.let {
            if (!it.isTileAd) {
                // We do NOT update the gridded layout if it is a tile ad.
                bindings.rootGalleryCardPostLayout.onUserScrolled(percentageOnScreen, isUserInitiated.not())
            }
        }
        // Any positive fraction counts as visible, so 0.01 adds the post just as 1.0 does.
        notifyViewModelItemVisibilityChanged(percentageOnScreen > 0f)
    }

    override fun onScrolledOffScreen(isUserInitiated: Boolean) {
        // The post is reported off screen whatever isUserInitiated says.
        bindings.rootGalleryCardPostLayout.onScrolledOffScreen()
        notifyViewModelItemVisibilityChanged(false)
    }

    /**
     * Nothing is reported when no item is bound or its postId is null. Adding records the adapter
     * position with the id, while removal needs the id alone.
     */
    private fun notifyViewModelItemVisibilityChanged(isVisible: Boolean) {
        boundItem?.postId?.let {
            if (isVisible) {
                viewModel.addOnScreenPost(absoluteAdapterPosition, it)
            } else {
                viewModel.removeOnScreenPost(it)
            }
        }
    }

    private fun openPostDetail(forceScrollToComments: Boolean) {
        boundItem?.let {
            onPostItemClicked(it, forceScrollToComments)
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): GalleryCardPostViewHolder {
            // attachToRoot is false because RecyclerView attaches holder views itself.
            return GalleryCardPostViewHolder(
                ItemGalleryCardPostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
