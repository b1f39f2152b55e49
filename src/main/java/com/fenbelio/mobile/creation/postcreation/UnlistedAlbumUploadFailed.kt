package com.fenbelio.mobile.creation.postcreation

import android.net.Uri

/**
 * The failed state of the upload.
 */
data class UnlistedAlbumUploadFailed(val uriList: List<Uri>) : UnlistedAlbumUploadState()
