/*
 * Fallback view holder for view type ids the adapter does not recognise. It inflates the
 * unknown-item layout and binds nothing, so such rows never throw the way the typed holders do.
 */
package com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemContentControlsUnknownBinding
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content.MutedTagContent

class UnknownItemViewHolder(itemView: View, val bindings: ItemContentControlsUnknownBinding) :
	BaseViewHolder<MutedTagContent>(itemView) {
	/**
	 * Ignores its argument, so any content, including Tag or AddTag, can be bound without error.
	 */
	override fun bind(viewModel: MutedTagContent) {}

	companion object {
		fun buildViewHolder(parent: ViewGroup): UnknownItemViewHolder = ItemContentControlsUnknownBinding
			.inflate(LayoutInflater.from(parent.context), parent, false)
			.let { bindings ->
				UnknownItemViewHolder(itemView = bindings.root, bindings = bindings)
			}
	}
}
