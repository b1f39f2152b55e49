/*
 * Represents an ad slot in a gallery list as a GalleryItem that carries only its hash id. Every
 * getter other than getId returns a fixed value, mostly empty strings, zeros, false or empty
 * lists. Every setter discards its argument, so the object never changes after construction.
 * Parcelling round-trips through writeToParcel, which writes the id alone, and CREATOR, which
 * reads it back through the private constructor.
 */
package com.fenbelio.mobile.gallery.inside.ads.nimbus

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.model.UserFollow
import java.util.Collections

/**
 * The hash id is the only state, so two instances differ only in what getId returns.
 */
class NimbusAdPostModel(private val hashId: String) : GalleryItem {

    /**
     * Reads back the single string written by writeToParcel, so the two must stay in step. A null
     * parcel or a null string throws NullPointerException from the !!.
     */
    private constructor(parcel: Parcel?) : this(hashId = parcel?.readString()!!)
    override fun getId() = hashId
    /**
     * Ignores the new id, so getId keeps returning the constructor value.
     */
    override fun setId(id: String?) {}
    override fun isEligibleForAds(): Boolean = false
    override fun setEligibleForAds(eligibleForAds: Boolean) {}

    /**
     * Unlike most boolean getters here, this reports true, and setInGallery cannot change it.
     */
    override fun isInGallery(): Boolean = true
    override fun setInGallery(inGallery: Boolean) {}

    override fun getTitle(): String = ""
    override fun setTitle(title: String?) {}
    override fun getDescription(): String = ""
    override fun setDescription(description: String?) {}
    override fun getDatetime(): Long = 0
    override fun setDatetime(posixTimestamp: Long) {}
    override fun getCover(): String? = ""
    override fun setCover(coverImageHash: String?) {}
    override fun getCoverWidth(): Int = 0
    override fun setCoverWidth(coverWidth: Int) {}
    override fun getCoverHeight(): Int = 0
    override fun setCoverHeight(coverHeight: Int) {}
    override fun getImages(): List<ImageItem> = Collections.emptyList()
    override fun setImages(images: MutableList<ImageItem>?) {}
    override fun getTags(): List<TagItem> = Collections.emptyList()
    override fun setTags(tags: MutableList<TagItem>?) {}
    override fun getImagesCount(): Int = 0
    override fun setImagesCount(count: Int) {}
    override fun getAccountId(): Long = 0
    override fun setAccountId(accountId: Long) {}
    override fun getAccountUrl(): String? = ""
    override fun setAccountUrl(accountUrl: String?) {}
    override fun getViews(): Int = 0
    override fun setViews(views: Int) {}
    override fun getLink(): String = ""
    override fun setLink(imageLink: String?) {}
    override fun getPoints(): Int = 0
    override fun setPoints(viralCount: Int) {}
    override fun getCommentCount(): Long = 0
    override fun setCommentCount(commentCount: Long) {}
    override fun getFavoriteCount(): Long = 0
    override fun setFavoriteCount(favoriteCount: Long) {}
    /**
     * Every instance reports post type 3, and setPostType cannot change it.
     */
    override fun getPostType(): Int = 3
    override fun setPostType(postType: Int) {}
    override fun getTopicId(): Long = 0
    override fun setTopicId(topicId: Long) {}
    override fun getTopic(): String = ""
    override fun setTopic(topic: String?) {}
    override fun isFavorite(): Boolean = false
    override fun setFavorite(favorite: Boolean) {}
    override fun getVote(): String? = ""
    override fun setVote(vote: String?) {}
    override fun getUps(): Int = 0
    override fun setUps(ups: Int) {}
    override fun getDowns(): Int = 0
    override fun setDowns(downs: Int) {}
    override fun getCommentsDisabled(): Boolean = false
    override fun setCommentsDisabled(commentsDisabled: Boolean) {}
    override fun hasSound(): Boolean = false
    override fun isDownvoted(): Boolean = false
    override fun isUpvoted(): Boolean = false
    override fun getAdType(): Int = 0
    override fun setAdType(adType: Int) {}
    override fun getAdUrl(): String? = ""
    override fun setAdUrl(adUrl: String?) {}
    override fun setImpressionPixels(impressionPixels: MutableList<String>) {}
    override fun getImpressionPixels(): List<String> = emptyList()
    /**
     * Builds a new ImageItem on each call, so changes made to the returned object are not kept.
     * getUserFollow below behaves the same way.
     */
    override fun getImageItem(): ImageItem = ImageItem()
    override fun getUserFollow(): UserFollow = UserFollow()
    override fun setUserFollow(userFollow: UserFollow?) {}
    override fun includeAlbumAds(): Boolean = false
    override fun setIncludeAlbumAds(includeAlbumAds: Boolean) {}
    override fun isAlbum(): Boolean = false
    override fun setAlbum(album: Boolean) {}
    override fun getProfileSubmissionThumbnailUri(): Uri = Uri.EMPTY
    override fun getSize(): Long = 0
    override fun setSize(size: Long) {}
    override fun isAnimated(): Boolean = false
    override fun setAnimated(animated: Boolean) {}

    /**
     * A null argument throws NullPointerException from the !!. Any other value reaches the no-op
     * setter above and is dropped.
     */
    override fun setFavorite(favorite: Boolean?) {
        setFavorite(favorite!!)
    }

    override fun getDeletehash(): String? = ""
    override fun setDeletehash(deletehash: String?) {}

    override fun getTypeString(): String = ""

    override fun getMp4(): String? = ""
    override fun setMp4(mp4: String?) {}

    override fun getMp4Size(): Long = 0
    override fun setMp4Size(mp4Size: Long) {}

    override fun getGifv(): String? = ""
    override fun setGifv(gifv: String?) {}

    override fun setWidth(width: Int) {}
    override fun getWidth(): Int = 0

    override fun setHeight(height: Int) {}
    override fun getHeight(): Int = 0

    override fun setIsAd(isAd: Boolean) {}
    /**
     * Always true, and setIsAd above cannot clear it.
     */
    override fun getIsAd(): Boolean = true

    override fun getNsfw(): Boolean = false
    override fun setNsfw(nsfw: Boolean) {}

    /**
     * Writes only the hash id. With a null parcel nothing is written.
     */
    override fun writeToParcel(parcel: Parcel?, flag: Int) {
        parcel?.writeString(hashId)
    }

    /**
     * Zero means no file descriptors are part of the parcelled content.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NimbusAdPostModel> {
            override fun createFromParcel(parcel: Parcel?) = NimbusAdPostModel(parcel)
            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int) = arrayOfNulls<NimbusAdPostModel>(size)
        }
    }
}
