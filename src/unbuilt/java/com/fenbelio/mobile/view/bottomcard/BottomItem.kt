/*
 * Defines the sealed item type and two adapter delegates that bind BaseItem and BaseTitle to their
 * row layouts. BottomCardMenuDialog hands both to BottomCardList, and each delegate matches only
 * its own subtype within the shared List<BottomItem>.
 */
package com.fenbelio.mobile.view.bottomcard

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.fenbelio.mobile.R
import kotlinx.android.synthetic.main.item_bottom_sheet.view.*
import kotlinx.android.synthetic.main.item_bottom_title.view.*

/**
 * Base class for items that may be displayed by bottom card dialogs
 */
sealed class BottomItem

fun baseItemDelegate(): AdapterDelegate<List<BottomItem>> =
    adapterDelegateLayoutContainer<BaseItem, BottomItem>(R.layout.item_bottom_sheet) {
        bind {
            with(itemView) {
                // Runs whatever onClick the item carries, which in BottomCardMenuDialog is the
                // wrapper that also calls the listener and may dismiss.
                setOnClickListener { item.onClick.invoke() }
                text_view.text = item.text
                val leftIconResId = item.leftIconResId
                // Both branches set visibility because rows are recycled: a row that showed an
                // icon must be hidden again when rebound to an item without one, and INVISIBLE
                // keeps the icon's space.
                if (leftIconResId != null) {
                    left_image.setImageResource(leftIconResId)
                    left_image.visibility = View.VISIBLE
                } else {
                    left_image.visibility = View.INVISIBLE
                }
                val rightIconResId = item.rightIconResId
                if (rightIconResId != null) {
                    right_image.setImageResource(rightIconResId)
                    right_image.visibility = View.VISIBLE
                } else {
                    right_image.visibility = View.INVISIBLE
                }
                if (item.selected) {
                    selectedIcon.visibility = View.VISIBLE
                    TODO("You have to update selectedIcon with image in xml")
                } else {
                    selectedIcon.visibility = View.INVISIBLE
                }
            }
        }
    }

fun baseTitleDelegate(): AdapterDelegate<List<BottomItem>> =
    adapterDelegateLayoutContainer<BaseTitle, BottomItem>(R.layout.item_bottom_title) {
        bind {
            itemView.title.text = item.title
        }
    }
