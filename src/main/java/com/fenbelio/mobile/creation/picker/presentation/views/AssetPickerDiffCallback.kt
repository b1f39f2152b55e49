package com.fenbelio.mobile.creation.picker.presentation.views

import androidx.recyclerview.widget.DiffUtil
import com.fenbelio.mobile.creation.picker.data.models.PickerAsset

/**
 * The changes between two asset lists, for the picker's adapter: an asset is the same item when its
 * id is; the contents are compared through the same item.
 */
class AssetPickerDiffCallback {

    fun calculateDiffResult(oldItems: List<PickerAsset>, newItems: List<PickerAsset>): DiffUtil.DiffResult {
        val old = oldItems.toList()
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition].id == newItems[newPosition].id
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] === newItems[newPosition]
        })
    }
}
