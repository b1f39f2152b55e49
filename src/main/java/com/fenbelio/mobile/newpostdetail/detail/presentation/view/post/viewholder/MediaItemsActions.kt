/*
 * Turns gestures on one media item of a post detail screen (single and double taps, long presses
 * and clicks on links inside its text) into profile, lightbox and tag-grid navigation, sharing,
 * the upvote animation and promoted-post analytics. Most actions first get the post id from the
 * optional content, then look the post up through the post detail view model, and stop silently if
 * either is missing. The private getters choose ids and links by content subtype and return null
 * for any other subtype or when no content was given. Only the double tap checks login, and it
 * retries the upvote once a login succeeds.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.content.Context
import android.graphics.Point
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.share.ShareUtils
import com.fenbelio.mobile.common.ui.tags.PostGridActivity
import com.fenbelio.mobile.common.ui.view.upvoteView.UpvoteViewModel
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.PromotedPostAnalytics
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.engine.analytics.TagAnalytics
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter
import com.fenbelio.mobile.lightbox.LightboxActivity
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Image
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.ImageContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyImage
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyVideo
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PromotedVideo
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Video
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.VideoContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.Post
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PromotedPost
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getImageViewModels
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.legacyTags
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.postUrl
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.title
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getUsername
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.isMature
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.isPostInGallery
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.LinkClickAction
import com.fenbelio.mobile.util.LinkClickActionHandler

/**
 * With no content, every action that needs a post id does nothing. Link clicks still reach the
 * link handler, hashtags still open the tag grid, and mentions that name a user still open that
 * profile.
 */
class MediaItemsActions(
    private val postViewModel: PostDetailViewModel,
    private val upvoteViewModel: UpvoteViewModel,
    private val context: Context,
    private val content: PostContent? = null
) {
    /**
     * Built from the same context as the class, and it receives every link action before the local
     * dispatch in handleLinkClick.
     */
    private val linkSingleClickHandler = LinkClickActionHandler(context)

    /**
     * Unlike getMediaId, this also covers PromotedVideo. Its only use is to find the default
     * lightbox position.
     */
    private fun getAssetId(): String? {
        return when (content) {
            is LegacyImage -> content.legacyImage.id
            is Image -> content.imageData.id
            is LegacyVideo -> content.legacyVideo.id
            is Video -> content.videoData.id
            is PromotedVideo -> content.videoData.id
            else -> null
        }
    }

    /**
     * Gives null for PromotedVideo, so a long press on a promoted video ends before sharing.
     */
    private fun getMediaId(): String? {
        return when (content) {
            is LegacyImage -> content.legacyImage.id
            is Image -> content.imageData.id
            is LegacyVideo -> content.legacyVideo.id
            is Video -> content.videoData.id
            else -> null
        }
    }

    /**
     * For a legacy video the order is mp4, then gifv, then the plain link. An empty string counts
     * as missing, so with mp4 "" and gifv set, gifv is used.
     */
    private fun getMediaLink(): String? {
        return when (content) {
            is LegacyImage -> content.legacyImage.link
            is Image -> content.imageData.url
            is LegacyVideo -> {
                val mp4Link = content.legacyVideo.mp4

                when {
                    !mp4Link.isNullOrEmpty() -> content.legacyVideo.mp4
                    !content.legacyVideo.gifv.isNullOrEmpty() -> content.legacyVideo.gifv
                    else -> content.legacyVideo.link
                }
            }
            is Video -> content.videoData.url
            else -> null
        }
    }

    /**
     * A null result here also ends onLongPress without sharing.
     */
    private fun getMediaShareLink(): String? {
        return when (content) {
            is LegacyImage -> content.legacyImage.shareLink
            is Image -> content.imageData.shareLink
            is LegacyVideo -> content.legacyVideo.shareLink
            is Video -> content.videoData.shareLink
            else -> null
        }
    }

    /**
     * Matches on the ImageContent and VideoContent supertypes rather than single subtypes, so any
     * content implementing either one yields its post id.
     */
    private fun getPostId(): String? {
        return when (content) {
            is ImageContent -> content.postId
            is VideoContent -> content.postId
            else -> null
        }
    }

    /**
     * An explicit username wins. A null one falls back to the author of the post in the stream. If
     * that lookup fails too, startProfile is called with null.
     */
    private fun openProfile(username: String?) {
        val profileUsername = username ?: getPostId()?.let {
            postViewModel.getPostStream(it)?.getUsername()
        }

        ProfileActivity.startProfile(context, profileUsername)
    }

    private fun playUpvoteAnimation(postId: String) {
        upvoteViewModel.onUserDoubleTapped(postId)
    }

    /**
     * Only a Post that is in the gallery triggers the double-tap handling in the upvote view
     * model. Other stream types, and posts not in the gallery, do nothing.
     */
    private fun upvotePost() {
        if (getPostId() != null) {
            val post = postViewModel.getPostStream(getPostId()!!)
            if (post != null && post is Post) {
                if (post.isPostInGallery) {
                    playUpvoteAnimation(getPostId()!!)
                }
            }
        }
    }

    /**
     * The shared handler runs first, then the local reaction. A numeric hashtag that does not
     * parse as an Int becomes null, so the lightbox falls back to this item's own position.
     */
    fun handleLinkClick(action: LinkClickAction) {
        linkSingleClickHandler.handle(action)

        when (action) {
            is LinkClickAction.MentionClicked -> onMentionClick(action.username)
            is LinkClickAction.WebLinkClicked -> onLinkClick(action.url)
            is LinkClickAction.AlphanumericHashtagClicked -> showHashtag(action.hashtag)
            is LinkClickAction.NumericHashtagClicked -> openInLightbox(action.number.toIntOrNull())
        }
    }

    /**
     * A logged-out user is sent to account selection. The callback upvotes only when the login
     * reports success, so a cancelled login leaves the post untouched.
     */
    fun onDoubleTap() {
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            upvotePost()
        } else {
            val callback = object : AccountUtils.Listener {
                override fun onLoginCompleted(isLoggedIn: Boolean) {
                    if (isLoggedIn) {
                        upvotePost()
                    }
                }
            }
            // If no activity can be found from the context, no login prompt appears and the tap is
            // dropped.
            context.scanForActivity()?.let {
                AccountUtils.chooseAccount(
                    it,
                    callback,
                    1,
                    OnboardingAnalytics.Source.ACTION_VOTE
                )
            }
        }
    }

    /**
     * Only records analytics, and only when the post is a PromotedPost. The URL is not opened
     * here.
     */
    fun onLinkClick(url: String) {
        getPostId()?.let { postViewModel.getPostStream(it) }?.let {
            val promotedPost = if (it is PromotedPost) {
                it
            } else null

            promotedPost?.let {
                PromotedPostAnalytics.trackLinkInteracted(
                    it.promotedPostData.hash,
                    it.promotedPostData.advertiser,
                    url
                )
            }
        }
    }

    /**
     * Each required value ends the method early when null. The share link is checked inside the
     * argument list, so a null one returns before the share call runs.
     */
    fun onLongPress() {
        val postId = getPostId() ?: return
        val mediaId = getMediaId() ?: return
        val mediaLink = getMediaLink() ?: return
        val post = postViewModel.getPostStream(postId) ?: return

        ShareUtils.shareDirectImageLink(
            context,
            post.title,
            post.postUrl,
            postId,
            mediaId,
            getMediaShareLink() ?: return,
            mediaLink,
            content is VideoContent,
            post.isMature,
            ShareAnalytics.ShareSourceType.DETAIL_IMAGE_LONG_PRESS,
            ShareAnalytics.ShareContentType.IMAGE,
            post.legacyTags
        )
    }

    /**
     * The comparison ignores case, so "OP" and "Op" also resolve to the post's author.
     */
    fun onMentionClick(text: String) {
        val username =
            if (text.equals("op", ignoreCase = true)) {
                /**
                 * A null username makes openProfile look up the post's author.
                 */
                null
            } else {
                text
            }

        openProfile(username = username)
    }

    fun onSingleTap() {
        openInLightbox()
    }

    /**
     * A passed position is used as given. Otherwise indexOfLast picks the last matching item when
     * ids repeat. For example, with three items where index 1 matches the asset id, the result is
     * 1.
     */
    fun openInLightbox(position: Int? = null) {
        val postId = getPostId() ?: return
        val postStream = postViewModel.getPostStream(postId) ?: return
        val imageViewModels = postStream.getImageViewModels()

        /**
         * Without a given position, use the index of the item whose id matches
         * this content's asset id.
         */
        val positionToUse =
            position ?: imageViewModels.indexOfLast { it.imageItem.id == getAssetId() }

        // This guards against no match (indexOfLast gives -1) and against a passed position past
        // the end, such as 5 with three items. In both cases nothing opens.
        if (positionToUse in imageViewModels.indices) {
            val positionInfo = imageViewModels[positionToUse]
            val imageItem = positionInfo.imageItem

            // The item's width and height are passed as a Point, along with the media link
            // resolved for this content.
            LightboxActivity.startLightbox(
                context,
                imageViewModels,
                postStream.toLegacyGalleryItem(),
                getMediaLink(),
                positionToUse,
                0,
                Point(
                    imageItem.width,
                    imageItem.height
                ),
                Location.POST
            )
        }
    }

    /**
     * A null or empty hashtag is ignored, so the grid never opens with a blank tag.
     */
    fun showHashtag(hashtag: String?) {
        if (hashtag.isNullOrEmpty()) {
            return
        }

        PostGridActivity.start(
            context,
            hashtag,
            BaseGridPresenter.GridType.TAG,
            BaseGridPresenter.PostType.UNKNOWN,
            TagAnalytics.TagOrigin.DETAIL
        )
    }
}
