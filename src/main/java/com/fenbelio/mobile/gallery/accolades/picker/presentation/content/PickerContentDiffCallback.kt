package com.fenbelio.mobile.gallery.accolades.picker.presentation.content

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback

/**
 * Rows are the same accolade by id; their contents are the same when nothing of the accolade
 * changed (count, selection).
 */
class PickerContentDiffCallback : BaseDiffCallback<PickerContent>() {
    override fun areItemContentsTheSame(oldItem: PickerContent, newItem: PickerContent): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: PickerContent, newItem: PickerContent): Boolean {
        return if (oldItem is AccoladePickerContent && newItem is AccoladePickerContent) {
            oldItem.accolade.data.id == newItem.accolade.data.id
        } else {
            false
        }
    }
}
