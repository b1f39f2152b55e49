/*
 * Upload state reached once an unlisted media item has finished uploading, pairing its Uri with
 * the resulting data model.
 */
package com.fenbelio.mobile.creation.postcreation

import android.net.Uri
import com.fenbelio.mobile.creation.postcreation.data.models.UnlistedMediaItemUploadDataModel

data class UnlistedMediaItemUploadSucceeded(
    val uri: Uri,
    val completionData: UnlistedMediaItemUploadDataModel,
) : UnlistedMediaItemUploadState()
