/*
 * Tells DiffUtil how to match old and new muted-tag rows. Two Tag rows are the same row when their
 * tag names match. Same rows with equal contents need no rebind.
 */
package com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.view

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content.MutedTagContent
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content.Tag

class MutedTagsDiffUtilCallback : BaseDiffCallback<MutedTagContent>() {
	override fun areItemsTheSame(oldItem: MutedTagContent, newItem: MutedTagContent): Boolean {
		return if (oldItem is Tag && newItem is Tag) {
			oldItem.data.tagName == newItem.data.tagName
		} else {
			// Any pair involving a non-Tag item, such as the add-tag row, is never treated as the
			// same item. DiffUtil therefore handles it as a removal plus an insertion.
			false
		}
	}

	/**
	 * The casts hold because DiffUtil only asks for content equality after areItemsTheSame
	 * returned true, which here requires both items to be Tag.
	 */
	override fun areItemContentsTheSame(oldItem: MutedTagContent, newItem: MutedTagContent): Boolean =
		(oldItem as Tag) == (newItem as Tag)
}
