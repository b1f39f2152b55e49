package com.fenbelio.mobile.creation.postcreation

import android.net.Uri
import kotlinx.coroutines.Job
import zb.C_2

/**
 * Single-image job data; description defaults to empty, and stateDataFlow and parentJob may be
 * null.
 */
data class UnlistedImageUploadJobData(
    val uri: Uri,
    val description: String = "",
    val stateDataFlow: C_2?,
    val parentJob: Job?,
): PostCreationJobData()
