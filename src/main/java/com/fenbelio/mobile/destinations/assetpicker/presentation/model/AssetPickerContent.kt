/*
 * Sealed set of asset picker list items, each tagged with a Type whose adapterId is the view type
 * the adapter switches on to build holders.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation.model

/**
 * These IDs must stay distinct, since a duplicate would send two types to the first matching
 * adapter branch.
 */
private const val TAKE_PHOTO_ADAPTER_TYPE_ID = 0
private const val TAKE_VIDEO_ADAPTER_TYPE_ID = 1
private const val MEDIA_TYPE_ADAPTER_ID = 2
private const val LOADING_ADAPTER_TYPE_ID = 3
private const val MEMEGEN_ADAPTER_TYPE_ID = 4
private const val SELECT_MEDIA_ADAPTER_TYPE_ID = 5

sealed class AssetPickerContent(val type: Type) {
    // Helper for adapter ID mapping
    enum class Type (val adapterId: Int) {
        TAKE_PHOTO(TAKE_PHOTO_ADAPTER_TYPE_ID),
        TAKE_VIDEO(TAKE_VIDEO_ADAPTER_TYPE_ID),
        MEMEGEN(MEMEGEN_ADAPTER_TYPE_ID),
        SELECT_MEDIA(SELECT_MEDIA_ADAPTER_TYPE_ID),
        MEDIA(MEDIA_TYPE_ADAPTER_ID),
        LOADING(LOADING_ADAPTER_TYPE_ID)
    }
}
