/*
 * Picker entry for one media item, sorted newest first.
 */
package com.fenbelio.mobile.creation.picker.data.models

class PickerMediaModel(id: Long, val data: String, private val datetime: Long) : PickerAsset(id), Comparable<PickerMediaModel> {
    override fun compareTo(other: PickerMediaModel): Int {
        // Reversed comparison: datetime 5 sorts before datetime 3.
        return other.datetime.compareTo(datetime)
    }

    override fun toString(): String = "PickerMediaModel(id=$id, data=$data)"
}
