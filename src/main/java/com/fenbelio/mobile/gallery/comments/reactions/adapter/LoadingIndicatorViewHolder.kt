/*
 * Acts as the grid cell for the loading indicator at the end of the reactions list. Binding
 * stretches the cell across every span, gives it vertical margins from dimension resources and
 * asks the presenter for the next page. Because the request is made in bind, each time the adapter
 * binds this holder another page is requested, so paging is driven by the indicator being bound.
 */
package com.fenbelio.mobile.gallery.comments.reactions.adapter

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.gallery.comments.reactions.mvp.ReactionsPicker
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsViewModel

class LoadingIndicatorViewHolder(itemView: View, presenter: ReactionsPicker.Presenter) :
    BaseViewHolder<ReactionsViewModel?>(itemView) {

    /**
     * Resources are taken from the application component once, when the holder is constructed, and
     * reused on every bind.
     */
    val res: Resources = ImgurApplication.component().resources()
    private val presenterRef: ReactionsPicker.Presenter = presenter

    /**
     * The view model is ignored. New layout params are built on each bind and replace whatever
     * params the inflated view came with.
     */
    override fun bind(viewModel: ReactionsViewModel?) {
        val layoutParams = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = res.getDimensionPixelOffset(R.dimen.loading_indicator_margin_top)
        layoutParams.bottomMargin = res.getDimensionPixelOffset(R.dimen.loading_indicator_margin_bottom)
        layoutParams.setFullSpan(true)
        itemView.layoutParams = layoutParams

        // Showing the loading indicator asks for the next page
        presenterRef.onNextPageRequest()
    }

    companion object {
        @LayoutRes
        const val ID_LAYOUT = R.layout.item_loading_indicator
    }
}
