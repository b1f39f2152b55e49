/*
 * In-progress upload state for the media item at uri, carrying its progress percentage.
 */
package com.fenbelio.mobile.creation.postcreation

import android.net.Uri

data class UnlistedMediaItemUploading(
    val uri: Uri,
    val percentage: Float
) : UnlistedMediaItemUploadState()
