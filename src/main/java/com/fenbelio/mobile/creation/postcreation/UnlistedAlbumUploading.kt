package com.fenbelio.mobile.creation.postcreation

import android.net.Uri

/**
 * The in-progress state of the upload.
 */
data class UnlistedAlbumUploading(val uriList: List<Uri>) : UnlistedAlbumUploadState()
