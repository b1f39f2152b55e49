/*
 * Adapts PromotedPostViewModel to PromotedVideoPresenter.Model. The CTA title and URL come from
 * the constructor, and the rest map onto the inherited id, title, impressionPixels and accountUrl,
 * with a null accountUrl becoming an empty string.
 */
package com.fenbelio.mobile.gallery.promotedvideo

import com.fenbelio.mobile.gallery.inside.ads.PromotedPostViewModel

/**
 * View model for promoted videos.
 */
open class PromotedVideoViewModel(
    position: Int,
    hashId: String,
    override val videoCtaTitle: String,
    override val videoCtaUrl: String
) : PromotedPostViewModel(position, hashId), PromotedVideoPresenter.Model {
    override val postId: String
        get() = id

    override val postTitle: String
        get() = title

    override val pixels: List<String>
        get() = impressionPixels
    override val authorName: String
        get() = accountUrl ?: ""
}
