/*
 * Builds the holder for EmptyTag items, a row inflated from its own layout with nothing to bind.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemEmptyTagViewBinding

@StabilityInferred(parameters = 0)
class EmptyTagViewHolder(
    itemView: View
) : BaseViewHolder<TagSelectionContent>(itemView) {

    companion object {
        fun buildViewHolder(parent: ViewGroup): EmptyTagViewHolder {
            // Passing false leaves attaching the row to the list, as adapter view holders require.
            val bindings = ItemEmptyTagViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyTagViewHolder(bindings.root)
        }
    }

    /**
     * Every EmptyTag looks the same, so there is nothing to bind.
     */
    override fun bind(viewModel: TagSelectionContent) = Unit
}
