package com.fenbelio.mobile.destinations.reordermedia.presentation.view

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback

/**
 * The header is one item; media rows are the same item when they show the same path.
 */
class ReorderMediaDiffCallback : BaseDiffCallback<ReorderMediaContent>() {
    override fun areItemsTheSame(oldItem: ReorderMediaContent, newItem: ReorderMediaContent): Boolean {
        if (oldItem.type != newItem.type) {
            return false
        }
        return when (oldItem) {
            is MediaEntry -> oldItem.path == (newItem as MediaEntry).path
            else -> true
        }
    }

    override fun areItemContentsTheSame(oldItem: ReorderMediaContent, newItem: ReorderMediaContent): Boolean =
        oldItem == newItem
}
