package com.fenbelio.mobile.creation.postcreation

import android.net.Uri

/**
 * The initial state of the upload.
 */
data class UnlistedMediaItemStarting(val uri: Uri): UnlistedMediaItemUploadState()
