/*
 * Inputs for one gallery post upload job: media URIs and descriptions, tags, optional media ids,
 * album and maturity flags, a mutable PostCreationState flow, and the parent Job.
 */
package com.fenbelio.mobile.creation.postcreation

import android.net.Uri
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

data class GalleryPostJobData(
    override val title: String,
    val uriList: List<Uri>,
    val descriptionList: List<String>,
    override val tagList: List<String>,
    val mediaIdList: List<String>?,
    override val albumId: String?,
    override val isPostMature: Boolean,
    val stateDataFlow: MutableStateFlow<PostCreationState>,
    val parentJob: Job
): PostCreationJobData(), ShareAlbumToCommunity
