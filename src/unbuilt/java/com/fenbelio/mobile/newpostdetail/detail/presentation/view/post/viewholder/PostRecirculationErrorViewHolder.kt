/*
 * Shows the retry row for a recirculation load that failed, inside the post detail list. The
 * builder inflates the layout and wraps it, and binding an error item sets the retry button to
 * fetch that item's page again through the recirculation view model.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.DestinationScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostRecirculationErrorBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationError
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostRecirculationViewModel

import org.koin.core.component.KoinComponent

class PostRecirculationErrorViewHolder(
    itemView: View,
    val bindings: ItemPostRecirculationErrorBinding
) : BaseViewHolder<PostContent>(itemView), KoinComponent {

    /**
     * This is read only inside the click listener, so the delegate is consulted when retry is
     * tapped, not when the holder is bound.
     */
    private val viewModel: PostRecirculationViewModel by DestinationScopeViewModel(PostRecirculationViewModel::class)

    override fun bind(content: PostContent) {
        // Any other PostContent leaves the holder untouched, so a listener set by an earlier error
        // item stays in place.
        if (content is PostRecirculationError) {
            // Rebinding replaces the listener, so a recycled holder retries the error item it was
            // last bound to.
            bindings.tvRetry.setOnClickListener {
                // Retries with the post id, username and page carried by that error item.
                viewModel.fetchPostRecirculation(content.postId, content.username, content.page)
            }
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): PostRecirculationErrorViewHolder {
            // The parent is passed only for layout params, and attachToParent stays false because
            // the list attaches the item view itself.
            val bindings = ItemPostRecirculationErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PostRecirculationErrorViewHolder(
                itemView = bindings.root,
                bindings = bindings,
            )
        }
    }

}
