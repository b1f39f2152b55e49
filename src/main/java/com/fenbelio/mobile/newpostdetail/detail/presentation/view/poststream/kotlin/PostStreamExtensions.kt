/*
 * Extension functions and properties over the post stream and its post entries, which come in
 * three variants (LegacyPost, Post, PromotedPost) backed by two metadata shapes
 * (LegacyPostMetadata, PostMetadata). Stream lookups find a post entry by postId in a list of
 * PostStreamContent. Comment helpers treat a post's comments as a flat list in which each Comment
 * row is followed directly by its visible descendants at deeper levels. Expand, collapse, add,
 * vote and remove all rely on that order to build a new row list. Several of these helpers also
 * change the passed PostCommentItemModel objects (isExpanded, level, childComments), so the same
 * model instances are shared between rows and parents' childComments. The remaining accessors give
 * one value from whichever variant or metadata shape the post holds.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin

import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.model.typeconverter.ColorHexStringToColorIntTypeConverter
import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.TagModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta.PostMetaModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Comment
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsError
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsHeader
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsTreeSwitch
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.EmptyComments
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyPostMetadata
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostMetadata
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostMetadataContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationCarouselHeader
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationItem
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.LegacyPost
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.Post
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PromotedPost
import com.fenbelio.mobile.profileV1.data.model.AppreciationProviderMetadataModel
import com.fenbelio.mobile.util.AvatarUtils
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.GalleryDetailUtils

/**
 * Only PostMetadata carries this flag, so legacy metadata yields null; exhaustive makes the when
 * cover every metadata subtype.
 */
val PostStreamPostContent.inMostViral: Boolean?
    get() = when (val postMetaContentItem = postMetaContentItem) {
        is LegacyPostMetadata -> null
        is PostMetadata -> postMetaContentItem.postData.inMostViral
    }.exhaustive

/**
 * Gives null instead of -1 when no post entry matches; non-post entries never match. Example:
 * [header, post "a", post "b"] with "b" gives 2.
 */
fun List<PostStreamContent>.getIndexOfPostId(postId: String): Int? {
    val index = toList().indexOfFirst { it is PostStreamPostContent && it.postId == postId }
    return if (index >= 0) {
        index
    } else {
        null
    }
}

/**
 * The first post entry whose postId matches, or null when there is none.
 */
fun List<PostStreamContent>.getPostStreamPostContent(postId: String): PostStreamPostContent? {
    return find { it is PostStreamPostContent && it.postId == postId } as? PostStreamPostContent
}

/**
 * Pairs the first matching post entry with its position in the stream; null when none matches.
 */
fun List<PostStreamContent>.getPostStreamPostContentWithIndex(postId: String): IndexedValue<PostStreamPostContent>? {
    return withIndex().find { (_, value) -> value is PostStreamPostContent && value.postId == postId } as? IndexedValue<PostStreamPostContent>
}

/**
 * False when no post has this id; otherwise true only if that post's comment rows include a
 * CommentsHeader.
 */
fun List<PostStreamContent>.containsCommentsHeader(postId: String): Boolean {
    return this.any {
        if (it is PostStreamPostContent && it.postId == postId) {
            it.postCommentsContentItems.find { it is CommentsHeader } != null
        } else {
            false
        }
    }
}

/**
 * The answer comes from hasComments() on the matching post; false when no post has this id.
 */
fun List<PostStreamContent>.hasCommentsForPost(postId: String): Boolean {
    return this.any {
        if (it is PostStreamPostContent && it.postId == postId) {
            it.hasComments()
        } else {
            false
        }
    }
}

/**
 * True when, ignoring CommentsHeader and CommentsTreeSwitch rows, the post has no comment rows at
 * all, so an empty list also counts. Example: [header, switch] gives true; [header, Comment] gives
 * false.
 */
fun List<PostStreamContent>.hasOnlyCommentsHeaderForPost(postId: String): Boolean {
    return this.any {
        if (it is PostStreamPostContent && it.postId == postId) {
            it.postCommentsContentItems.filterNot { it is CommentsHeader || it is CommentsTreeSwitch }.isEmpty()
        } else {
            false
        }
    }
}

fun PostStreamPostContent.toggleComment(postComment: PostCommentItemModel): List<PostContent> {
    // The flag is flipped on the shared model before the list is built, so the expand and collapse
    // helpers copy the new state into the replaced row.
    postComment.isExpanded = !postComment.isExpanded

    // If the user expanded comment, drill down children/replies
    if (postComment.isExpanded) {
        return this.expandCommentsList(postComment)
    }
    // Otherwise, collapse comment list
    else {
        return this.collapseCommentList(postComment)
    }
}

fun PostStreamPostContent.addNewComment(postCommentItem: PostCommentItemModel): List<PostContent> {
    // A parentId of 0 marks a top-level comment; any other value is a reply.
    if (postCommentItem.parentId == 0L) {
        val newPostCommentsContentItems = mutableListOf<PostContent>()
        // The list now holds a real comment, so empty-state and error placeholders are dropped.
        newPostCommentsContentItems.addAll(postCommentsContentItems.filterNot { it is EmptyComments || it is CommentsError })

        // The new comment goes in front of the first existing Comment, so it leads the comments
        // while headers stay above it. With no comments it is appended. Example: [header, C1, C2]
        // becomes [header, new, C1, C2].
        val newCommentInsertIndex = newPostCommentsContentItems.indexOfFirst { it is Comment }
        if (newCommentInsertIndex >= 0) {
            newPostCommentsContentItems.add(newCommentInsertIndex, Comment(postCommentItem))
        } else {
            newPostCommentsContentItems.add(Comment(postCommentItem))
        }
        return newPostCommentsContentItems
    } else {
        val newPostCommentsContentItems = mutableListOf<PostContent>()
        postCommentsContentItems.forEach { items ->
            (items as? Comment)?.let { comment ->
                if (comment.data.commentId == postCommentItem.parentId) {
                    // The passed model's level is set in place to one deeper than its parent; a
                    // reply to a level 0 comment gets level 1.
                    postCommentItem.level = comment.data.level + 1
                    // The parent row is replaced by an expanded copy whose childComments start
                    // with the new reply, so later expand, vote and remove steps see the reply in
                    // its tree.
                    newPostCommentsContentItems.add(comment.copy(data = comment.data.copy(childComments = arrayListOf<PostCommentItemModel>().apply {
                        add(postCommentItem)
                        addAll(comment.data.childComments)
                    }, isExpanded = true)))
                    // The reply row is placed directly after its parent, ahead of the parent's
                    // existing visible descendants. If no Comment has the parent id, the rows come
                    // back unchanged and the reply is not listed.
                    newPostCommentsContentItems.add(Comment(postCommentItem))
                } else {
                    newPostCommentsContentItems.add(items)
                }
            } ?: newPostCommentsContentItems.add(items)
        }
        return newPostCommentsContentItems
    }
}

/**
 * Depth-first flattening: each child gets the given level in place and is listed, and an expanded
 * child's own children follow it at level + 1. Example: expanded child A (with child B) under a
 * level 0 comment gives [A level 1, B level 2].
 */
private fun PostStreamPostContent.expandChildCommentsList(postCommentContent: PostCommentItemModel, level: Int): List<PostContent> {
    val newCommentsList = mutableListOf<PostContent>()
    postCommentContent.childComments.forEach {
        it.level = level
        it.isExpanded = it.isExpanded
        val comment = Comment(it)
        newCommentsList.add(comment)
        if (it.isExpanded) {
            newCommentsList.addAll(
                expandChildCommentsList(
                    comment.data,
                    level + 1
                )
            )
        }
    }
    return newCommentsList
}

/**
 * Replaces the toggled row with one carrying the updated model and inserts its visible descendants
 * right after it. The rows that follow are kept as they were, because a collapsed comment has no
 * descendant rows listed.
 */
private fun PostStreamPostContent.expandCommentsList(postCommentContent: PostCommentItemModel): List<PostContent> {
    val newCommentsList = mutableListOf<PostContent>()
    postCommentsContentItems.forEach { items ->
        (items as? Comment)?.let { comment ->
            if (comment.data.commentId == postCommentContent.commentId) {
                newCommentsList.add(comment.copy(data = postCommentContent))
                // Descendants start one level below the toggled comment.
                newCommentsList.addAll(expandChildCommentsList(comment.data, postCommentContent.level + 1))
            } else {
                newCommentsList.add(items)
            }
        } ?: newCommentsList.add(items)
    }
    return newCommentsList
}

/**
 * Rebuilds the rows with the collapsed comment's descendants removed. The flat order guarantees
 * they are the deeper-level rows directly after it.
 */
private fun PostStreamPostContent.collapseCommentList(postCommentContent: PostCommentItemModel): List<PostContent> {
    val newCommentsList = mutableListOf<PostContent>()
    var foundComment = false

    postCommentsContentItems.forEach { items ->
        // check if we are searching for comment to update
        // and level is deeper than the collapsed comment
        if (foundComment) {
            if ((items as? Comment)?.let {
                    it.data.level > postCommentContent.level
                } == true) {
                return@forEach
            }
            foundComment = false
        }
        // just add content and then check if it is a comment item
        newCommentsList.add(items)

        // If we find comment with commentId that we're searching for, update it and make note
        (items as? Comment)?.let { commentItem ->
            if (commentItem.data.commentId == postCommentContent.commentId) {
                // The row just added is the matching one, so it is swapped for a copy carrying the
                // updated (collapsed) model.
                newCommentsList.removeLastOrNull()
                newCommentsList.add(commentItem.copy(data = postCommentContent))
                foundComment = true
            }
        }
    }

    return newCommentsList
}

/**
 * Copies the new vote counts onto the matching row and, for a reply, onto the entry in its
 * parent's childComments, so the parent's tree stays in step with the visible row.
 */
fun PostStreamPostContent.voteComment(postComment: PostCommentItemModel): List<PostContent> {
    val commentId = postComment.commentId

    val newCommentsContentList = try {
        // The cast keeps the same list object, so the writes below change postCommentsContentItems
        // itself and the returned list is that same object.
        postCommentsContentItems as MutableList<PostContent>
    } catch (e: ClassCastException) {
        // Report the failure and return the original list
        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
            e,
            "Comments list is empty: ${postCommentsContentItems.isEmpty()} postId=${this.postId}"
        )
        // If the list cannot be cast, the failure is reported and the rows come back unchanged.
        return postCommentsContentItems
    }

    newCommentsContentList.forEachIndexed { index, content ->
        (content as? Comment)?.let {
            if (it.data.commentId == commentId) {
                val newComment = it.copy(
                    data = it.data.copy(
                        numUpvotes = postComment.numUpvotes,
                        numDownvotes = postComment.numDownvotes,
                        numPoints = postComment.numPoints,
                        userVote = postComment.userVote
                    )
                )
                newCommentsContentList[index] = newComment
                // A positive parentId marks a reply whose parent also needs updating.
                if (newComment.data.parentId > 0) {
                    // Iterate backwards, we want to find the nearest parent comment, and this should then be earlier index than the child
                    for (i in index downTo 0) {
                        (newCommentsContentList[i] as? Comment)?.let { commentContent ->
                            if (commentContent.data.commentId == newComment.data.parentId) {
                                // The parent's childComments list is written in place, and the
                                // parent row is then replaced by a copy that refers to it.
                                val childComments = commentContent.data.childComments
                                val childCommentIndex = childComments.indexOfFirst { child ->
                                    child.commentId == commentId
                                }
                                if (childCommentIndex != -1) {
                                    childComments[childCommentIndex] = newComment.data
                                    newCommentsContentList[i] = commentContent.copy(
                                        data = commentContent.data.copy(
                                            childComments = childComments
                                        )
                                    )
                                }
                                // This ends both the backward search and the current outer
                                // iteration; the outer loop still visits the remaining rows.
                                return@forEachIndexed
                            }
                        }
                    }
                }
            }
        }
    }
    return newCommentsContentList
}

/**
 * Builds a new row list with fresh metadata applied. Carousel headers get the author-follow state
 * and each recirculation item gets the post's point count; every other row is kept as is.
 */
fun List<PostContent>.updatePostMeta(postMeta: PostMetaModel): List<PostContent> {
    val newPostContent = mutableListOf<PostContent>()
    this.forEach { content ->
        val newContent = when (content) {
            is PostRecirculationCarouselHeader -> {
                content.copy(
                    isUserFollowingPostAuthor = postMeta.user.isUserFollowingPostAuthor
                )
            }
            is PostRecirculationItem -> {
                content.copy(
                    post = content.post.copy(
                        pointCount = postMeta.post.numPoints
                    )
                )
            }
            else -> {
                content
            }
        }
        newPostContent.add(newContent)
    }
    return newPostContent
}

/**
 * Numbers recirculation items 1, 2, 3… in list order, skipping other rows. Example: [header, A, B]
 * gives A position 1 and B position 2.
 */
fun List<PostContent>.setPostRecirculationItemPosition(): List<PostContent> {
    val list = mutableListOf<PostContent>()
    var position = 1
    forEach {
        val content = if (it is PostRecirculationItem) {
            val newContent = it.copy(
                post = it.post.copy(
                    position = position
                )
            )
            position += 1
            newContent
        } else {
            it
        }
        list.add(content)
    }
    return list
}

/**
 * Changes the receiver by removing the first matching post entry. Returning right after removeAt
 * stops the loop from stepping over the shifted list. Gives false when nothing matches.
 */
fun MutableList<PostStreamContent>.removePostFromStream(postId: String): Boolean {
    forEachIndexed { index, item ->
        if (item is PostStreamPostContent && item.postId == postId) {
            removeAt(index)
            return true
        }
    }
    return false
}

/**
 * Comment rows matching rootPredicate are dropped, and surviving rows get their child trees pruned
 * with childPredicate. Non-comment rows are kept. Descendant rows of a dropped root stay unless
 * rootPredicate matches them too.
 */
fun PostStreamPostContent.removeComment(rootPredicate: (Comment) -> Boolean, childPredicate: (PostCommentItemModel) -> Boolean): List<PostContent> {
    val newPostCommentsContent = mutableListOf<PostContent>()
    postCommentsContentItems.forEach {
        val commentContent = it
        if (it is Comment) {
            if (!rootPredicate(commentContent)) {
                newPostCommentsContent.add(it.copy(data = removeChildComments(it.data, childPredicate)))
            }
        } else {
            newPostCommentsContent.add(commentContent)
        }
    }
    return newPostCommentsContent
}

/**
 * Each variant is copied through its own copy function so the result keeps its concrete type.
 */
fun PostStreamPostContent.updateSeeMoreComments(showMoreComments: Boolean): PostStreamPostContent = when (this) {
    is LegacyPost -> copy(isShowingMoreComments = showMoreComments)
    is Post -> copy(isShowingMoreComments = showMoreComments)
    is PromotedPost -> copy(isShowingMoreComments = showMoreComments)
}.exhaustive

/**
 * Remove child comments from a parent comment based on the predicate provided.
 *
 * Given the recursive nature of comments, the assumption here is that if you've deleted a parent the child comments will no longer be
 * visible
 */
private fun PostStreamPostContent.removeChildComments(
    postCommentItemModel: PostCommentItemModel,
    predicate: (PostCommentItemModel) -> Boolean
): PostCommentItemModel {
    // A child matching the predicate is dropped with its whole subtree, and kept children are
    // pruned recursively. Example: A with children [B (match), C with child D (match)] gives A
    // with [C with none].
    val newCommentChildComments = arrayListOf<PostCommentItemModel>()
    postCommentItemModel.childComments.forEach {
        if (!predicate(it)) {
            newCommentChildComments.add(removeChildComments(it, predicate))
        }
    }

    return postCommentItemModel.copy(childComments = newCommentChildComments)
}

fun PostStreamPostContent.updateFavorite(favorite: Boolean): PostStreamPostContent = when (this) {
    is LegacyPost -> {
        copy(
            post = post.copy(
                galleryItem = post.galleryItem.apply {
                    isFavorite = favorite
                }
            )
        )
    }
    is Post -> {
        copy(
            post = post.copy(
                favorite = favorite
            )
        )
    }
    is PromotedPost -> {
        copy(
            post = post.copy(
                favorite = favorite
            )
        )
    }
}.exhaustive

/**
 * postData.copy() gives the result its own postData object. Following appends the name, turning a
 * null list into a one-item list. Unfollowing removes every occurrence and leaves a null list
 * null.
 */
fun PostMetadataContent.updateTag(tagName: String, follow: Boolean): PostMetadataContent = when (this) {
    is LegacyPostMetadata -> copy(
        postData = postData.copy(),
        followedTagNames = if (follow) {
            followedTagNames?.plus(tagName) ?: listOf(tagName)
        } else {
            followedTagNames?.filter { it != tagName }
        }
    )
    is PostMetadata -> copy(
        postData = postData.copy(),
        followedTagNames = if (follow) {
            followedTagNames?.plus(tagName) ?: listOf(tagName)
        } else {
            followedTagNames?.filter { it != tagName }
        }
    )
}.exhaustive

/**
 * Legacy metadata stores the id as a number; PostMetadata's id is converted with toLong.
 */
val PostStreamPostContent.accountId: Long
    get() = when (val postMetaContentItem = postMetaContentItem) {
        is LegacyPostMetadata -> postMetaContentItem.postData.galleryItem.accountId
        is PostMetadata -> postMetaContentItem.postData.accountId.toLong()
    }.exhaustive

/**
 * Sums numAwarded over all accolades, or 0 when postMeta, its post or the accolades are absent.
 * Example: awards of 2 and 3 give 5.
 */
val PostStreamPostContent.accoladeCount: Int
    get() {
        return postMeta?.post?.accolades?.sumOf { it.numAwarded } ?: 0
    }

val PostMetadataContent.followedTagNames: List<String>?
    get() = when (this) {
        is LegacyPostMetadata -> followedTagNames
        is PostMetadata -> followedTagNames
    }.exhaustive

/**
 * Counted from the post's media rows, whatever the metadata shape.
 */
val PostStreamPostContent.videoCount: Int
    get() = postMediaContentItems.filter { it.type == PostContent.Type.VIDEO }.size

val PostStreamPostContent.imageCount: Int
    get() = when (val postMetaContentItem = postMetaContentItem) {
        is LegacyPostMetadata -> postMetaContentItem.postData.galleryItem.imagesCount
        is PostMetadata -> postMetaContentItem.postData.imageCount
    }.exhaustive

val PostStreamPostContent.isAlbum: Boolean
    get() = when (val postMetaContentItem = postMetaContentItem) {
        is LegacyPostMetadata -> postMetaContentItem.postData.galleryItem.isAlbum
        is PostMetadata -> postMetaContentItem.postData.isAlbum
    }.exhaustive

val PostStreamPostContent.isMature: Boolean
    get() = when (val postMetaContentItem = postMetaContentItem) {
        is LegacyPostMetadata -> postMetaContentItem.postData.galleryItem.nsfw
        is PostMetadata -> postMetaContentItem.postData.isMature
    }.exhaustive

val PostStreamPostContent.isPostInGallery: Boolean
    get() = when (val postMetaContentItem = postMetaContentItem) {
        is LegacyPostMetadata -> postMetaContentItem.postData.galleryItem.isInGallery
        is PostMetadata -> postMetaContentItem.postData.isSharedWithCommunity
    }.exhaustive

/**
 * Legacy posts check the account url together with the deletehash; PostMetadata checks the
 * username with null in place of a deletehash.
 */
val PostStreamPostContent.isUserOP: Boolean
    get() = when (val postMetaContentItem = postMetaContentItem) {
        is LegacyPostMetadata -> {
            GalleryDetailUtils.isUserOP(
                postMetaContentItem.postData.galleryItem.accountUrl,
                postMetaContentItem.postData.galleryItem.deletehash
            )
        }
        is PostMetadata -> {
            GalleryDetailUtils.isUserOP(postMetaContentItem.postData.account.username, null)
        }
    }.exhaustive

fun PostStreamPostContent.getTagNames(): List<String> = tags.map { it.tagName }

/**
 * Legacy posts use a non-blank cover turned into a CDN path with the big-square suffix and ".jpg".
 * PostMetadata prefers the first media url, then a coverId thumbnail built the same way, and
 * otherwise gives null.
 */
val PostStreamPostContent.imageUrl: String?
    get() {
        val imageSize = "${ThumbnailSize.BIG_SQUARE.suffix}.jpg"
        return when (val postMetaContentItem = postMetaContentItem) {
            is LegacyPostMetadata -> {
                postMetaContentItem.postData.galleryItem.cover.takeIf { !it.isNullOrBlank() }?.let { cover ->
                    EndpointConfig.getCdnUri().buildUpon()
                        .path("${postMetaContentItem.postData.galleryItem.cover}$imageSize")
                        .build().toString()
                }
            }
            is PostMetadata -> {
                when {
                    postMetaContentItem.postData.media.isNotEmpty() -> {
                        postMetaContentItem.postData.media.first().url
                    }
                    postMetaContentItem.postData.coverId.isNotBlank() -> {
                        EndpointConfig.getCdnUri().buildUpon()
                            .path("${postMetaContentItem.postData.coverId}$imageSize")
                            .build().toString()
                    }
                    else -> null
                }
            }
        }.exhaustive
    }

/**
 * Legacy metadata uses the gallery item's link; PostMetadata uses its url.
 */
val PostStreamPostContent.postUrl: String?
    get() = when (val postMetaContentItem = postMetaContentItem) {
        is LegacyPostMetadata -> postMetaContentItem.postData.galleryItem.link
        is PostMetadata -> postMetaContentItem.postData.url
        else -> null
    }

/**
 * Works on the legacy gallery item form of the post. The ad flag given to a video model is true
 * only for an ad whose postType is 1.
 */
fun PostStreamPostContent.getImageViewModels(): List<ImageViewModel> {
    val galleryItem = toLegacyGalleryItem()
    val viewModels = mutableListOf<ImageViewModel>()
    galleryItem.images.forEach { image ->
        // Animated images with an mp4 are shown as videos
        if (image.isAnimated && !image.mp4.isNullOrEmpty()) {
            viewModels.add(VideoViewModel(galleryItem.id, image, galleryItem.isAd && galleryItem.postType == 1))
        } else {
            viewModels.add(ImageViewModel(image))
        }
    }
    return viewModels
}

/**
 * Legacy tags are returned as stored, or empty when null; the other variants wrap each TagModel in
 * a TagItem.
 */
val PostStreamPostContent.legacyTags: List<TagItem>
    get() = when (this) {
        is LegacyPost -> {
            post.galleryItem.tags ?: emptyList()
        }
        is Post -> {
            post.tags.map { TagItem(it) }
        }
        is PromotedPost -> {
            post.tags.map { TagItem(it) }
        }
    }.exhaustive

/**
 * Legacy TagItems become TagModels, with the accent color passed through the hex type converter; a
 * null legacy tag list gives an empty list.
 */
val PostStreamPostContent.tags: List<TagModel>
    get() = when (this) {
        is LegacyPost -> {
            post.galleryItem.tags?.map { tagItem ->
                TagModel(
                    tagItem.name,
                    tagItem.displayName,
                    tagItem.backgroundHash,
                    ColorHexStringToColorIntTypeConverter().convertToString(tagItem.accentColor),
                    tagItem.isPromoted
                )
            } ?: emptyList()
        }
        is Post -> {
            post.tags
        }
        is PromotedPost -> {
            post.tags
        }
    }.exhaustive

/**
 * Only Post exposes account appreciations; the other variants give an empty list.
 */
val PostStreamPostContent.appreciations: List<AppreciationProviderMetadataModel>
    get() = when (this) {
        is LegacyPost -> emptyList()
        is Post -> post.account.appreciations
        is PromotedPost -> emptyList()
    }

/**
 * Legacy posts with no account url give an empty string; otherwise the url is built by AvatarUtils
 * from the account url.
 */
fun PostStreamPostContent.getAvatarUrl(): String = when (this) {
    is LegacyPost -> {
        when {
            post.galleryItem.accountUrl.isNullOrEmpty() -> ""
            else -> {
                AvatarUtils.getAvatarUrl(post.galleryItem.accountUrl)
            }
        }
    }
    is Post -> post.account.avatarUrl
    is PromotedPost -> post.account.avatarUrl
}

/**
 * Legacy posts store a numeric account id, turned into a string here.
 */
fun PostStreamPostContent.getUserId(): String = when (this) {
    is LegacyPost -> post.galleryItem.accountId.toString()
    is Post -> post.account.id
    is PromotedPost -> post.account.id
}

/**
 * A missing legacy account url gives an empty string.
 */
fun PostStreamPostContent.getUsername(): String = when (this) {
    is LegacyPost -> post.galleryItem.accountUrl ?: ""
    is Post -> post.account.username
    is PromotedPost -> post.account.username
}

val PostStreamPostContent.favorite: Boolean
    get() = when (this) {
        is LegacyPost -> post.galleryItem.isFavorite
        is Post -> post.favorite
        is PromotedPost -> post.favorite
    }.exhaustive

val PostStreamPostContent.title: String
    get() = when (val postMetaContentItem = postMetaContentItem) {
        is LegacyPostMetadata -> postMetaContentItem.postData.galleryItem.title
        is PostMetadata -> postMetaContentItem.postData.title
    }.exhaustive

/**
 * PostMetadata's adConfig may be absent, in which case the list is empty.
 */
val PostStreamPostContent.unsafeFlags: List<String>
    get() = when (val postMetaContentItem = postMetaContentItem) {
        is LegacyPostMetadata -> postMetaContentItem.postData.galleryItem.adConfig.unsafeFlags
        is PostMetadata -> postMetaContentItem.postData.adConfig?.unsafeFlags ?: emptyList()
    }.exhaustive

/**
 * Null when PostMetadata has no adConfig.
 */
val PostStreamPostContent.nsfwScore: String?
    get() = when (val postMetaContentItem = postMetaContentItem) {
        is LegacyPostMetadata -> postMetaContentItem.postData.galleryItem.adConfig.nsfwScore
        is PostMetadata -> postMetaContentItem.postData.adConfig?.nsfwScore
    }.exhaustive

/**
 * When PostMetadata has no adConfig, the level falls back to 2.
 */
val PostStreamPostContent.adLevel: Int
    get() = when (val postMetaContentItem = postMetaContentItem) {
        is LegacyPostMetadata -> postMetaContentItem.postData.galleryItem.adConfig.showAdLevel
        is PostMetadata -> postMetaContentItem.postData.adConfig?.showAdLevel ?: 2
    }.exhaustive

/**
 * Analytics come from the post's ad configuration, passing the post id, whether it is promoted and
 * whether it is shared publicly. A missing configuration, and any variant other than LegacyPost
 * and Post, gives an empty map.
 */
fun PostStreamPostContent.getAdAnalyticsData(): Map<String, Any> {
    return when (this) {
        is LegacyPost -> {
            post.getAdConfiguration()?.getAnalyticsData(postId, isPromotedPost, post.galleryItem.isInGallery) ?: emptyMap<String, Any>()
        }
        is Post -> {
            post.adConfig?.getAnalyticsData(postId, isPromotedPost, post.isSharedWithCommunity) ?: emptyMap()
        }
        else -> emptyMap()
    }
}
