/*
 * View holder for the grid's empty state, which lets the user change the gallery type and sort
 * from the empty layout's refresh action. Binding keeps the latest EmptyStateContent. A refresh
 * click opens the spaces gallery sort menu preselected with that item's type and sort. A different
 * choice is forwarded to the spaces and gallery-grid view models, both resolved from the
 * back-stack scope. The click runnable is installed once and reads boundItem when clicked, so a
 * recycled holder acts on whatever empty-state content was bound last.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.databinding.ItemGalleryGridEmptyBinding
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.feed.showSpacesGallerySortMenu
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.posts.presentation.view.content.EmptyStateContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import org.koin.core.component.KoinComponent

class EmptyViewHolder(
    val bindings: ItemGalleryGridEmptyBinding
) : BaseGridViewHolder<GalleryGridContent>(bindings.root),
    KoinComponent {
    private val viewModel: GalleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)
    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    /**
     * Null until bind first receives an EmptyStateContent; binding other content types never
     * clears it.
     */
    private var boundItem: EmptyStateContent? = null

    init {
        // Before any empty-state content is bound, boundItem is null and the click does nothing.
        bindings.rootGalleryGridEmptyLayout.refreshClickRunnable = Runnable {
            boundItem?.let { emptyStateContent ->
                val context = itemView.context
                showSpacesGallerySortMenu(
                    context = context,
                    selectedType = emptyStateContent.galleryType,
                    selectedSort = emptyStateContent.gallerySort,
                    onSelected = { newGalleryType: GalleryType, newSort: GallerySort ->
                        if (newGalleryType != emptyStateContent.galleryType || newSort != emptyStateContent.gallerySort) {
                            // Only a real change is forwarded, so reselecting the current type and
                            // sort makes no calls; when it changes, the spaces view model is told
                            // before the grid view model.
                            spacesViewModel.onGallerySortOrderChanged(newGalleryType, newSort)
                            viewModel.onSortChanged(galleryType = newGalleryType, gallerySort = newSort)
                        }
                    }
                )
            }
        }
    }

    override fun bind(content: GalleryGridContent) {
        super.bind(content)

        // Other content types return here and leave the previous boundItem in place.
        if (content !is EmptyStateContent) return

        this.boundItem = content
    }

    companion object {
        /**
         * Inflates with attachToParent false; the parent only supplies context and layout params,
         * and attaching the view is left to the caller.
         */
        fun buildViewHolder(parent: ViewGroup): EmptyViewHolder {
            val bindings = ItemGalleryGridEmptyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return EmptyViewHolder(bindings)
        }
    }
}
