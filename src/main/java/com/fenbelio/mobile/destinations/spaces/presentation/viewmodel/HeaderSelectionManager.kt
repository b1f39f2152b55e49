package com.fenbelio.mobile.destinations.spaces.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Follows how much of each space is on screen while the content is swiped, so the header can
 * draw its selection pill between the matching items, and the widths of the header items.
 */
class HeaderSelectionManager {
    private val onScreenPercentages = arrayListOf<Float>()
    private val headerItemWidths = HashMap<Int, Int>()

    private val _headerSelectionLiveData = MutableLiveData<List<Float>>()
    val headerSelectionLiveData: LiveData<List<Float>> = _headerSelectionLiveData

    fun onSpaceScrolledOnScreen(index: Int, percentageOnScreen: Float) {
        if (index < 0) return
        while (onScreenPercentages.size <= index) onScreenPercentages.add(0f)
        if (onScreenPercentages[index] == percentageOnScreen) return
        onScreenPercentages[index] = percentageOnScreen
        _headerSelectionLiveData.value = onScreenPercentages.toList()
    }

    fun onHeaderItemLayout(position: Int, width: Int) {
        headerItemWidths[position] = width
    }

    /** 0 when the item at [position] has not been laid out. */
    fun getHeaderItemWidth(position: Int): Int = headerItemWidths[position] ?: 0

    /** A header item that comes on screen gets the current selection to draw. */
    fun onNewHeaderViewHolderAttached() {
        if (onScreenPercentages.isNotEmpty()) {
            _headerSelectionLiveData.value = onScreenPercentages.toList()
        }
    }
}
