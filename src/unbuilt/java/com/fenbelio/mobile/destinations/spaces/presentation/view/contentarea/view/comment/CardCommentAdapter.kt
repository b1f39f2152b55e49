/*
 * Maps each CardCommentContent in itemList to a row holder. getItemViewType turns an item's type
 * into an adapter type id. onCreateViewHolder turns that id back into a Type and builds the
 * matching holder. onBindViewHolder then hands the item at that position to the holder. Positions
 * outside itemList are typed UNKNOWN, so such a slot gets the empty placeholder holder instead of
 * failing during type lookup.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.comment

import android.view.ViewGroup
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment.CardCommentContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.comment.viewholder.CommentHeaderViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.comment.viewholder.CommentViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.comment.viewholder.CommentsEmptyViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.comment.viewholder.UnknownItemViewHolder

internal class CardCommentAdapter : BaseAdapter<CardCommentContent>() {

    override fun onBindViewHolder(
        holder: BaseViewHolder<CardCommentContent>,
        position: Int,
        payloads: List<Any>
    ) {
        // A non-empty payload list means a partial update, so the holder receives the payloads
        // along with the item. This path reads itemList without the range check that the full bind
        // below makes.
        if (payloads.isNotEmpty()) {
            val viewModel = itemList[position]
            holder.bind(viewModel, payloads)
        } else {
            // A full bind throws for a position outside itemList rather than binding some other
            // item.
            if (position >= 0 && position < itemList.size) {
                val viewModel = itemList[position]
                holder.bind(viewModel)
            } else {
                throw IllegalStateException("position is not in itemList range")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CardCommentContent> {
        // The when's value is assigned, so Kotlin requires a branch for every Type. Adding a Type
        // constant therefore means adding a holder here.
        val viewHolder = when (CardCommentContent.getTypeFromAdapterTypeId(viewType)) {
            CardCommentContent.Type.HEADER -> CommentHeaderViewHolder.buildViewHolder(parent)
            CardCommentContent.Type.COMMENT -> CommentViewHolder.buildViewHolder(parent)
            CardCommentContent.Type.EMPTY -> CommentsEmptyViewHolder.buildViewHolder(parent)
            CardCommentContent.Type.UNKNOWN -> UnknownItemViewHolder.buildViewHolder(parent)
        }
        return viewHolder.exhaustive
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list reports UNKNOWN's id. For example, position 5 with 3 items
        // yields UnknownItemViewHolder.
        val type = if (position >= 0 && position < itemList.size) {
            val viewModel = itemList[position]
            viewModel.type
        } else {
            CardCommentContent.Type.UNKNOWN
        }

        return type.adapterTypeId
    }
}
