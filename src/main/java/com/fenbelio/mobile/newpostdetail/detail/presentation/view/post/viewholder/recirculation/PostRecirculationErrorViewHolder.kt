/*
 * Shows the error row of the recirculation section and lets the user retry loading the same page
 * of related posts. buildViewHolder inflates the row layout against the parent without attaching
 * it. bind adds a retry click listener only when the content is a PostRecirculationError, and that
 * listener passes the item's postId, username and page to PostRecirculationViewModel.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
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
     * Obtained through the BackStackScopeViewModel delegate, the same way the loading holder in
     * this package gets its PostRecirculationViewModel, so retry and scroll-triggered loading both
     * call the same fetchPostRecirculation.
     */
    private val viewModel: PostRecirculationViewModel by BackStackScopeViewModel(
        PostRecirculationViewModel::class
    )

    companion object {
        fun buildViewHolder(
            parent: ViewGroup
        ) : PostRecirculationErrorViewHolder {
            val bindings = ItemPostRecirculationErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PostRecirculationErrorViewHolder(bindings.root, bindings)
        }
    }

    override fun bind(content: PostContent?) {
        if (content is PostRecirculationError) {
            // The lambda captures this content, so a tap retries the page of the error item most
            // recently bound here.
            bindings.tvRetry.setOnClickListener {
                // User tapped retry, fetch again
                viewModel.fetchPostRecirculation(content.postId, content.username, content.page)
            }
        }
    }
}
