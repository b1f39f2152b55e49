/*
 * Video content typed PROMOTED_VIDEO, which pairs a media model with promoted-post data and a post
 * id.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.ads.direct.promotedpost.PromotedPostData
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.MediaModel

data class PromotedVideo(
    val videoData: MediaModel,
    val promotedData: PromotedPostData,
    override val postId: String
) : VideoContent(PostContent.Type.PROMOTED_VIDEO) {
    /**
     * Taken from videoData.id once, at construction.
     */
    override val mediaId: String = videoData.id
}
