/*
 * Presents a native-ad page inside gallery detail, implementing IGalleryDetailSubPresenter but
 * doing real work in only a few methods. The view implements the nested View interface and
 * forwards clicks and window attach state here. Clicks become navigation on the host, and attach
 * or detach becomes showAd or removeAd on that same view. Selecting the page sets the model as the
 * data source's current post. onDestroyed tears down in three steps: remove the view, release the
 * ad, then unregister from the parent presenter. Most other members do nothing or return false,
 * zero, empty or null, so the comment, vote, poll and banner-ad paths stay inert for this page.
 */
package com.fenbelio.mobile.gallery.inside.ads

import android.content.Context
import android.content.Intent
import android.content.res.Resources

import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.banner.AdViewModel
import com.fenbelio.mobile.ads.banner.ImgurBannerAd
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.gallery.comments.CommentViewModel
import com.fenbelio.mobile.gallery.inside.GalleryDetail2ViewHost
import com.fenbelio.mobile.gallery.inside.GalleryDetailDataSource
import com.fenbelio.mobile.gallery.inside.GalleryDetailPresenter
import com.fenbelio.mobile.gallery.inside.GalleryDetailViewInterface
import com.fenbelio.mobile.gallery.inside.IGalleryDetailSubPresenter
import com.fenbelio.mobile.gallery.inside.video.GalleryDetailPlayerViewModel
import com.fenbelio.mobile.gallery.inside.video.GalleryDetailVideoPlayer
import com.fenbelio.mobile.model.GalleryItem
import com.fenbelio.mobile.model.ImageItem
import com.fenbelio.mobile.util.ImgurLink
import com.fenbelio.mobile.videoplayer.VideoPlayer

import m.D

import java.util.Collections

/**
 * Mostly empty subview Presenter
 */
class NativeFullPageAdPresenter(
    val view: View,
    val model: NativeAdPostViewModel,
    val dataSource: GalleryDetailDataSource,
    val parentPresenter: GalleryDetailPresenter
) : IGalleryDetailSubPresenter {

    /**
     * These are the callbacks the ad view provides: navControls routes navigation, while showAd
     * and removeAd receive the model so the view can add or remove the ad in its own container.
     */
    interface View {
        val navControls: GalleryDetail2ViewHost
        fun showAd(model: NativeAdPostViewModel)
        fun removeAd(model: NativeAdPostViewModel)
    }

    /**
     * Ids other than the up and skip buttons fall through the when and are ignored.
     */
    fun onClick(viewId: Int) {
        when (viewId) {
            R.id.native_ad_up_button -> view.navControls.onUpPressed()
            R.id.native_ad_skip -> view.navControls.swipeNext()
        }
    }

    /**
     * Called with true on attach and false on detach, so the ad view is in the container only
     * while the page is in a window.
     */
    fun onWindowUpdate(attached: Boolean) {
        if (attached) {
            view.showAd(model)
        } else {
            view.removeAd(model)
        }
    }

    /**
     * The ad model doubles as this presenter's post, so callers asking for the post get the ad
     * item.
     */
    override fun getPost(): GalleryItem {
        return model
    }

    override fun onVideoPlayersDetermined(videoPlayerList: List<VideoPlayer>) {}

    /**
     * Returns the shared immutable empty list, so there are no comments to hand over.
     */
    override fun getAndClearRemainingComments(): MutableList<CommentViewModel> {
        return Collections.emptyList()
    }

    override fun publishPost() {}
    override fun removePost() {}
    override fun onDestroyed() {
        // The ad view must leave the container before model.release, because release clears the
        // cached view that removeAdFrom needs to find it. Only after that does the parent
        // presenter drop this sub presenter.
        view.removeAd(model)
        model.release()
        parentPresenter.removeSubPresenter(this)
    }

    override fun setup(view: GalleryDetailViewInterface?, model: IGalleryDetailSubPresenter.Model?, post: GalleryItem?) {}
    override fun fetchPostWithUserdata(galleryItem: GalleryItem?, resetData: Boolean) {}
    override fun fetchPostUserData() {}
    override fun onViewSelected(eventMetadata: MutableMap<String, Any>?) {}
    override fun onViewUnselected() {}

    fun onPageSelected() {
        // Makes the ad item the data source's current post when the pager selects this page.
        dataSource.setPost(model)
    }

    override fun onPause() {}
    override fun onResume() {}
    override fun stopPolling() {}
    override fun pollPost(galleryItem: GalleryItem?, interval: Int) {}
    override fun fetchComments(clearCurrent: Boolean, syncComments: Boolean) {}
    override fun onSaveInstanceState() {}
    override fun onReactionGifClicked() {}
    override fun onPromotedPostButtonClicked() {}
    override fun onLinkClicked(linkType: ImgurLink.LinkType?) {}
    override fun onTagClicked() {}
    /**
     * Supplies no contextual analytics entries, and the returned map is the immutable empty map.
     */
    override fun getContextualAnalyticsMetadata(): MutableMap<String, String> {
        return Collections.emptyMap()
    }
    override fun votePost(up: Boolean, postId: String?, previousVote: String?) {}
    override fun votePost(up: Boolean, profileId: String?, commentId: String?, previousVote: String?, currentVote: String?) {}
    /**
     * Returns null, so this presenter supplies no banner ad.
     */
    override fun fetchBannerAd(type: ImgurBannerAd.ImgurBannerAdType?): AdViewModel? {
        return null
    }
    override val isLoggedIn: Boolean
        get() = false
    override fun overflowMenuEligible(): Boolean {
        return false
    }
    override fun favPost() {}
    override fun favoritePost() {}
    override val isPolling: Boolean
        get() = false
    override val isFollowing: Boolean
        get() = false
    override fun deletePost() {}
    override val isUserAuthorOfPost: Boolean
        get() = false
    override fun getUsername(): String? {
        return ""
    }
    override fun adsEnabled(): Boolean {
        return false
    }
    override fun shouldShowCommentAds(): Boolean {
        return false
    }
    override fun getCommentAdPosition(commentListPosition: Int): Int {
        return 0
    }
    override fun hasMoreComments(): Boolean {
        return false
    }
    override fun areAllAdsSupported(): Boolean {
        return false
    }
    override fun registerPlayer(model: GalleryDetailPlayerViewModel?): GalleryDetailVideoPlayer {
        TODO("not implemented")
    }

    override fun unregisterPlayer(player: GalleryDetailVideoPlayer?) {
    }

    override fun onCommentShortcutClicked(resources: Resources?, replyTextViewRes: Int, startTextViewRes: Int, cancelTextViewRes: Int) {
    }

    override fun onFollowUserButtonClicked(call: D<Boolean>?) {
    }

    override fun onNewTagAdded(tagItem: PostGridItem?) {
    }

    override fun onAuthorNameClicked() {

    }

    override fun showInLightbox(context: Context?, lightboxEntryType: Int, jumpToPosition: Int, imageItem: ImageItem?) {
    }

    override fun onPresentableAttached() {

    }

    override fun onPresentableDetached() {

    }

    override fun onScrollDragging() {

    }

    override fun toggleCommentSortAndReFetch() {

    }

    override fun onPresentableActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
