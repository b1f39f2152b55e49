/*
 * Shows a loading row in the gallery grid and, when it is bound, asks the grid view model for the
 * page its content names. Binding is what drives paging here: each newly bound
 * GalleryGridLoadingPageContent object leads to one onLoadNextPage call with its type, sort and
 * page number.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemTagGridLoadingPageBinding
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridLoadingPageContent
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import org.koin.core.component.KoinComponent

class LoadingPageViewHolder(
    bindings: ItemTagGridLoadingPageBinding
) : BaseGridViewHolder<GalleryGridContent>(bindings.root), KoinComponent {
    private val viewModel: GalleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)

    /**
     * The last loading content that triggered a request. bind compares against it by reference.
     */
    private var boundItem: GalleryGridLoadingPageContent? = null

    override fun bind(content: GalleryGridContent) {
        super.bind(content)
        // The check is by identity (!==). Binding the same object again does not request the page
        // twice, but a new object for the same page does. For example, content for page 3 bound
        // twice in a row gives one call.
        if (content is GalleryGridLoadingPageContent && content !== boundItem) {
            boundItem = content
            viewModel.onLoadNextPage(
                galleryType = content.galleryType,
                sort = content.gallerySort,
                pageNumber = content.pageToLoad,
            )
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): LoadingPageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return LoadingPageViewHolder(
                bindings = ItemTagGridLoadingPageBinding.inflate(inflater, parent, false)
            )
        }
    }
}
