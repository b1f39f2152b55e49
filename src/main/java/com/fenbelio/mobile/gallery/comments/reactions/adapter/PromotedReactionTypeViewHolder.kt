/*
 * Extends the reaction category cell with a credit line built from the category's subtitle, which
 * is set only after the parent has bound the same view model.
 */
package com.fenbelio.mobile.gallery.comments.reactions.adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.fenbelio.mobile.R
import com.fenbelio.mobile.gallery.comments.reactions.mvp.ReactionsPicker
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsViewModel

class PromotedReactionTypeViewHolder(itemView: View, presenter: ReactionsPicker.Presenter, numSpans: Int) :
    ReactionTypeViewHolder(itemView, presenter, numSpans) {
    private val subname: TextView = itemView.findViewById<TextView>(R.id.item_reaction_category_subname)!!

    override fun bind(viewModel: ReactionsViewModel?) {
        // This uses the same guard as the parent's bind, so the parent's check also passes. Its
        // stored model is updated before the subtitle is read.
        if (viewModel != null && viewModel != super.reactionsViewModel) {
            super.bind(viewModel)

            if (super.reactionsViewModel?.reactionCategorySubTitle.isNullOrEmpty()) {
                subname.setText("")
            } else {
                // For example, a subtitle of Cats is shown as "By Cats". A null or empty subtitle
                // clears the text instead.
                subname.setText(String.format(BY_NAME, super.reactionsViewModel!!.reactionCategorySubTitle))
            }
        }
    }


    companion object {
        const val BY_NAME = "By %s"

        @LayoutRes
        const val ID_LAYOUT = R.layout.item_reaction_category_promoted
    }

}
