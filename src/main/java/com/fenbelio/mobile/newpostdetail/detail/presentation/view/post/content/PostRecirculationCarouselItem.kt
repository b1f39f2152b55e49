package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.PostRecirculationCarouselContent

/**
 * Carousel of recirculation items shown for a post.
 */
data class PostRecirculationCarouselItem(
    val postId: String,
    val items: List<PostRecirculationCarouselContent>,
) : PostContent(PostContent.Type.POST_RECIRCULATION_CAROUSEL_ITEM) {

    override fun equals(other: Any?): Boolean {
        if (other is PostRecirculationCarouselItem) {
            return postId == other.postId // Only the post id is compared, the items are ignored.
        }
        return false
    }

    /**
     * Hashes only postId so it stays consistent with equals; carousels differing only in items
     * must produce the same hash.
     */
    override fun hashCode(): Int = postId.hashCode()
}
