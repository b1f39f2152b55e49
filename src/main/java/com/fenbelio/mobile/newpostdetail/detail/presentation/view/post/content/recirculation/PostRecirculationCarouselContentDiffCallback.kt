/*
 * Tells list diffing whether two carousel items are the same entry and whether their contents
 * match. Items of different types never match, and post items are compared by post id for identity
 * and by equality for contents.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback

class PostRecirculationCarouselContentDiffCallback : BaseDiffCallback<PostRecirculationCarouselContent>() {

    override fun areItemsTheSame(
        oldItem: PostRecirculationCarouselContent,
        newItem: PostRecirculationCarouselContent
    ): Boolean {
        if (oldItem.type != newItem.type) {
            return false
        }
        // Only POST items carry an identity to compare; any other pair of equal type counts as the
        // same item, e.g. two VIEW_MORE items with different usernames.
        return when (oldItem.type) {
            PostRecirculationCarouselContent.Type.POST -> {
                (oldItem as CarouselPost).post.id == (newItem as CarouselPost).post.id
            }
            else -> true
        }
    }

    override fun areItemContentsTheSame(
        oldItem: PostRecirculationCarouselContent,
        newItem: PostRecirculationCarouselContent
    ): Boolean {
        if (oldItem.type != newItem.type) {
            return false
        }
        // Non-POST pairs always report equal contents, so a differing username alone is not
        // reported as a change.
        return when (oldItem.type) {
            PostRecirculationCarouselContent.Type.POST -> {
                (oldItem as CarouselPost) == (newItem as CarouselPost)
            }
            else -> true
        }
    }
}
