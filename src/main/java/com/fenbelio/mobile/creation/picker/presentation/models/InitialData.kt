/*
 * Internal value bundling a preselected-item count, an optional tag item and the header's state.
 */
package com.fenbelio.mobile.creation.picker.presentation.models

import com.fenbelio.mobile.gallery.PostGridItem

internal data class InitialData(
    val numPreselectedItems: Int,
    val selectedTagItem: PostGridItem?,
    val headerData: HeaderModel
)
