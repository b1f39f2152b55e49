/*
 * One page of picker assets from a named folder.
 */
package com.fenbelio.mobile.creation.picker.data.models

data class AssetListModel(
    val folderName: String,
    val assets: List<PickerAsset>,
    val page: Int
) {
    /**
     * Page numbering starts at zero.
     */
    fun isFirstPageOfItems(): Boolean = page == 0
}
