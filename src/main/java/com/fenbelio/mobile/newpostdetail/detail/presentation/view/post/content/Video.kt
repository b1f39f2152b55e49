/*
 * Plain video content; its type is the VideoContent default, VIDEO.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.newpostdetail.detail.data.model.post.MediaModel

data class Video(
    val videoData: MediaModel,
    override val postId: String
) : VideoContent() {
    /**
     * Set from videoData.id at construction.
     */
    override val mediaId: String = videoData.id
}
