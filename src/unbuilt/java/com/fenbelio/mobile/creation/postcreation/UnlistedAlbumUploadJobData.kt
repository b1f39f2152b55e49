package com.fenbelio.mobile.creation.postcreation

import android.net.Uri
import kotlinx.coroutines.Job
import zb.C_2

/**
 * Job data for an unlisted album upload; idList may be null, while the other lists may not.
 */
data class UnlistedAlbumUploadJobData(
    val title: String,
    val uriList: List<Uri>,
    val descriptionList: List<String>,
    val idList: List<String>?,
    val stateDataFlow: C_2,
    val parentJob: Job,
): PostCreationJobData()
