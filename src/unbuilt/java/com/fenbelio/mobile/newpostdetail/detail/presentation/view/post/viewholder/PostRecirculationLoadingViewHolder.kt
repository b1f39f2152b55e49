/*
 * Scroll callbacks and binds cooperate through two pieces of state: the last bound loading item
 * and a one-shot trigger flag. Each bind stores the item and clears the flag, and the first
 * callback reporting full visibility sets the flag and passes the item's post id, username and
 * page to the recirculation view model, so at most one fetch is requested per bind.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.DestinationScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostRecirculationLoadingBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationLoading
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostRecirculationViewModel
import org.koin.core.component.KoinComponent

/**
 * Placeholder row at the end of the recirculation list. Once fully on screen, it asks for the next
 * page of recirculation posts.
 */
class PostRecirculationLoadingViewHolder(
    itemView: View,
    val bindings: ItemPostRecirculationLoadingBinding
) : BaseViewHolder<PostContent>(itemView),
    OnScreenStateViewHolder,
    KoinComponent {

    private val viewModel: PostRecirculationViewModel by DestinationScopeViewModel(PostRecirculationViewModel::class)

    /**
     * Further callbacks while the row stays fully visible are ignored; only bind clears this.
     */
    private var wasLoadingTriggered = false

    private var boundItem: PostRecirculationLoading? = null

    override fun onScrolledOnScreen(percentageOnScreen: Float) {
        // Scroll callbacks arriving before the first bind are ignored.
        boundItem?.also { post ->
            if (percentageOnScreen == 1f && !wasLoadingTriggered) {
                wasLoadingTriggered = true
                // The page is passed as stored on the item; this holder does not advance it.
                viewModel.fetchPostRecirculation(post.postId, post.username, post.page)
            }
        }
    }

    override fun bind(content: PostContent) {
        // Other content types are ignored and leave the previous item bound.
        when (content) {
            is PostRecirculationLoading -> {
                boundItem = content
                // Rebinding, including a recycled holder, allows the fetch to fire again.
                wasLoadingTriggered = false
            }
            else -> {/*Unhandled type*/ }
        }
    }

    companion object {

        fun buildViewHolder(parent: ViewGroup): PostRecirculationLoadingViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding = ItemPostRecirculationLoadingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return PostRecirculationLoadingViewHolder(
                itemView = binding.root,
                bindings = binding
            )
        }
    }
}
