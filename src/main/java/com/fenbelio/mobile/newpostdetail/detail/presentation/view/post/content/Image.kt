/*
 * IMAGE entry built from a MediaModel; mediaId is read from imageData.id once, when the entry is
 * constructed.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.newpostdetail.detail.data.model.post.MediaModel

data class Image(
    val imageData: MediaModel,
    override val postId: String
) : ImageContent() {
    override val mediaId: String = imageData.id
}
