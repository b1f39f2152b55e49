/*
 * View holder for the add-tag row, which shows no data. When tapped, it opens tag selection from
 * the activity found through the view's context. bind only checks that it was given an AddTag and
 * throws otherwise; the adapter's type mapping is what keeps the types matched.
 */
package com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.creation.tags.TagSelectionActivity
import com.fenbelio.mobile.databinding.ItemContentControlsAddTagBinding
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content.AddTag
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content.MutedTagContent
import n.c.b.c_2

class AddTagViewHolder(
	itemView: View,
	private val bindings: ItemContentControlsAddTagBinding
) : BaseViewHolder<MutedTagContent>(itemView), c_2 {
	init {
		// The listener is set once at construction, so recycled holders keep it and need no setup
		// on each bind.
		itemView.setOnClickListener { onAddTagButtonClicked() }
	}

	private fun onAddTagButtonClicked() {
		TagSelectionActivity.startForResult(itemView.context.scanForActivity(), 1100)
	}

	override fun bind(content: MutedTagContent) {
		// Fails loudly on a wrong content type and names both the holder and the class it
		// received. A mismatch here means the view type mapping in the adapter sent the wrong
		// item.
		if (content !is AddTag) {
			throw RuntimeException("${AddTagViewHolder::class.java.simpleName}: Expecting AddTag, found ${content.javaClass.simpleName}")
		}
	}

	companion object {
		/**
		 * Inflates without attaching to parent, because RecyclerView attaches item views itself.
		 */
		fun buildViewHolder(parent: ViewGroup): AddTagViewHolder = ItemContentControlsAddTagBinding
			.inflate(LayoutInflater.from(parent.context), parent, false)
			.let { bindings ->
				AddTagViewHolder(itemView = bindings.root, bindings = bindings)
			}
	}
}
