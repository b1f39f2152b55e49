/*
 * Gallery upload state variant pairing the media URIs with a GalleryPostUploadDataModel holding
 * completion data.
 */
package com.fenbelio.mobile.creation.postcreation

import android.net.Uri
import com.fenbelio.mobile.creation.postcreation.data.models.GalleryPostUploadDataModel

data class GalleryPostUploadSucceeded(
    val uriList: List<Uri>,
    val completionData: GalleryPostUploadDataModel
):
    GalleryPostUploadState()
