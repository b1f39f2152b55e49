/*
 * Holds the Uris to upload, a name, a preselected count and an optional tag item.
 */
package com.fenbelio.mobile.creation.picker.presentation.models

import android.net.Uri
import com.fenbelio.mobile.gallery.PostGridItem

data class PreviewPostModel(
    val itemsToUpload: ArrayList<Uri>,
    val name: String,
    val numPreselectedItems: Int,
    val selectedTagItem: PostGridItem?
)
