package com.fenbelio.mobile.creation.postcreation

import android.net.Uri

/**
 * The starting state of the upload.
 */
data class UnlistedAlbumStarting(val uriList: List<Uri>) : UnlistedAlbumUploadState()
