/*
 * Collects titles, items and dividers through chainable calls, then builds a bottom sheet listing
 * them in insertion order. create wraps each clickable item so a tap runs its own handler, then
 * the shared listener, then optionally closes the sheet.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard

import android.content.Context

import androidx.annotation.StringRes

import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomCardMenuDialog(val context: Context) {
    val items = mutableListOf<BottomItem>()
    var itemClickListener: (BaseItem) -> Unit = {}
    /**
     * Read at tap time by the wrapped handlers from create, so changing it later still takes
     * effect.
     */
    private var dismissOnClick = true

    fun addItemClickListener(itemClickListener: (BaseItem) -> Unit) =
        apply { this.itemClickListener = itemClickListener }

    fun addTitle(@StringRes titleId: Int) = apply { items.add(BaseTitle(context.getString(titleId))) }

    fun addTitle(title: String) = apply { items.add(BaseTitle(title)) }
    fun addItem(item: BaseItem.Builder) = apply { items.add(item.build()) }
    fun addItem(item: BaseItem) = apply { items.add(item) }
    fun addDivider() = apply { items.add(BaseDivider) }

    fun setDismissOnClick(dismiss: Boolean) = apply { dismissOnClick = dismiss }

    fun create(): BottomSheetDialog {
        // delegates
        val dialog = BottomCardList(
            context,
            listOf(
                baseItemDelegate(),
                baseTitleDelegate(),
                baseDividerDelegate()
            )
        )
        // Only BaseItem entries become copies; titles and dividers pass through unchanged, keeping
        // list order.
        items.map {
            when (it) {
                is BaseItem -> {
                    // Inside this lambda, it still names the original item, so the listener
                    // receives the unwrapped item.
                    it.copy(onClick = {
                        it.onClick.invoke()
                        itemClickListener.invoke(it)
                        if (dismissOnClick) dialog.dismiss()
                    })
                }
                else -> it
            }
        }.let(dialog::setItems)
        return dialog
    }

    /**
     * Builds a new dialog on each call; earlier dialogs are not reused.
     */
    fun show() = create().show()
}
