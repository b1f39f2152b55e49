package com.fenbelio.mobile.common.ui.base

import androidx.recyclerview.widget.DiffUtil
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter

/**
 * Item comparison for a list screen: subclasses say when two items are the same item and when
 * its contents are unchanged; this computes the difference between two lists and hands a
 * BaseAdapter only the changes.
 */
abstract class BaseDiffCallback<T> {

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    abstract fun areItemContentsTheSame(oldItem: T, newItem: T): Boolean

    fun calculateDiffResult(oldItems: List<T>, newItems: List<T>): DiffUtil.DiffResult =
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                this@BaseDiffCallback.areItemsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                this@BaseDiffCallback.areItemContentsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])
        })

    /**
     * Replaces the adapter's items with [newItems] and notifies it of the changes only.
     */
    fun calculateDiffResultAndDispatchUpdates(adapter: BaseAdapter<T>, newItems: List<T>) {
        val result = calculateDiffResult(adapter.itemList.toList(), newItems)
        adapter.itemList.clear()
        adapter.itemList.addAll(newItems)
        result.dispatchUpdatesTo(adapter)
    }
}
