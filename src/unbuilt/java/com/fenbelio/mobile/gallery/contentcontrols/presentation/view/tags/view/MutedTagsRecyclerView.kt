/*
 * A list view for muted tags that sets itself up on creation. It attaches its own adapter, a
 * Flexbox layout manager and a recycled view pool taken from its companion. Callers then push
 * whole lists through bind, which diffs them against the adapter's current items.
 */
package com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenbelio.mobile.common.ui.view.recyclerview.RecyclerViewSharedViewPoolCompanion
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content.MutedTagContent

class MutedTagsRecyclerView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
	companion object : RecyclerViewSharedViewPoolCompanion()

	private val tagsAdapter = MutedTagsAdapter()
	private val diffCallback = MutedTagsDiffUtilCallback()

	init {
		adapter = tagsAdapter
		layoutManager = FlexboxLayoutManager(context).apply {
			justifyContent = 0
			alignItems = 0
		}

		/**
		 * The pool comes from the companion, so other MutedTagsRecyclerView instances that get the
		 * same pool can reuse its holders.
		 */
		setRecycledViewPool(getSharedRecycledViewPool(context))
	}

	/**
	 * Hands the adapter and the new list to the diff callback, which works out the changes and
	 * dispatches them to the adapter.
	 */
	fun bind(tagList: List<MutedTagContent>) {
		diffCallback.calculateDiffResultAndDispatchUpdates(tagsAdapter, tagList)
	}
}
