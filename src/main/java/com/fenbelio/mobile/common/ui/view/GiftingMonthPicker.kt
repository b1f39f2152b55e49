package com.fenbelio.mobile.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * Picks how many months of Emerald to gift, among the month counts that it is given; reports each
 * change to its listener. One month until it is given its months.
 */
class GiftingMonthPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    /** Told the number of months each time the pick changes. */
    interface Listener {
        fun onMonthChanged(months: Int)
    }

    private var months: List<Int> = listOf(1)

    private var listener: Listener? = null

    /** The number of months picked. */
    val currentSelectedMonth: Int
        get() = months[value]

    init {
        setOnValueChangedListener { _, _, index -> listener?.onMonthChanged(months[index]) }
    }

    /** The month counts to offer, in the order shown; the first is picked. */
    fun setMonthsArray(months: List<Int>) {
        this.months = months
        displayedValues = null
        minValue = 0
        maxValue = months.size - 1
        displayedValues = months.map { it.toString() }.toTypedArray()
        value = 0
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
