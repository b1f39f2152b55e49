/*
 * Acts as a gallery item that represents an ad post. It carries an id and an ad response, answers
 * every other GalleryItem member with a fixed empty value, and parcels only the id. Presenters
 * read adResponse to show the ad and can reload one through the inherited Model loadNimbusAd.
 */
package com.fenbelio.mobile.gallery.inside.ads

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.valtator.request.AdResponse
import com.fenbelio.mobile.model.GalleryItem
import com.fenbelio.mobile.model.ImageItem
import com.fenbelio.mobile.model.TagItem
import com.fenbelio.mobile.model.UserFollow
import java.util.Collections

class NimbusAdPostViewModel : GalleryItem, ImgurNimbusAd.Model {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * attaching the view reads it. It is not parcelled, so an instance rebuilt from a parcel has
     * none until it is set again.
     */
    lateinit var adResponse: AdResponse

    /**
     * The only state kept besides the ad response. It backs id and is the only value written to
     * the parcel.
     */
    private val hashId: String

    constructor(hashId: String) {
        this.hashId = hashId
    }

    /**
     * Like the other overridden properties here, the setter discards writes, so the getter's value
     * never changes.
     */
    override var id: String
        get() = hashId
        set(value) {}

    override var favoriteCount: Long
        get() = 0
        set(value) {}

    override var isFavorite: Boolean
        get() = false
        set(value) {}

    /**
     * A null argument throws NullPointerException; otherwise the assignment is discarded and
     * isFavorite still reads false.
     */
    override fun setFavorite(favorite: Boolean?) {
        isFavorite = favorite!!
    }

    override var points: Int
        get() = 0
        set(value) {}

    override var size: Long
        get() = 0
        set(value) {}

    // Post type of a Nimbus ad post
    override var postType: Int
        get() = 3
        set(value) {}

    override var nsfw: Boolean
        get() = false
        set(value) {}

    /**
     * isAd and the isInGallery below are the only Boolean properties here that read true.
     */
    override var isAd: Boolean
        get() = true
        set(value) {}

    override var isInGallery: Boolean
        get() = true
        set(value) {}

    override var datetime: Long
        get() = 0
        set(value) {}

    override var title: String
        get() = ""
        set(value) {}

    override var cover: String
        get() = ""
        set(value) {}

    override var coverWidth: Int
        get() = 0
        set(value) {}

    override var coverHeight: Int
        get() = 0
        set(value) {}

    override var description: String
        get() = ""
        set(value) {}

    override var accountUrl: String
        get() = ""
        set(value) {}

    override var accountId: Long
        get() = 0
        set(value) {}

    override var downs: Int
        get() = 0
        set(value) {}

    override var ups: Int
        get() = 0
        set(value) {}

    override var topicId: Long
        get() = 0
        set(value) {}

    override var isAlbum: Boolean
        get() = false
        set(value) {}

    override var commentCount: Long
        get() = 0
        set(value) {}

    override var deletehash: String
        get() = ""
        set(value) {}

    override var link: String
        get() = ""
        set(value) {}

    override var adUrl: String
        get() = ""
        set(value) {}

    override var isAnimated: Boolean
        get() = false
        set(value) {}

    override var commentsDisabled: Boolean
        get() = false
        set(value) {}

    override var views: Int
        get() = 0
        set(value) {}

    override var topic: String
        get() = ""
        set(value) {}

    override var vote: String
        get() = ""
        set(value) {}

    override var width: Int
        get() = 0
        set(value) {}

    override var height: Int
        get() = 0
        set(value) {}

    /**
     * Each read builds a new ImageItem, so two reads give distinct objects; userFollow behaves the
     * same way.
     */
    override val imageItem: ImageItem
        get() = ImageItem()

    override var typeString: String
        get() = ""
        set(value) {}

    override var isEligibleForAds: Boolean
        get() = false
        set(value) {}

    override var gifv: String
        get() = ""
        set(value) {}

    override var mp4: String
        get() = ""
        set(value) {}

    override var mp4Size: Long
        get() = 0
        set(value) {}

    override var imagesCount: Int
        get() = 0
        set(value) {}

    override var images: List<ImageItem>
        get() = Collections.emptyList()
        set(value) {}

    override var tags: MutableList<TagItem>
        get() = Collections.emptyList()
        set(value) {}

    override val profileSubmissionThumbnailUri: Uri
        get() = Uri.EMPTY

    override var userFollow: UserFollow
        get() = UserFollow()
        set(value) {}

    override fun isDownvoted(): Boolean = false

    override fun isUpvoted(): Boolean = false

    override fun includeAlbumAds(): Boolean = false

    override fun setIncludeAlbumAds(includeAlbumAds: Boolean) {
    }

    /**
     * Writes only hashId, matching the private Parcel constructor that reads it back; a null dest
     * writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(hashId)
    }

    override fun describeContents(): Int = 0

    /**
     * Throws NullPointerException if the parcel is null or readString returns null.
     */
    private constructor(parcel: Parcel?) {
        hashId = parcel?.readString()!!
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NimbusAdPostViewModel> {
            override fun createFromParcel(parcel: Parcel?) = NimbusAdPostViewModel(parcel)

            // Returns an array of nulls of the requested size for the platform to fill.
            override fun newArray(size: Int): Array<NimbusAdPostViewModel?> = arrayOfNulls(size)
        }
    }
}
