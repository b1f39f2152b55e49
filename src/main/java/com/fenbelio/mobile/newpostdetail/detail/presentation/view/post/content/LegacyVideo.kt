/*
 * Video entry wrapping a legacy ImageItem; mediaId is read from legacyVideo.id when the entry is
 * constructed.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.common.model.ImageItem

data class LegacyVideo(
    val legacyVideo: ImageItem,
    override val postId: String
) : VideoContent() {
    override val mediaId: String = legacyVideo.id
}
