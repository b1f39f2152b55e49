/*
 * Turns touches and description link taps on a post's media item into actions: opening the
 * lightbox, upvoting, sharing, and opening profiles, tags or web pages. A GestureDetector sends
 * each single tap, double tap and long press to an open hook that subclasses may override. Every
 * action starts from the bound `content`. Private getters pull an ID or link from whichever
 * content subtype is present, and the post ID then finds the post stream through
 * `viewModel.getPostStream`. Subclasses supply `descriptionTv` and set `content`. When a lookup
 * returns null, the action quietly does nothing.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.graphics.Point
import android.net.Uri
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.linkify
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.kotlin.vibrate
import com.fenbelio.mobile.common.text.AnnotatedTextHolder
import com.fenbelio.mobile.common.text.TextAnnotator
import com.fenbelio.mobile.common.text.models.TextAnnotation
import com.fenbelio.mobile.common.ui.share.ShareUtils
import com.fenbelio.mobile.common.ui.tags.PostGridActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.upvoteView.UpvoteViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.engine.analytics.LifecycleAnalytics
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.PromotedPostAnalytics
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.engine.analytics.TagAnalytics
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel
import com.fenbelio.mobile.lightbox.LightboxActivity
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Image
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.ImageContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyImage
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyVideo
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PromotedVideo
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Video
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.VideoContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostContentRecyclerView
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
import com.fenbelio.mobile.util.ImgurLink
import com.klinker.android.link_builder.TouchableMovementMethod
import org.koin.core.component.KoinComponent

/**
 * Abstract ViewHolder for handling common media interactions (tap, double-tap, long-press).
 */
@Deprecated("Use MediaItemsActions for compose views and remove this class after" +
        "VideoViewHolder and ImageViewHolder are migrated to compose")
abstract class MediaViewHolder(itemView: View) :
    BaseViewHolder<PostContent?>(itemView), ImgurLink.Presenter,
    KoinComponent {

    /**
     * Holds the currently bound item and stays null until a subclass assigns it. While it is null,
     * or holds a subtype the getters below do not recognize, every getter returns null and each
     * gesture action is skipped.
     */
    protected var content: PostContent? = null
    /**
     * Scoped by BackStackScopeViewModel. Every action here uses it to resolve a post ID into its
     * post stream.
     */
    protected val viewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)

    /**
     * Receives the post ID on a successful double tap so the upvote animation can play.
     */
    private val upvoteViewModel by BackStackScopeViewModel<UpvoteViewModel>(UpvoteViewModel::class)

    /**
     * Runs during base-class construction, so `descriptionTv` resolves to the subclass override
     * before the subclass's own initializers have run. The safe call covers a null result.
     */
    init {
        descriptionTv?.apply {
            setTextIsSelectable(canSelectTextInRecyclerView())
        }
    }

    /**
     * Exposed to subclasses as the gesture source; each listener method hands off to the matching
     * open hook on this holder.
     */
    protected val gestureDetector: GestureDetector = GestureDetector(
        itemView.context,
        object : GestureDetector.SimpleOnGestureListener() {
            // Returning true claims the gesture from its first event. Without it, the detector
            // would not go on to report taps, double taps or long presses for that touch.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            // Fires only after the double-tap timeout passes with no second tap, so a double tap
            // never also opens the lightbox.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                this@MediaViewHolder.onSingleTap()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                this@MediaViewHolder.onDoubleTap()
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                this@MediaViewHolder.onLongPress()
            }
        })

    /**
     * Always returns true, so the description text is always selectable.
     */
    private fun canSelectTextInRecyclerView(): Boolean {
        return true
    }

    /**
     * Nullable so a layout without a description can return null; `bindMediaDescription` then
     * returns at once.
     */
    abstract val descriptionTv: TextView?

    private fun getAssetId(): String? {
        // The local copy lets the `is` checks smart-cast, which a mutable property does not allow.
        // Unlike `getMediaId`, this getter also covers PromotedVideo, so `openInLightbox` can find
        // the start index for promoted videos too.
        val content = content
        if (content is LegacyImage) {
            return content.legacyImage.id
        } else if (content is Image) {
            return content.imageData.id
        } else if (content is LegacyVideo) {
            return content.legacyVideo.id
        } else if (content is Video) {
            return content.videoData.id
        } else if (content is PromotedVideo) {
            return content.videoData.id
        }
        return null
    }

    /**
     * PromotedVideo is not matched here, so a long press on promoted video content never reaches
     * the share step.
     */
    private fun getMediaId(): String? {
        val content = content
        if (content is LegacyImage) {
            return content.legacyImage.id
        } else if (content is Image) {
            return content.imageData.id
        } else if (content is LegacyVideo) {
            return content.legacyVideo.id
        } else if (content is Video) {
            return content.videoData.id
        }
        return null
    }

    private fun getMediaLink(): String? {
        val content = content
        if (content is LegacyImage) {
            return content.legacyImage.link
        } else if (content is Image) {
            return content.imageData.url
        } else if (content is LegacyVideo) {
            // prefer mp4, then gifv, then the plain link
            val legacyVideo = content.legacyVideo
            // `isNullOrEmpty` treats an empty string as missing. For example, mp4 "" with a
            // non-empty gifv returns the gifv.
            return if (!legacyVideo.mp4.isNullOrEmpty()) {
                legacyVideo.mp4
            } else if (!legacyVideo.gifv.isNullOrEmpty()) {
                legacyVideo.gifv
            } else {
                legacyVideo.link
            }
        } else if (content is Video) {
            return content.videoData.url
        }
        return null
    }

    /**
     * A null result makes `onLongPress` return through its `?: return`, so no share sheet appears.
     */
    private fun getMediaShareLink(): String? {
        val content = content
        if (content is LegacyImage) {
            return content.legacyImage.shareLink
        } else if (content is Image) {
            return content.imageData.shareLink
        } else if (content is LegacyVideo) {
            return content.legacyVideo.shareLink
        } else if (content is Video) {
            return content.videoData.shareLink
        }
        return null
    }

    /**
     * Matches on the ImageContent and VideoContent supertypes. Any other content yields null, and
     * every post-based action below is then skipped.
     */
    private fun getPostId(): String? {
        val content = content
        if (content is ImageContent) {
            return content.postId
        } else if (content is VideoContent) {
            return content.postId
        }
        return null
    }

    /**
     * A logged-in user upvotes at once. Otherwise the user is asked to pick an account, and the
     * listener retries the upvote only when the login actually completed.
     */
    open fun onDoubleTap() {
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            upvotePost()
        } else {
            val listener = object : AccountUtils.Listener {
                override fun onLoginCompleted(userDidLogin: Boolean) {
                    if (userDidLogin) {
                        upvotePost()
                    }
                }
            }
            // If no Activity is found in the context chain, no prompt is shown and the double tap
            // is dropped.
            val activity = itemView.context.scanForActivity()
            activity?.let {
                AccountUtils.chooseAccount(
                    it,
                    listener,
                    1,
                    OnboardingAnalytics.Source.ACTION_VOTE
                )
            }
        }
    }

    /**
     * Saves the parent list's state before dispatching, because most branches launch another
     * screen. Link types not listed fall through to the no-op branch.
     */
    override fun <T> onLinkClicked(type: ImgurLink.LinkType?, data: T?) {
        saveParentState()
        when (type) {
            ImgurLink.LinkType.ImageNumber -> openInLightbox(data as Int?)

            ImgurLink.LinkType.Username -> openProfile(data as String?)
            ImgurLink.LinkType.Hashtag -> showHashtag(data as String?)
            // Needs both a String URL (the safe cast drops any other type) and a post ID. Without
            // a post ID the web view is not opened at all. For promoted posts, the click is
            // tracked with hash, advertiser and URL before opening.
            ImgurLink.LinkType.Web -> {
                val url = data as? String
                url?.let {
                    getPostId()?.let { postId ->
                        val post = viewModel.getPostStream(postId)
                        if (post is PromotedPost) {
                            PromotedPostAnalytics.trackLinkInteracted(
                                post.promotedPostData.hash,
                                post.promotedPostData.advertiser,
                                url
                            )
                        }
                        WebViewActivity.startWebView(Uri.parse(url))
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Vibrates unconditionally, even when a missing value later stops the share.
     */
    open fun onLongPress() {
        itemView.rootView.vibrate()
        // Sharing needs the post ID, media ID, media link, post stream and share link. The `?:
        // return` inside the argument list leaves the whole method when the share link is null,
        // and `content is VideoContent` tells the share whether the media is a video.
        val postId = getPostId()
        postId?.let {
            val mediaId = getMediaId()
            mediaId?.let {
                val mediaLink = getMediaLink()
                mediaLink?.let {
                    val postStream = viewModel.getPostStream(postId)
                    postStream?.let {
                        ShareUtils.shareDirectImageLink(
                            itemView.context,
                            postStream.title, postStream.postUrl, postId,
                            mediaId, getMediaShareLink() ?: return, mediaLink, content is VideoContent,
                            postStream.isMature, ShareAnalytics.ShareSourceType.DETAIL_IMAGE_LONG_PRESS,
                            ShareAnalytics.ShareContentType.IMAGE, postStream.legacyTags
                        )
                    }
                }
            }
        }
    }

    /**
     * Resetting text and visibility in both branches matters because holders are reused. An empty
     * description clears old text and shows the spacer in its place.
     */
    protected fun bindMediaDescription(description: String, space: Space, textAnnotations: TextAnnotation?) {
        val descriptionTv = this.descriptionTv ?: return
        if (description.isEmpty()) {
            descriptionTv.text = ""

            descriptionTv.visibility = View.GONE
            space.visibility = View.VISIBLE
        } else {
            descriptionTv.visibility = View.VISIBLE
            space.visibility = View.GONE
            if (textAnnotations != null) {
                // This path is taken when annotations exist. Setting TouchableMovementMethod
                // together with the annotated text makes its spans respond to touch. This holder,
                // as an ImgurLink.Presenter, is passed in as well.
                TextAnnotator().processAnnotations(
                    descriptionTv.context,
                    object : AnnotatedTextHolder {
                        override fun getAnnotatedText(): CharSequence = description

                        override fun getTextAnnotations(): TextAnnotation = textAnnotations

                        override fun setAnnotatedText(sequence: CharSequence) {
                            descriptionTv.movementMethod = TouchableMovementMethod.instance
                            descriptionTv.text = sequence
                        }
                    }, this
                )
            } else {
                // Without annotations, links are found in plain text, coloured with
                // `link_visited`, and routed to this holder as presenter. The trailing lambda
                // records an internal-link analytics event.
                descriptionTv.linkify(
                    description, ContextCompat.getColor(descriptionTv.context, R.color.link_visited),
                    presenter = this
                ) {
                    LifecycleAnalytics.trackInternalImgurLinkClicked(
                        LifecycleAnalytics.AnalyticsLinkType.LINK_FROM_IMAGE_DESCRIPTION
                    )
                }
            }
        }
    }

    /**
     * Passes no position, so the lightbox start is found by matching the asset ID.
     */
    open fun onSingleTap() {
        openInLightbox()
    }

    fun openInLightbox(position: Int? = null) {
        itemView.context?.let { context ->
            getPostId()?.let { postId ->
                viewModel.getPostStream(postId)?.let { postStream ->
                    val images = postStream.getImageViewModels()

                    // `foldIndexed` keeps the last index whose image ID equals the asset ID, or -1
                    // when none match. For example, IDs [a, b, a] with asset a gives 2.
                    val startAt: Int = if (position == null) { // find position with matching asset id
                        images.foldIndexed(-1) { index: Int, acc: Int, imageViewModel: ImageViewModel ->
                            if (imageViewModel.imageItem.id == this.getAssetId()) index else acc
                        }
                    } else {
                        position
                    }
                    // Rejects both the -1 no-match case and an explicit position outside the list,
                    // so no lightbox opens.
                    if (startAt in images.indices) {
                        val imageViewModel = images[startAt]
                        val imageItem = imageViewModel.imageItem
                        // The start image's own width and height are passed to the lightbox as its
                        // size.
                        val size = Point(imageItem.width, imageItem.height)
                        LightboxActivity.startLightbox(
                            context, images, postStream.toLegacyGalleryItem(),
                            this.getMediaLink(), startAt, 0, size,
                            Location.POST
                        )
                    }
                }
            }
        }
    }

    fun showHashtag(hashtag: String?) {
        // A null or empty tag opens nothing.
        if (!hashtag.isNullOrEmpty()) {
            PostGridActivity.start(
                itemView.context, hashtag, BaseGridPresenter.GridType.TAG, BaseGridPresenter.PostType.UNKNOWN,
                TagAnalytics.TagOrigin.DETAIL
            )
        }
    }

    private fun openProfile(username: String?) {
        itemView.context?.let {
            var usernameToUse = username
            // With no username from the link, falls back to the post stream's author. If that
            // lookup fails, null is passed on to `startProfile`.
            if (username == null) {
                getPostId()?.let { postId ->
                    viewModel.getPostStream(postId)?.let { postStream ->
                        usernameToUse = postStream.getUsername()
                    }
                }
            }
            ProfileActivity.startProfile(it, usernameToUse)
        }
    }

    private fun playUpvoteAnimation(postId: String) {
        upvoteViewModel.onUserDoubleTapped(postId)
    }

    /**
     * Saves view state for the parent PostContentRecyclerView.
     */
    private fun saveParentState() {
        // Only saves when the parent is a PostContentRecyclerView, and uses the post ID as the key
        // for the saved state.
        getPostId()?.let {
            val parent = itemView.parent
            if (parent is PostContentRecyclerView) {
                parent.saveState(it)
            }
        }
    }

    /**
     * Acts only on a regular Post that is in the gallery; promoted posts and unresolved lookups do
     * nothing. The work is haptic feedback followed by handing the post ID to `upvoteViewModel`.
     */
    private fun upvotePost() {
        getPostId()?.let { postId ->
            viewModel.getPostStream(postId)?.let { postStream ->
                // do not display animation for promoted post/ads
                if (postStream is Post) {
                    if (!postStream.isPostInGallery) {
                        return
                    }
                    itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    playUpvoteAnimation(postId)
                }
            }
        }
    }
}
