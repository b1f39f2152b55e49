/*
 * IMAGE entry wrapping a legacy ImageItem; mediaId is read from legacyImage.id when the entry is
 * constructed.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.common.model.ImageItem

data class LegacyImage(
    val legacyImage: ImageItem,
    override val postId: String
) : ImageContent() {
    override val mediaId: String = legacyImage.id
}
