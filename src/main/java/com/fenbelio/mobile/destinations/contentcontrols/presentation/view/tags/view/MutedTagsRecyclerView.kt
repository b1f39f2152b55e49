/*
 * A RecyclerView that lays muted tags out with a FlexboxLayoutManager and owns its own adapter and
 * diff callback. Callers only pass a new list to bind, which hands it and the adapter to the diff
 * callback so that row changes are dispatched to the adapter.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenbelio.mobile.common.ui.view.recyclerview.RecyclerViewSharedViewPoolCompanion
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content.MutedTagContent

class MutedTagsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val tagsAdapter = MutedTagsAdapter()
    private val diffCallback = MutedTagsDiffUtilCallback()

    /**
     * The adapter is fixed once here, and bind always diffs into tagsAdapter, so swapping the
     * adapter elsewhere would cut bind off from what is shown.
     */
    init {
        adapter = tagsAdapter
        layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = 0
            justifyContent = 0
        }
        // Set shared view pool
        setRecycledViewPool(getSharedRecycledViewPool(context))
    }

    fun bind(tagList: List<MutedTagContent>) {
        diffCallback.calculateDiffResultAndDispatchUpdates(tagsAdapter, tagList)
    }

    /**
     * The companion supplies getSharedRecycledViewPool, which init calls with this view's context
     * to replace the default pool.
     */
    companion object : RecyclerViewSharedViewPoolCompanion()
}
