/*
 * Shows the promoted header row of the reactions grid across all spans. The row has a title, a
 * subtitle and an identity image loaded through Glide. The bound model is expected to be a
 * ReactionHeaderViewModel. Binding the same model again does nothing, so the image is not
 * requested twice.
 */
package com.fenbelio.mobile.gallery.comments.reactions.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionHeaderViewModel
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsViewModel
import com.fenbelio.mobile.util.ImgurUrlUtils

class PromotedReactionsHeaderViewHolder(itemView: View) :
    BaseViewHolder<ReactionsViewModel?>(itemView) {
    private val title: TextView = itemView.findViewById<TextView>(R.id.item_reactions_title)!!
    private val subTitle: TextView = itemView.findViewById<TextView>(R.id.item_reactions_subtitle)!!
    private val image: ImageView = itemView.findViewById<ImageView>(R.id.item_reactions_identity_image)!!
    private var reactionsViewModel: ReactionHeaderViewModel? = null

    /**
     * The item view must already carry StaggeredGridLayoutManager params when the holder is
     * created, which happens when it is inflated against the grid. Otherwise this cast throws
     * ClassCastException. Full span keeps the header on its own row.
     */
    init {
        val layoutParams = itemView.layoutParams
        (layoutParams as StaggeredGridLayoutManager.LayoutParams).setFullSpan(true)
    }

    override fun bind(viewModel: ReactionsViewModel?) {
        if (viewModel != null && viewModel != reactionsViewModel) {
            // The cast gives access to the header-specific fields. A view model of any other type
            // throws here.
            reactionsViewModel = viewModel as ReactionHeaderViewModel?
            title.setText(viewModel.headerName)
            subTitle.setText(reactionsViewModel?.headerSubName)

            val isAnimated = reactionsViewModel?.isHeaderAnimated
            // An animated header loads its logo with the gif extension and any other header with
            // jpg. The extension is passed to the link builder together with the logo hash.
            val imgType = if (isAnimated!!) "gif" else "jpg"
            Glide.with(image.context)
                .load(
                    ImgurUrlUtils.createLink(
                        3,
                        reactionsViewModel?.logoHash,
                        imgType,
                        false
                    )
                )
                .into(image)

        }
    }

    companion object {
        @LayoutRes
        const val layout_id = R.layout.item_redesign_reactions_header_promoted
    }
}
