/*
 * Shows the plain reactions header as a single title that spans the whole staggered grid. It is
 * the promoted header without the subtitle and image.
 */
package com.fenbelio.mobile.gallery.comments.reactions.adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionHeaderViewModel
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsViewModel

class ReactionsHeaderViewHolder(itemView: View) :
    BaseViewHolder<ReactionsViewModel?>(itemView) {
    private val title: TextView =
        itemView.findViewById<TextView>(R.id.item_reactions_title)!!
    private var reactionsViewModel: ReactionHeaderViewModel? = null

    /**
     * The inflated view must already hold StaggeredGridLayoutManager params, or this cast throws.
     * Full span keeps the title on its own row.
     */
    init {
        val layoutParams = itemView.layoutParams
        (layoutParams as StaggeredGridLayoutManager.LayoutParams).setFullSpan(true)
    }

    override fun bind(viewModel: ReactionsViewModel?) {
        if (viewModel != null && viewModel != reactionsViewModel) {
            // Binding the same model again is skipped. A model that is not a
            // ReactionHeaderViewModel fails this cast.
            reactionsViewModel = viewModel as ReactionHeaderViewModel?
            title.setText(viewModel.headerName)
        }
    }

    companion object {
        @LayoutRes
        val layout_id: Int = R.layout.item_reactions_header
    }
}
