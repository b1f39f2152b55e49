/*
 * Collects titles and items through chained calls. create builds a BottomCardList from a mapped
 * copy of them. In that copy, each BaseItem's onClick runs its own handler, then itemClickListener
 * with the unwrapped item, then dismisses if dismissOnClick is set.
 */
package com.fenbelio.mobile.view.bottomcard

import android.content.Context
import com.google.android.material.bottomsheet.h_2

/**
 * Class to assist AndroidX bottom card dialog
 */
class BottomCardMenuDialog(val context: Context) {

    val items = mutableListOf<BottomItem>()
    var itemClickListener: (BaseItem) -> Unit = {}
    private var dismissOnClick = true

    fun addItem(item: BaseItem) = apply { items.add(item) }

    fun addItemClickListener(itemClickListener: (BaseItem) -> Unit) = apply { this.itemClickListener = itemClickListener }

    fun addTitle(title: String) = apply { items.add(BaseTitle(title)) }

    fun create(): h_2 {
        val dialog = BottomCardList(context, listOf(baseItemDelegate(), baseTitleDelegate()))

        // The wrapper reads the listener and the dismiss flag when clicked, so setter calls made
        // after create still take effect; titles pass through as is.
        val itemsWithClick = items.map { baseItem ->
            if (baseItem is BaseItem) {
                baseItem.copy(onClick = {
                    baseItem.onClick.invoke()
                    itemClickListener.invoke(baseItem)
                    if (dismissOnClick) {
                        dialog.dismiss()
                    }
                })
            } else {
                baseItem
            }
        }
        dialog.setItems(itemsWithClick)

        return dialog
    }

    fun setDismissOnClick(dismissOnClick: Boolean) = apply { this.dismissOnClick = dismissOnClick }

    fun show() {
        // Each call builds a new dialog from the current items.
        create().show()
    }
}
