/*
 * View holder for one muted tag. bind shows the tag name and remembers the model. A tap on the row
 * asks ContentControlsViewModel, obtained through the DestinationScopeViewModel delegate, to
 * unmute that tag by name. Because the click handler reads boundItem, each tap acts on whichever
 * tag was bound last.
 */
package com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.DestinationScopeViewModel
import com.fenbelio.mobile.databinding.ItemContentControlsMutedTagBinding
import com.fenbelio.mobile.gallery.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content.MutedTagContent
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content.Tag
import com.fenbelio.mobile.gallery.contentcontrols.presentation.viewmodel.ContentControlsViewModel
import n.c.b.c_2

class MutedTagViewHolder(
	itemView: View,
	private val bindings: ItemContentControlsMutedTagBinding
) : BaseViewHolder<MutedTagContent>(itemView), c_2 {
	/**
	 * Null until the first bind, so a tap before that does nothing. It is replaced on each rebind
	 * as the holder is recycled.
	 */
	private var boundItem: MutedTagModel? = null
	private val viewModel by DestinationScopeViewModel(ContentControlsViewModel::class)

	init {
		itemView.setOnClickListener { onTagClicked() }
	}

	fun onTagClicked() {
		// Uses the stored model's name; for example, a row bound to a tag named "cats" calls
		// unmuteTag("cats").
		boundItem?.let { viewModel.unmuteTag(it.tagName) }
	}

	override fun bind(content: MutedTagContent) {
		// Only Tag items carry the MutedTagModel this holder needs, so any other type is rejected
		// before the views are touched.
		if (content !is Tag) {
			throw RuntimeException("${MutedTagViewHolder::class.java.simpleName}: Expecting Tag, found ${content.javaClass.simpleName}")
		}

		bindings.tagTv.text = content.data.tagName
		boundItem = content.data
	}

	companion object {
		fun buildViewHolder(parent: ViewGroup): MutedTagViewHolder = ItemContentControlsMutedTagBinding
			.inflate(LayoutInflater.from(parent.context), parent, false)
			.let { bindings ->
				MutedTagViewHolder(itemView = bindings.root, bindings = bindings)
			}
	}
}
