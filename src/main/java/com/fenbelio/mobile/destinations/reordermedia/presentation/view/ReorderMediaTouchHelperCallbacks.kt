/*
 * Turns ItemTouchHelper gestures on media rows into listener calls carrying adapter positions. The
 * listener is expected to change the data and notify the adapter; this class only reports the
 * gestures.
 */
package com.fenbelio.mobile.destinations.reordermedia.presentation.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder and swipe-to-dismiss for the media rows; the header row takes no part. Drags
 * start from a row's drag handle (MediaEntryViewHolder), not from a long press.
 */
class ReorderMediaTouchHelperCallbacks(
    private val listener: ReorderMediaTouchHelperListener
) : ItemTouchHelper.Callback() {

    /**
     * Tells rows apart by adapter view type, so the header's type id must differ from MEDIA's.
     */
    private fun isMedia(viewHolder: RecyclerView.ViewHolder) =
        viewHolder.itemViewType == ReorderMediaContent.Type.MEDIA.adapterTypeId

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (isMedia(viewHolder)) {
            // Media rows drag vertically and swipe horizontally in either direction.
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)
        } else {
            // Zero flags allow neither dragging nor swiping, which fixes the header in place.
            0
        }

    /**
     * Refusing non-media targets keeps a dragged row from displacing the header.
     */
    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = isMedia(target)

    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // This is called once for each neighbour passed, so a long drag gives several single
        // steps, for example 1 to 2 and then 2 to 3. Returning true tells ItemTouchHelper that the
        // move happened.
        listener.onEntryMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The direction is ignored, so a swipe either way dismisses the row.
        listener.onEntryDismissed(viewHolder.bindingAdapterPosition)
    }
}
