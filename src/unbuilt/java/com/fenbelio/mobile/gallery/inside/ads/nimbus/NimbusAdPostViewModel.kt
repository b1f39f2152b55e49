/*
 * Presents an ad slot as a gallery item whose only real data is hashId, which serves as the id and
 * is the only value written to and read back from a Parcel. All other GalleryItem properties
 * return fixed values and ignore assignments: zero, false, empty strings or lists, or fresh
 * default objects, except isInGallery and isAd, which report true, and postType, which reports 3.
 * adResponse is lateinit and not parcelled, so it must be assigned before any read, and an
 * instance rebuilt through CREATOR starts without it. loadNimbusAd only forwards to the
 * interface's own implementation.
 */
package com.fenbelio.mobile.gallery.inside.ads.nimbus

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.valtator.request.AdResponse
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.model.UserFollow
import com.fenbelio.mobile.engine.ads.nimbus.ImgurNimbusAdLoader

class NimbusAdPostViewModel(
    private val hashId: String,
) : GalleryItem, ImgurNimbusAd.Model {

    /**
     * Reads hashId; the empty setter means the id can never change after construction.
     */
    override var id: String
        get() = hashId
        set(value) {}
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var adResponse: AdResponse

    /**
     * Reads the single string written by writeToParcel; a null parcel or a null string throws
     * NullPointerException through !!.
     */
    private constructor(parcel: Parcel?) : this(hashId = parcel?.readString()!!)

    companion object {
        // @JvmField exposes CREATOR as a static field, the form the Parcelable mechanism looks up.
        @JvmField
        val CREATOR = object : Parcelable.Creator<NimbusAdPostViewModel> {
            override fun createFromParcel(parcel: Parcel): NimbusAdPostViewModel {
                return NimbusAdPostViewModel(parcel)
            }

            // Every slot of the returned array starts null.
            override fun newArray(size: Int): Array<NimbusAdPostViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // When dest is null nothing is written.
        dest?.let {
            it.writeString(hashId)
        }
    }

    override fun describeContents(): Int {
        // 0 reports that the parcel carries no file descriptors.
        return 0
    }

    /**
     * Each overridden property here returns the same constant on every read, and its empty setter
     * makes assignments have no effect.
     */
    override var accountId: Long
        get() = 0
        set(value) {}
    override var accountUrl: String
        get() = ""
        set(value) {}
    override var adUrl: String
        get() = ""
        set(value) {}
    override var commentCount: Long
        get() = 0
        set(value) {}
    override var commentsDisabled: Boolean
        get() = false
        set(value) {}
    override var cover: String
        get() = ""
        set(value) {}
    override var coverHeight: Int
        get() = 0
        set(value) {}
    override var coverWidth: Int
        get() = 0
        set(value) {}
    override var datetime: Long
        get() = 0
        set(value) {}
    override var deletehash: String
        get() = ""
        set(value) {}
    override var description: String
        get() = ""
        set(value) {}
    override var downs: Int
        get() = 0
        set(value) {}
    override var isEligibleForAds: Boolean
        get() = false
        set(value) {}

    /**
     * Ignored, so isFavorite stays false.
     */
    override fun setFavorite(isFavorite: Boolean) {
    }

    override var favoriteCount: Long
        get() = 0
        set(value) {}
    override var gifv: String
        get() = ""
        set(value) {}
    override var height: Int
        get() = 0
        set(value) {}
    override var imagesCount: Int
        get() = 0
        set(value) {}
    /**
     * One of only two Boolean properties that report true; isAd is the other.
     */
    override var isInGallery: Boolean
        get() = true
        set(value) {}
    override var includeAlbumAds: Boolean
        get() = false
        set(value) {}
    override var isAd: Boolean
        get() = true
        set(value) {}
    override var link: String
        get() = ""
        set(value) {}
    override var mp4: String
        get() = ""
        set(value) {}
    override var mp4Size: Long
        get() = 0
        set(value) {}
    override var nsfw: Boolean
        get() = false
        set(value) {}
    override var points: Int
        get() = 0
        set(value) {}
    /**
     * Always 3, whatever is assigned.
     */
    override var postType: Int
        get() = 3
        set(value) {}
    override var size: Long
        get() = 0
        set(value) {}
    override var title: String
        get() = ""
        set(value) {}
    override var topic: String
        get() = ""
        set(value) {}
    override var topicId: Long
        get() = 0
        set(value) {}
    override val typeString: String
        get() = ""
    override var ups: Int
        get() = 0
        set(value) {}
    override var views: Int
        get() = 0
        set(value) {}
    override var vote: String
        get() = ""
        set(value) {}
    override var width: Int
        get() = 0
        set(value) {}
    override var isAlbum: Boolean
        get() = false
        set(value) {}
    override var isAnimated: Boolean
        get() = false
        set(value) {}

    override var images: List<ImageItem>
        get() = emptyList()
        set(value) {}

    override val isDownvoted
        get() = false

    override val isFavorite
        get() = false

    override val isUpvoted
        get() = false

    /**
     * Each call builds a new default ImageItem, so callers never share an instance.
     */
    override fun getImageItem() = ImageItem()

    override var tags: List<TagItem>
        get() = emptyList()
        set(value) {}

    override fun getProfileSubmissionThumbnailUri(): Uri {
        // Uri.EMPTY rather than null, so callers get a non-null value.
        return Uri.EMPTY
    }

    override var userFollow: UserFollow
        get() = UserFollow()
        set(value) {}

    override fun loadNimbusAd(listener: ImgurNimbusAdLoader.NimbusAdListener) {
        super.loadNimbusAd(listener)
    }
}
