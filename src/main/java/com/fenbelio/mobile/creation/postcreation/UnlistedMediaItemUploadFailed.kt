package com.fenbelio.mobile.creation.postcreation

import android.net.Uri

/**
 * The failed state of the upload.
 */
data class UnlistedMediaItemUploadFailed(val uri: Uri, val throwable: Throwable): UnlistedMediaItemUploadState()
