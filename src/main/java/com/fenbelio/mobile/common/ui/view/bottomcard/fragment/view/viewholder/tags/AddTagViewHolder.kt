/*
 * Renders the add-tag call-to-action row and passes its click to a TagListViewModel obtained
 * through BackStackScopeViewModel. At construction the holder registers itself as the pill view's
 * listener, so a tap on the pill reaches onAddTagClicked, which calls handleAddTagClicked. bind
 * does nothing because this row carries no per-item data.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.viewmodel.TagListViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemAddTagViewBinding
import org.koin.core.component.KoinComponent

@StabilityInferred(parameters = 0)
class AddTagViewHolder(
    itemView: View,
    bindings: ItemAddTagViewBinding
) : BaseViewHolder<TagSelectionContent>(itemView),
    AddTagPillView.Listener,
    KoinComponent {

    companion object {
        fun buildViewHolder(parent: ViewGroup): AddTagViewHolder {
            val bindings = ItemAddTagViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddTagViewHolder(bindings.root, bindings)
        }
    }

    private val viewModel: TagListViewModel by BackStackScopeViewModel(TagListViewModel::class)

    init {
        // Registers this holder so that the pill's add-tag callback lands in onAddTagClicked.
        bindings.tagView.listener = (this)
    }

    override fun bind(viewModel: TagSelectionContent) = Unit

    override fun onAddTagClicked() {
        viewModel.handleAddTagClicked()
    }
}
