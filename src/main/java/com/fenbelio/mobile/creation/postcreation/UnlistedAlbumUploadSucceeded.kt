package com.fenbelio.mobile.creation.postcreation

import android.net.Uri
import com.fenbelio.mobile.creation.postcreation.data.models.UnlistedAlbumUploadDataModel

/**
 * The succeeded state of the upload.
 */
data class UnlistedAlbumUploadSucceeded(val uriList: List<Uri>, val completionData: UnlistedAlbumUploadDataModel) :
    UnlistedAlbumUploadState()
