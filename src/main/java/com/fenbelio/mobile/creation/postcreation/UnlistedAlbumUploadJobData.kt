/*
 * Holds an album upload job's inputs: title, URIs, descriptions, optional IDs, the mutable state
 * flow it reports through, and parent Job.
 */
package com.fenbelio.mobile.creation.postcreation

import android.net.Uri
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

data class UnlistedAlbumUploadJobData(
    val title: String,
    val uriList: List<Uri>,
    val descriptionList: List<String>,
    val idList: List<String>?,
    val stateDataFlow: MutableStateFlow<PostCreationState>,
    val parentJob: Job,
): PostCreationJobData()
