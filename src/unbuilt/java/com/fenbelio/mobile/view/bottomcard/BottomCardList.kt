package com.fenbelio.mobile.view.bottomcard

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import d.g.a.c_2
import d.g.a.e_2

/**
 * A [BottomCardDialog] whose content is a scrollable list of [BottomItem]s.
 *
 * [addItem] and [setItems] can be used to update the contents of this dialog _before_ its View is attached and after.
 * Simply construct the dialog and add items and call [show] when ready.
 *
 */
class BottomCardList(context: Context, adapterDelegates: List<c_2<List<BottomItem>>>) : BottomCardDialog(context) {

    /**
     * The adapter is built once from the given delegates and kept for later item updates.
     */
    private val adapter = e_2(*adapterDelegates.toTypedArray())

    init {
        with(RecyclerView(context)) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            adapter = this@BottomCardList.adapter

            // setContentView is final in BottomCardDialog, so this RecyclerView ends up wrapped in
            // the card.
            setContentView(this@with)
        }
    }

    /**
     * Add the specified [item].
     * This can be called before or after the View is attached.
     */
    fun addItem(item: BottomItem) {
        // Items may still be null before the first set; orEmpty treats that as an empty list, and
        // a new list is assigned rather than mutating the old one.
        adapter.items = adapter.items.orEmpty() + item
        // Full refresh; every row rebinds.
        adapter.notifyDataSetChanged()
    }

    /**
     * Updates the the list of items shown with the specified [items].
     * This can be called before or after the View is attached.
     */
    fun setItems(items: List<BottomItem>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

}
