/*
 * Sealed video base: type defaults to VIDEO, and subclasses supply postId.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

sealed class VideoContent(
    type: PostContent.Type = PostContent.Type.VIDEO
) : MediaContent(type) {
    abstract val postId: String
}
