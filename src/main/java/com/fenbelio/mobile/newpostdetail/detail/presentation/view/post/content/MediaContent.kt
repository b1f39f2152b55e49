/*
 * Parent of post content that carries a media item, which exposes a mediaId string.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

sealed class MediaContent(type: Type) : PostContent(type) {
    abstract val mediaId: String
}
