/*
 * Decides, for a list of PostContent, whether an old and a new item are the same entry and whether
 * that entry's shown content changed. Both checks first reject items whose Type differs, then
 * branch on the type. A few types are keyed by an id or a field, and the rest match on type alone.
 * Helpers pull ids and descriptions out of legacy and current image and video wrappers. Each
 * branch casts to the class it expects for that Type, so an item of an unexpected class throws
 * ClassCastException.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.ui.base.BaseDiffCallback

/**
 * Will compare all relevant [PostContent] items to ensure content are the same.
 */
class PostContentDiffCallback : BaseDiffCallback<PostContent>() {

    /**
     * This is the identity check. After the type guard, some types compare one key field: two
     * COMMENT items match when their commentId values are equal, even if other fields differ.
     */
    override fun areItemsTheSame(oldItem: PostContent, newItem: PostContent): Boolean {
        // items of a different type are never the same item
        if (oldItem.type != newItem.type) return false

        return when (oldItem.type) {
            // Only VIDEO is keyed here, so PROMOTED_VIDEO items fall to the else branch and match
            // on type alone.
            PostContent.Type.VIDEO ->
                getVideoId(oldItem as VideoContent) == getVideoId(newItem as VideoContent)
            PostContent.Type.IMAGE ->
                getImageId(oldItem as ImageContent) == getImageId(newItem as ImageContent)
            PostContent.Type.COMMENT ->
                (oldItem as Comment).data.commentId == (newItem as Comment).data.commentId
            // Both recirculation layouts use post.id as the key, and the type check above keeps a
            // waterfall item from matching a full-width one that has the same id.
            PostContent.Type.POST_RECIRCULATION_FULL_WIDTH_ITEM,
            PostContent.Type.POST_RECIRCULATION_WATERFALL_ITEM ->
                (oldItem as PostRecirculationItem).post.id == (newItem as PostRecirculationItem).post.id
            PostContent.Type.POST_RECIRCULATION_CAROUSEL_HEADER ->
                (oldItem as PostRecirculationCarouselHeader).postId == (newItem as PostRecirculationCarouselHeader).postId
            // Spacers are told apart by background color, so after a color change the old and new
            // spacer count as different items.
            PostContent.Type.SPACER ->
                (oldItem as BottomOfPostSpacer).backgroundColor == (newItem as BottomOfPostSpacer).backgroundColor
            // This is keyed by page, so a loading item for page 2 is a different item from one for
            // page 1.
            PostContent.Type.POST_RECIRCULATION_LOADING ->
                (oldItem as PostRecirculationLoading).page == (newItem as PostRecirculationLoading).page
            PostContent.Type.POST_RECIRCULATION_EMPTY ->
                (oldItem as PostRecirculationEmpty).isRelatedPosts == (newItem as PostRecirculationEmpty).isRelatedPosts
            else -> true //for everything else, just return true when the type hasn't changed
        }
    }

    /**
     * Returns true when a matched item needs no update. Types without a branch here always report
     * unchanged content.
     */
    override fun areItemContentsTheSame(
        oldItem: PostContent,
        newItem: PostContent
    ): Boolean {
        //if the types are different, then we know they are different
        if (oldItem.type != newItem.type) return false

        return when (oldItem.type) {
            // Only the description is compared, so for two videos that match, a change anywhere
            // else in their data is not reported.
            PostContent.Type.VIDEO ->
                getDescription(content = oldItem as VideoContent) == getDescription(content = newItem as VideoContent)
            PostContent.Type.IMAGE ->
                getDescription(content = oldItem as ImageContent) == getDescription(content = newItem as ImageContent)
            PostContent.Type.COMMENT -> {
                val oldComment = oldItem as Comment
                val newComment = newItem as Comment
                // Besides equality of the two Comment objects, the points and the user's vote must
                // also match, so a vote change is reported as changed content.
                return (oldComment == newComment
                    && oldComment.data.numPoints == newComment.data.numPoints && oldComment.data.userVote == newComment.data.userVote)
            }
            // Besides equality, the headers' commentsTreeOnId must match, so toggling the tree
            // setting marks the header as changed; the switch branch below does the same.
            PostContent.Type.COMMENTS_HEADER -> {
                val oldCommentsHeader = oldItem as CommentsHeader
                val newCommentsHeader = newItem as CommentsHeader
                return oldCommentsHeader == newCommentsHeader && oldCommentsHeader.commentsTreeOnId == newCommentsHeader.commentsTreeOnId
            }
            PostContent.Type.META -> {
                // META can be either LegacyPostMetadata or PostMetadata. When both items are
                // legacy, only followed tag names are compared; a change of kind counts as changed.
                if (newItem is LegacyPostMetadata) {
                    when (oldItem) {
                        is LegacyPostMetadata -> {
                            return newItem.followedTagNames == oldItem.followedTagNames
                        }
                        is PostMetadata -> {
                            return false
                        }
                        else -> return false
                    }
                } else {
                    if (oldItem is LegacyPostMetadata) {
                        return false
                    }
                }
                // This line is reached only when neither item is LegacyPostMetadata. PostMetadata
                // is a data class, so the comparison covers postData and followedTagNames
                // together.
                return oldItem as PostMetadata == (newItem as PostMetadata)
            }
            PostContent.Type.COMMENTS_TREE_SWITCH -> {
                val oldCommentsTreeSwitch = oldItem as CommentsTreeSwitch
                val newCommentsTreeSwitch = newItem as CommentsTreeSwitch
                return oldCommentsTreeSwitch == newCommentsTreeSwitch && oldCommentsTreeSwitch.commentsTreeOnId == newCommentsTreeSwitch.commentsTreeOnId
            }
            PostContent.Type.POST_RECIRCULATION_CAROUSEL_HEADER -> {
                // Data class equality covers postId, authorAccount, isUserFollowingPostAuthor and
                // userFollowingType, so a follow change updates a header whose postId stays the
                // same.
                return (oldItem as PostRecirculationCarouselHeader) == (newItem as PostRecirculationCarouselHeader)
            }
            else -> true
        }
    }

    /**
     * Reads the id from the legacy or current model that the image wraps, and uses it as the
     * identity key.
     */
    private fun getImageId(content: ImageContent): String {
        return when (content) {
            is LegacyImage -> content.legacyImage.id
            is Image -> content.imageData.id
        }.exhaustive
    }

    /**
     * All three video wrappers yield an id, so LegacyVideo, Video and PromotedVideo can share one
     * identity check.
     */
    private fun getVideoId(content: VideoContent): String {
        return when (content) {
            is LegacyVideo -> content.legacyVideo.id
            is Video -> content.videoData.id
            is PromotedVideo -> content.videoData.id
        }.exhaustive
    }

    /**
     * The overload is chosen by static type: the IMAGE and VIDEO branches cast before calling,
     * which picks the matching getDescription at compile time.
     */
    private fun getDescription(content: ImageContent) = when (content) {
        is LegacyImage -> content.legacyImage.description
        is Image -> content.imageData.description
    }.exhaustive

    private fun getDescription(content: VideoContent) = when (content) {
        is LegacyVideo -> content.legacyVideo.description
        is Video -> content.videoData.description
        is PromotedVideo -> content.videoData.description
    }.exhaustive
}
