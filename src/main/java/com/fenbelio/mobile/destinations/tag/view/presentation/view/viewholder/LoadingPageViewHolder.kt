/*
 * Starts the fetch of a tag page when a loading-page cell is bound. bind checks that the content
 * is a TagLoadingPageContent and compares its pageToLoad with the page this holder last requested.
 * Only for a different page does it record the item and call TagViewModel.onLoadTagPage. The
 * remembered item belongs to this holder, so it persists across rebinds of the same holder but is
 * not shared with other holders.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemTagGridLoadingPageBinding
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagLoadingPageContent
import com.fenbelio.mobile.destinations.tag.view.presentation.viewmodel.TagViewModel

import org.koin.core.component.KoinComponent

internal class LoadingPageViewHolder(
    bindings: ItemTagGridLoadingPageBinding,
) : BaseGridViewHolder<TagContent>(bindings.root), KoinComponent {

    private val viewModel: TagViewModel by BackStackScopeViewModel(TagViewModel::class)

    /**
     * This is null until the first loading-page bind, and afterwards holds the last page
     * requested. Binding other content never clears it.
     */
    private var boundItem: TagLoadingPageContent? = null

    override fun bind(content: TagContent) {
        super.bind(content)

        // Any other content type returns here, leaving boundItem unchanged and fetching nothing.
        if (content !is TagLoadingPageContent) {
            return
        }

        if (boundItem != null) {
            // Only trigger a page fetch once for the same page on this ViewHolder.
            if (content.pageToLoad == boundItem!!.pageToLoad) {
                return
            }
        }

        boundItem = content

        // The page is read back from boundItem, which was just set to this content.
        viewModel.onLoadTagPage(boundItem!!.pageToLoad)
    }

    companion object {
        fun buildViewHolder(
            parent: ViewGroup,
        ): LoadingPageViewHolder {
            val binding = ItemTagGridLoadingPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LoadingPageViewHolder(binding)
        }
    }
}
