/*
 * Carousel header item for a post. Diffing keys it by postId and compares all four fields to
 * detect content changes.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.newpostdetail.detail.data.model.post.AccountModel

data class PostRecirculationCarouselHeader(
    val postId: String,
    val authorAccount: AccountModel,
    val isUserFollowingPostAuthor: Boolean,
    val userFollowingType: Int
) : PostContent(Type.POST_RECIRCULATION_CAROUSEL_HEADER)
