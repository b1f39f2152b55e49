/*
 * Turns the recirculation loading row into a scroll trigger that fetches the next page of related
 * posts. bind records which PostRecirculationLoading item the holder shows. The
 * OnScreenStateViewHolder callbacks then decide when to fetch: once the row is fully on screen,
 * the holder calls PostRecirculationViewModel with that item's postId, username and page. A flag
 * allows one fetch per bound item instance, and it is re-armed only when a different instance is
 * bound.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostRecirculationLoadingBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationLoading
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostRecirculationViewModel
import org.koin.core.component.KoinComponent

class PostRecirculationLoadingViewHolder(
    itemView: View,
    val bindings: ItemPostRecirculationLoadingBinding
) : BaseViewHolder<PostContent>(itemView), OnScreenStateViewHolder, KoinComponent {
    /**
     * Kept so bind can tell a newly bound item from a rebind of the same instance, and so the
     * scroll callback knows which page to request.
     */
    private var boundItem: PostRecirculationLoading? = null
    /**
     * Stays true across rebinds of the same item instance, so scrolling the row off and back on
     * screen does not fetch a second time.
     */
    private var wasLoadingTriggered = false
    private val viewModel: PostRecirculationViewModel by BackStackScopeViewModel(
        PostRecirculationViewModel::class
    )

    companion object {
        fun buildViewHolder(
            parent: ViewGroup
        ) : PostRecirculationLoadingViewHolder {
            val bindings = ItemPostRecirculationLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PostRecirculationLoadingViewHolder(bindings.root, bindings)
        }
    }

    override fun bind(content: PostContent?) {
        if (content is PostRecirculationLoading) {
            // If viewholder is repurposed
            if (boundItem !== content) {
                wasLoadingTriggered = false
            }

            boundItem = content
        }
    }

    override fun getPartialVisibilityTargetView(): View? {
        return super<OnScreenStateViewHolder>.getPartialVisibilityTargetView()
    }

    override fun onScrolledOnScreen(percentageOnScreen: Float, isUserInitiated: Boolean) {
        // Copied into a local so the null check smart-casts it for the fetch call below.
        val boundItem = this.boundItem
        if (boundItem != null) {
            // User has scrolled loading item 100% on screen, fire load
            if (percentageOnScreen == 1f && !wasLoadingTriggered) {
                wasLoadingTriggered = true
                viewModel.fetchPostRecirculation(boundItem.postId, boundItem.username, boundItem.page)
            }
        }
    }

    /**
     * Like getPartialVisibilityTargetView above, this only calls the OnScreenStateViewHolder
     * default, and the super<> qualifier names which supertype's implementation runs.
     */
    override fun onScrolledOffScreen(isUserInitiated: Boolean) {
        super<OnScreenStateViewHolder>.onScrolledOffScreen(isUserInitiated)
    }
}
