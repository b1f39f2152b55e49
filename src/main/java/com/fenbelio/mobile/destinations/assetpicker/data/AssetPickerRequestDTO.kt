/*
 * Bundles one media-page request's folder, page index and video flag.
 */
package com.fenbelio.mobile.destinations.assetpicker.data

data class AssetPickerRequestDTO(
    val folder: String?,
    val page: Int,
    val isVideoSupported: Boolean,
)
