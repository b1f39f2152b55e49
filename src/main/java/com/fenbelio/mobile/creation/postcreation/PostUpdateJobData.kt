/*
 * Holds one post update job's inputs together with its Job and the state flow it writes to. It
 * also serves as album sharing data, and the states below are what that flow carries.
 */
package com.fenbelio.mobile.creation.postcreation

import android.net.Uri
import com.fenbelio.mobile.creation.postcreation.data.models.GalleryPostUploadDataModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Inputs for one post update job: what to add, describe, reorder, delete and tag on the post.
 */
data class PostUpdateJobData(
    val postId: String,
    override val title: String,
    val isMatureContent: Boolean,
    val uriList: List<Uri>,
    val descriptionList: List<String>,
    val newMediaImgurIDList: List<String>,
    val updateMediaDescriptionPair: Map<String, String>,
    val deleteMediaIdList: List<String>?,
    val orderedMediaIDList: List<String>?,
    override val tagList: List<String>?,
    val stateDataFlow: MutableStateFlow<PostCreationState>,
    val job: Job,
) : PostCreationJobData(), ShareAlbumToCommunity {
    /**
     * The post's own id serves as the album id, so sharing never reads null from an update job.
     */
    override val albumId: String get() = postId
    override val isPostMature: Boolean get() = isMatureContent
}

/**
 * Every update state carries the post id so that listeners can tell posts apart. A failure also
 * keeps the uris that were to be added.
 */
sealed class PostUpdateState : PostCreationState()

data class PostUpdateStarting(val postId: String) : PostUpdateState()

data class PostUpdateUploading(val postId: String) : PostUpdateState()

data class PostUpdateSucceeded(val postId: String, val completionData: GalleryPostUploadDataModel) : PostUpdateState()

data class PostUpdateFailed(val postId: String, val uriList: List<Uri>) : PostUpdateState()
