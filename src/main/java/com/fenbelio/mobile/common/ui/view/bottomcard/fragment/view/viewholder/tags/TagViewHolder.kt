/*
 * A view holder that shows one Tag as a closeable pill and turns the pill's close action into
 * removal from TagListViewModel. buildViewHolder inflates the binding, and the holder registers
 * itself as the pill's listener. bind remembers the Tag it displayed, and onTagClosed removes that
 * remembered Tag.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.viewmodel.TagListViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemAddCloseableTagPillBinding
import org.koin.core.component.KoinComponent

class TagViewHolder(itemView: View, private val bindings: ItemAddCloseableTagPillBinding) : BaseViewHolder<TagSelectionContent>(itemView), KoinComponent, CloseableTagPillView.Listener {

    companion object {
        fun buildViewHolder(parent: ViewGroup): TagViewHolder {
            val bindings = ItemAddCloseableTagPillBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TagViewHolder(bindings.root, bindings)
        }
    }

    private val viewModel: TagListViewModel by BackStackScopeViewModel(TagListViewModel::class)
    /**
     * Stays null until the first bind, and onTagClosed does nothing in that state.
     */
    private var boundItem: Tag? = null

    init {
        bindings.tagView.listener = (this)
    }

    override fun bind(content: TagSelectionContent) {
        // Only Tag items may reach this holder; any other content type throws, and the message
        // names the type found.
        if (content !is Tag) {
            throw RuntimeException("${TagViewHolder::class.java.simpleName}: Expecting Tag, found ${content::class.java.simpleName}")
        }

        // Rebinding a tag with the same tagName, such as "cats" to a holder already showing
        // "cats", leaves the view and the stored Tag object unchanged.
        if (boundItem?.tagName == content.tagName) {
            return
        }

        bindings.tagView.bind(content.tagName, content.displayName)
        boundItem = content
    }

    /**
     * Removes the Tag captured at bind time, not a lookup by position.
     */
    override fun onTagClosed() {
        boundItem?.let { tag ->
            viewModel.removeTag(tag) // Remove tag from list
        }
    }
}
