package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel

/**
 * The metadata of a post, along with the names of the tags the user follows.
 */
data class PostMetadata(
    val postData: PostModel,
    val followedTagNames: List<String>? = null
) : PostMetadataContent()
