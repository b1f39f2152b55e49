/*
 * Holds one image upload job's inputs: a URI, a description, and a state flow and parent Job that
 * may both be null.
 */
package com.fenbelio.mobile.creation.postcreation

import android.net.Uri
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

data class UnlistedImageUploadJobData(
    val uri: Uri,
    val description: String = "",
    val stateDataFlow: MutableStateFlow<PostCreationState>?,
    val parentJob: Job?,
): PostCreationJobData()
