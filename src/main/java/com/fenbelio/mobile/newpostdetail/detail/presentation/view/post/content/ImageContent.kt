/*
 * Sealed IMAGE-typed media base that requires every subclass to supply a postId.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

sealed class ImageContent : MediaContent(PostContent.Type.IMAGE) {
    abstract val postId: String
}
