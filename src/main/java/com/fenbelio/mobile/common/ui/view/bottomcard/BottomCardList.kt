/*
 * Shows a list of BottomItem rows inside the card dialog. It puts a vertical RecyclerView in as
 * the content, backed by a delegation adapter made from the given delegates. setItems replaces the
 * whole list and addItem appends one row, and both then redraw every row.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A bottom sheet presents a list of items
 */
class BottomCardList(context: Context, adapterDelegates: List<AdapterDelegate<List<Any>>>) : BottomCardDialog(context) {

    private val adapter = ListDelegationAdapter(*adapterDelegates.toTypedArray())

    init {
        context.let {
            // Calls BottomCardDialog's setContentView, which adds the RecyclerView inside the card
            // view.
            super.setContentView(
                RecyclerView(it).apply {
                    layoutManager = LinearLayoutManager(
                        it,
                        RecyclerView.VERTICAL,
                        false
                    )
                    adapter = this@BottomCardList.adapter
                }
            )
        }
    }

    fun addItem(item: BottomItem) {
        adapter.apply {
            // plus returns a new list with the item at the end. If the adapter has no list yet, a
            // one-item list is started instead.
            getItems()?.plus(item)?.let { updatedList ->
                setItems(updatedList)
            } ?: run {
                setItems(listOf(item))
            }
            // A full refresh, with no change-by-change animation.
            notifyDataSetChanged()
        }
    }

    fun setItems(items: List<BottomItem>) {
        adapter.apply {
            setItems(items)
            notifyDataSetChanged()
        }
    }
}
