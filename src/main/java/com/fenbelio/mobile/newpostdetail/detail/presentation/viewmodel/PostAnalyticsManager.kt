/*
 * Sends post detail analytics for a stream of post pages. onPostSwipe makes a post current and
 * resets the per-post flags, and after that trackPostViewed and trackViewedComments each fire at
 * most once for that post. The reported location is the source's location, except that a deeplink
 * stream reports DEEPLINK until its first real swipe. View events get a navigation type from the
 * swipe count, the location and the change in page position. Tracking fires only for
 * currentPostId, so onPostSwipe must be called first.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel

import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.newpostdetail.detail.data.model.analytics.PostDetailSourceModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Comment
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.accoladeCount
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getAdAnalyticsData
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.adLevel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.nsfwScore
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getTagNames
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.unsafeFlags
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.videoCount
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.isMature
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.isPostInGallery

/**
 * A comment at this index or later among the comment items counts as viewed.
 */
private const val VISIBLE_COMMENTS_NUMBER = 3

open class PostAnalyticsManager(
    val source: PostDetailSourceModel,
    val isDeeplinkStream: Boolean = false
) {
    var currentPostId: String? = null
    private var hasTrackedPostViewed = false
    private var hasTrackedViewedComment = false
    /**
     * -1 until the first tracked view, and then the position of the last tracked view.
     */
    private var previousPostIndex = -1
    /**
     * Starts at -1, so the first onPostSwipe, which opens the stream, makes it 0. 0 means the user
     * has not swiped yet.
     */
    private var swipeCount = -1

    private val location: Location
        get() =
            if (isDeeplinkStream && swipeCount == 0) {
                Location.DEEPLINK
            } else {
                Location.fromName(source.location)
            }

    fun isCurrentPost(postId: String) = currentPostId == postId

    fun onPostSwipe(postId: String?) {
        currentPostId = postId
        hasTrackedPostViewed = false
        hasTrackedViewedComment = false
        swipeCount++
    }

    fun trackPostInteracted(
        interactionType: PostAnalytics.InteractionType,
        trigger: PostAnalytics.PostInteractionTrigger,
        postId: String,
        numPostAccolades: Int,
        tags: List<String>
    ) = PostAnalytics.trackPostInteraction(
            interactionType,
            location,
            source.locationId,
            PostAnalytics.PostDesignVersion.NEW,
            trigger,
            postId,
            tags.toTypedArray(),
            numPostAccolades
        )

    @Suppress("ComplexMethod")
    fun trackPostViewed(
        position: Int,
        post: PostStreamPostContent,
        location: Location = this.location
    ) {
        // Skipped for a post that is not current or that was already tracked since the last swipe.
        if (currentPostId == post.postId && hasTrackedPostViewed.not()) {
            // The order of checks matters. Example: swipeCount 0 in a related recirculation gives
            // POST_RECIRCULATION_RELATED, swipeCount 0 elsewhere gives GRID_TAP, and a later swipe
            // in recirculation gives SWIPE. Otherwise, position 5 after 4 gives SWIPE_NEXT, 3
            // after 4 gives SWIPE_PREVIOUS, and an equal position gives POST_SWIPE.
            val navigationType: PostAnalytics.PostSourceNavigationType = when {
                (swipeCount == 0 && location == Location.RECIRCULATION_RELATED) -> {
                    PostAnalytics.PostSourceNavigationType.POST_RECIRCULATION_RELATED
                }
                (swipeCount == 0 && location == Location.RECIRCULATION_OP) -> {
                    PostAnalytics.PostSourceNavigationType.POST_RECIRCULATION_OP
                }
                swipeCount == 0 -> {
                    /* A swipe count of 0 means no swipe has happened yet, so the post
                       was opened from a grid item. **/
                    PostAnalytics.PostSourceNavigationType.GRID_TAP
                }
                location == Location.RECIRCULATION_RELATED || location == Location.RECIRCULATION_OP -> {
                    PostAnalytics.PostSourceNavigationType.SWIPE
                }
                (position - previousPostIndex) > 0 -> {
                    PostAnalytics.PostSourceNavigationType.SWIPE_NEXT
                }
                (position - previousPostIndex) < 0 -> {
                    PostAnalytics.PostSourceNavigationType.SWIPE_PREVIOUS
                }
                else -> {
                    PostAnalytics.PostSourceNavigationType.POST_SWIPE
                }
            }

            PostAnalytics.asyncTrackPostView(
                position,
                post.postId,
                post.getTagNames(),
                post.isMature,
                post.isPromotedPost,
                post.adsEligibility.show,
                post.isPostInGallery,
                location,
                source.locationId,
                source.sortSelected,
                PostAnalytics.PostViewingType.DETAIL,
                navigationType,
                PostAnalytics.PostDesignVersion.NEW,
                swipeCount,
                post.videoCount,
                post.accoladeCount,
                post.adLevel,
                post.unsafeFlags,
                post.nsfwScore
            )

            PostAnalytics.trackBrireNoPostView(post.getAdAnalyticsData())

            // Stored only after a tracked view, so the next direction is measured from the last
            // tracked page.
            previousPostIndex = position

            hasTrackedPostViewed = true
        }
    }

    fun trackViewedComments(post: PostStreamPostContent, commentId: Long) {
        // The index counts every item in the comment list, not only Comment entries, and is -1
        // when the id is not found.
        val commentIndex = post.postCommentsContentItems.indexOfFirst {
            it is Comment && it.data.commentId == commentId
        }
        // Example: with 5 items, a comment at index 1 does not count, index 3 counts, and in a
        // 1-item list index 0 counts because it is the last item.
        val isVisible =
            commentIndex >= VISIBLE_COMMENTS_NUMBER || commentIndex == (post.postCommentsContentItems.size - 1)
        if (isCurrentPost(post.postId).not() || hasTrackedViewedComment || isVisible.not()) return

        PostAnalytics.trackViewedComments(post.postId, post.isPromotedPost)
        hasTrackedViewedComment = true
    }
}
