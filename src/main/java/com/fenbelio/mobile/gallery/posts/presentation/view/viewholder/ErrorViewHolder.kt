/*
 * View holder for the grid's error state, where tapping anywhere on the item retries loading. Each
 * bind with ErrorStateContent sets a click listener on the root view. That listener asks the
 * gallery-grid view model for a pull-to-refresh with the content's gallery type and sort, marked
 * as a refresh requested from the UI.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ViewGalleryGridErrorBinding
import com.fenbelio.mobile.gallery.posts.presentation.view.content.ErrorStateContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import org.koin.core.component.KoinComponent

class ErrorViewHolder(
    val bindings: ViewGalleryGridErrorBinding
) : BaseGridViewHolder<GalleryGridContent>(bindings.root),
    KoinComponent {
    private val viewModel: GalleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)

    override fun bind(content: GalleryGridContent) {
        super.bind(content)

        if (content !is ErrorStateContent) return

        // The listener is replaced on every matching bind, so it captures the current content;
        // binding any other content type keeps the earlier listener with its old type and sort.
        bindings.root.setOnClickListener {
            viewModel.onPullToRefresh(
                galleryType = content.galleryType,
                gallerySort = content.gallerySort,
                isRefreshRequestForUI = true
            )
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): ErrorViewHolder {
            val bindings = ViewGalleryGridErrorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return ErrorViewHolder(bindings)
        }
    }
}
