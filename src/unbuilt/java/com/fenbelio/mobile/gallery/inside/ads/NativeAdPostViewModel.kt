/*
 * Acts as a GalleryItem in a post list but carries a native ad instead of post content, and is
 * keyed only by hashId. It owns at most one ad loader in nativeAd and caches the loaded view in
 * adView. addAdTo either adds the cached view at once or starts a new load, and that load's
 * Listener adds the view to the given container when it arrives. Each Listener remembers the
 * loader that was current when it was made and ignores load results once nativeAd has moved on, so
 * a replaced loader cannot overwrite adView. release drops both, only hashId survives parceling,
 * and the post fields of GalleryItem are fixed: setters discard input and getters return zero,
 * empty or false.
 */
package com.fenbelio.mobile.gallery.inside.ads

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import com.fenbelio.mobile.ads.nativead.ImgurNativeAd
import com.fenbelio.mobile.ads.nativead.ImgurNativeAdFactory
import com.fenbelio.mobile.model.GalleryItem
import com.fenbelio.mobile.model.ImageItem
import com.fenbelio.mobile.model.TagItem
import com.fenbelio.mobile.model.UserFollow

import n.a.b_2

import java.util.Collections

/**
 * Post item for holding Ad information
 */
class NativeAdPostViewModel : GalleryItem {

    /**
     * The post id returned by getId, and the only state written to a parcel.
     */
    private val hashId: String
    /**
     * The current ad loader, replaced by fetchAndAddTo and cleared by release. Listener instances
     * compare against it to tell current callbacks from stale ones.
     */
    private var nativeAd: ImgurNativeAd? = null
    /**
     * The loaded ad view, set only by the current loader's onNativeAdLoaded. While it is null,
     * addAdTo starts a fetch instead of adding a view.
     */
    private var adView: View? = null

    /**
     * Restores from a parcel with no ad, so the first addAdTo after restoring fetches a new one. A
     * null parcel, or a null string read from it, fails the !! check and throws.
     */
    private constructor(parcel: Parcel?) : this(null, parcel?.readString()!!)

    /**
     * Use ad to populate view if its already made.
     */
    constructor(nativeAd: ImgurNativeAd?, hashId: String) {
        this.nativeAd = nativeAd
        this.hashId = hashId
        // nativeAd is assigned before the Listener is built so that the listener's loader field
        // captures this ad. With no container given, a later load only caches the view in adView.
        this.nativeAd?.addListener(Listener(null))
    }

    /**
     * This replaces nativeAd with a new loader and releases the previous one. The listener
     * keeps viewGroup so the view can be added as soon as it loads.
     */
    private fun fetchAndAddTo(viewGroup: ViewGroup) {
        val adLoader = ImgurNativeAdFactory.createNativePostAd(viewGroup.context)
        val previous = nativeAd
        // nativeAd must point at the new loader before Listener(viewGroup) is created, because the
        // listener captures nativeAd as its loader. The old loader is released afterwards, and any
        // late callback from it fails the identity check.
        nativeAd = adLoader
        previous?.release()
        adLoader.addListener(Listener(viewGroup))
        adLoader.loadAd()
    }

    /**
     * Calling this again while a load is in flight starts another fetch. That fetch releases the
     * pending loader, leaving only the newest one able to add its view.
     */
    fun addAdTo(viewGroup: ViewGroup) {
        adView?.let {
            viewGroup.addView(it)
        } ?: fetchAndAddTo(viewGroup)
    }

    override fun includeAlbumAds(): Boolean {
        return false
    }

    override fun getId(): String {
         return hashId
    }

    /**
     * Returns a fresh ImageItem on each call rather than null.
     */
    override fun getImageItem(): ImageItem {
        return ImageItem()
    }

    override fun getImages(): MutableList<ImageItem> {
        return Collections.emptyList()
    }

    override fun getProfileSubmissionThumbnailUri(): Uri {
        return Uri.EMPTY
    }

    override fun getTags(): MutableList<TagItem> {
        return Collections.emptyList()
    }

    override fun getUserFollow(): UserFollow {
        return UserFollow()
    }

    override fun setAccountId(value: Long) {}

    override fun setAccountUrl(value: String?) {}

    override fun setAdUrl(value: String?) {}

    override fun setAlbum(value: Boolean) {}

    override fun setAnimated(value: Boolean) {}

    override fun setCommentCount(value: Long) {}

    override fun setCommentsDisabled(value: Boolean) {}

    override fun setCover(value: String?) {}

    override fun setCoverHeight(value: Int) {}

    override fun setCoverWidth(value: Int) {}

    override fun setDatetime(value: Long) {}

    override fun setDeletehash(value: String?) {}

    override fun setDescription(value: String?) {}

    override fun setDowns(value: Int) {}

    override fun setEligibleForAds(value: Boolean) {}

    override fun setFavorite(value: Boolean) {}

    override fun setFavoriteCount(value: Long) {}

    override fun setGifv(value: String?) {}

    override fun setHeight(value: Int) {}

    override fun setId(value: String?) {}

    override fun setImages(values: MutableList<ImageItem>?) {}

    override fun setImagesCount(value: Int) {}

    override fun setInGallery(value: Boolean) {}

    override fun setIsAd(value: Boolean) {}

    override fun setLink(value: String?) {}

    override fun setMp4(value: String?) {}

    override fun setMp4Size(value: Long) {}

    override fun setNsfw(value: Boolean) {}

    override fun setPoints(value: Int) {}

    override fun setPostType(value: Int) {}

    override fun setSize(value: Long) {}

    override fun setTags(values: MutableList<TagItem>?) {}

    override fun setTitle(value: String?) {}

    override fun setTopic(value: String?) {}

    override fun setTopicId(value: Long) {}

    override fun setIncludeAlbumAds(value: Boolean) {}

    override fun setUps(value: Int) {}

    override fun setUserFollow(value: UserFollow?) {}

    override fun setVote(value: String?) {}

    override fun setViews(value: Int) {}

    override fun setWidth(value: Int) {}

    override fun getAccountId(): Long {
        return 0
    }

    override fun getAccountUrl(): String {
        return ""
    }

    override fun getAdUrl(): String {
        return ""
    }

    override fun getCommentCount(): Long {
        return 0
    }

    override fun getCover(): String {
        return ""
    }

    override fun getCoverHeight(): Int {
        return 0
    }

    override fun getCoverWidth(): Int {
        return 0
    }

    override fun getDatetime(): Long {
        return 0
    }

    override fun getDeletehash(): String {
        return ""
    }

    override fun getDescription(): String {
        return ""
    }

    override fun getDowns(): Int {
        return 0
    }

    override fun getFavoriteCount(): Long {
        return 0
    }

    override fun getGifv(): String? {
        return ""
    }

    override fun getHeight(): Int {
        return 0
    }

    override fun getImagesCount(): Int {
        return 0
    }

    override fun getLink(): String {
        return ""
    }

    override fun getMp4(): String {
        return ""
    }

    override fun getMp4Size(): Long {
        return 0
    }

    override fun getPoints(): Int {
        return 0
    }

    override fun getPostType(): Int {
        // post type of a native ad
        return 3
    }

    override fun getSize(): Long {
        return 0
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getTopic(): String {
        return ""
    }

    override fun getTopicId(): Long {
        return 0
    }

    override fun getTypeString(): String {
        return ""
    }

    override fun getUps(): Int {
        return 0
    }

    override fun getViews(): Int {
        return 0
    }

    override fun getVote(): String {
        return ""
    }

    override fun getWidth(): Int {
        return 0
    }

    override fun isAlbum(): Boolean {
        return false
    }

    override fun isAnimated(): Boolean {
        return false
    }

    override fun getCommentsDisabled(): Boolean {
        return false
    }

    override fun isEligibleForAds(): Boolean {
        return false
    }

    override fun isFavorite(): Boolean {
        return false
    }

    /**
     * Along with isInGallery, this is one of only two Boolean members in this class that return
     * true.
     */
    override fun getIsAd(): Boolean {
        return true
    }

    override fun getNsfw(): Boolean {
        return false
    }

    override fun isInGallery(): Boolean {
        return true
    }

    override fun isDownvoted(): Boolean {
        return false
    }

    override fun isUpvoted(): Boolean {
        return false
    }

    /**
     * After release, the next addAdTo finds adView null and fetches a new ad.
     */
    fun release() {
        nativeAd?.release()
        adView = null
        nativeAd = null
    }

    /**
     * Does nothing until an ad has loaded, since only a cached adView can be removed.
     */
    fun removeAdFrom(viewGroup: ViewGroup) {
        adView?.let {
            viewGroup.removeView(it)
        }
    }

    override fun setFavorite(favorite: Boolean?) {
        // Forwards to the Boolean overload, which ignores the value. A null argument throws from
        // the !! check first.
        setFavorite(favorite!!)
    }

    /**
     * Only hashId is written, matching the private constructor, which reads one string back.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(hashId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Listener is tied to one loader: loader is read from nativeAd at construction, and
     * viewGroup, if given, is where the loaded view is added once.
     */
    inner class Listener(private var viewGroup: ViewGroup? = null) : ImgurNativeAd.Listener {
        private val loader = this@NativeAdPostViewModel.nativeAd

        override fun onNativeAdClicked(adView: Any?) {
        }

        override fun onNativeAdError(message: String?) {
            b_2.e("Error fetching Native Ad - message: $message")
            // Releases only when this listener's loader is still current, so an error from a
            // replaced loader cannot clear the newer one.
            if (loader === this@NativeAdPostViewModel.nativeAd) release()
            viewGroup = null
        }

        override fun onNativeAdLoaded(ad: View) {
            // A stale loader's view is dropped, leaving adView and the container to the current
            // loader.
            if (loader !== this@NativeAdPostViewModel.nativeAd) {
                viewGroup = null
                return
            }
            // The view is cached even when no container was given, as with the constructor's
            // listener, so a later addAdTo can add it directly.
            this@NativeAdPostViewModel.adView = ad
            viewGroup?.let {
                this@NativeAdPostViewModel.adView?.let { adView ->
                    it.addView(adView)
                }
            }
            // With the container cleared, any further load callback on this listener caches the
            // view but adds it nowhere.
            viewGroup = null
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NativeAdPostViewModel> {
            override fun createFromParcel(parcel: Parcel?): NativeAdPostViewModel {
                return NativeAdPostViewModel(parcel)
            }

            override fun newArray(size: Int): Array<NativeAdPostViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
