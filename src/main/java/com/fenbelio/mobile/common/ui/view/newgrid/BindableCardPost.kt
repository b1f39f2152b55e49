/*
 * Declares what a grid card post must expose to be bound, on top of the post and engagement-bar
 * contracts it extends: author details, content and maturity flags, ad eligibility, media,
 * comments and creation time. Implementations also convert themselves to the GalleryItem model.
 */
package com.fenbelio.mobile.common.ui.view.newgrid

import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment.CardCommentContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid.CardContent
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel
import java.time.OffsetDateTime

interface BindableCardPost : BindablePost, BindableEngagementBar {
    val page: Int

    /**
     * Builds a GalleryItem from this post's data.
     */
    fun toLegacyGalleryItem(): GalleryItem

    val authorId: String?
    val authorName: String
    val authorAvatarUrl: String?
    val unsafeFlags: List<String>?
    val adLevel: Int
    val nsfwScore: String?
    val isMature: Boolean

    val videoCount: Int

    val isEligibleForAds: Boolean
    val isAd: Boolean

    val imageViewModels: List<ImageViewModel>

    val createdAt: OffsetDateTime?

    val legacyTags: List<TagItem>?

    val mediaItems: List<CardContent>
    val comments: List<CardCommentContent>
}
