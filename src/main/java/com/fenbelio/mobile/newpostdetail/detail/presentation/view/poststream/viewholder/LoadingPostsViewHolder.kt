/*
 * Triggers paging from the loading row at the end of the post stream. Binding it asks
 * PostDetailViewModel for the next page and remembers the page it asked for, so repeated binds
 * don't request it twice. A payload bind with the in-focus marker either reports the end of the
 * stream, when the row marks the last page, or falls back to the same page request.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostDetailLoadingMorePostsBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.PostStreamAdapter
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.LoadingPostsScreen
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import org.koin.core.component.KoinComponent

/**
 * this ViewHolder's job is to load 1 more page whenever it binds
 */
internal class LoadingPostsViewHolder(
    itemView: View,
) :
    BaseViewHolder<PostStreamContent>(itemView), KoinComponent {

    private val viewModel by BackStackScopeViewModel(PostDetailViewModel::class)
    /**
     * Holds the last content that led to a request; only its page number is compared.
     */
    private var boundContent: LoadingPostsScreen? = null

    override fun bind(content: PostStreamContent) {

        (content as? LoadingPostsScreen)?.let {
            if (!it.isLastPage) {
                // Example: binding page 3 and then page 3 again requests once; a later bind for
                // page 4 requests again.
                if (boundContent?.page == it.page) {
                    // already bound this page, don't reload next page again.
                    return
                }

                // A last-page row never reaches here, so the plain bind never requests beyond the
                // final page.
                viewModel.onNewPageOfContentNeeded()
                // Stash this so we don't keep posting new requests for the same page.
                boundContent = it
            }
        }
    }

    override fun bind(content: PostStreamContent, payloads: MutableList<Any>) {
        // Only the first payload is checked; if the marker is not the first entry, the payload
        // bind does nothing at all.
        if (payloads.isNotEmpty() && payloads[0] is PostStreamAdapter.Payload.PostPageInFocus) {
            (content as? LoadingPostsScreen)?.let {
                if (it.isLastPage) {
                    // If this is the last page of posts, we've seen all the Posts
                    endOfStream()
                } else {
                    // Reuses the plain bind, so the same duplicate-page guard applies to in-focus
                    // binds.
                    bind(content)
                }
            }
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): LoadingPostsViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val bindings = ItemPostDetailLoadingMorePostsBinding.inflate(inflater, parent, false)
            // The binding itself is not kept, because this holder never touches its views.
            return LoadingPostsViewHolder(bindings.root)
        }
    }

    private fun endOfStream() {
        viewModel.notifyEndOfStream()
    }
}
