/*
 * Carries the editable fields of an existing post, with its media items and tags, across Android
 * Parcel boundaries. writeToParcel writes the fixed fields in order, then writes each list as a
 * count followed by its elements. CREATOR.createFromParcel reads them back in that same order, so
 * any change to the field order must be made on both sides. MediaData uses the same scheme: the
 * outer writer delegates each item to MediaData.writeToParcel, and the reader calls
 * MediaData.CREATOR.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * Data container object used to hold the values being edited in an existing post.
 */
data class EditPostData(
    val postId: String,
    val postUrl: String,
    val title: String,
    val isPublic: Boolean,
    val isMature: Boolean,
    val isAlbum: Boolean,
    val mediaItems: List<MediaData>,
    val tags: List<Pair<String, String>>
) : Parcelable {

    /**
     * One media entry of the post, parceled as nine values: three strings, two ints, a boolean
     * stored as an int, a long, an int, and a final boolean stored as an int.
     */
    class MediaData(
        val hash: String,
        val url: String,
        val description: String,
        val width: Int,
        val height: Int,
        val isAnimated: Boolean,
        val durationMillis: Long,
        val size: Int,
        val hasAudioTrack: Boolean
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(hash)
            dest.writeString(url)
            dest.writeString(description)
            dest.writeInt(width)
            dest.writeInt(height)
            // Booleans are written as 1 for true and 0 for false; the reader treats any nonzero
            // int as true.
            dest.writeInt(if (isAnimated) 1 else 0)
            dest.writeLong(durationMillis)
            dest.writeInt(size)
            dest.writeInt(if (hasAudioTrack) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MediaData> = object : Parcelable.Creator<MediaData> {
                // Reads must follow the write order exactly. Each !! throws NullPointerException
                // if the parcel yields a null string at that position.
                override fun createFromParcel(parcel: Parcel): MediaData = MediaData(
                    hash = parcel.readString()!!,
                    url = parcel.readString()!!,
                    description = parcel.readString()!!,
                    width = parcel.readInt(),
                    height = parcel.readInt(),
                    isAnimated = parcel.readInt() != 0,
                    durationMillis = parcel.readLong(),
                    size = parcel.readInt(),
                    hasAudioTrack = parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<MediaData?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(postId)
        dest.writeString(postUrl)
        dest.writeString(title)
        dest.writeInt(if (isPublic) 1 else 0)
        dest.writeInt(if (isMature) 1 else 0)
        dest.writeInt(if (isAlbum) 1 else 0)
        // The count comes first so the reader knows how many MediaData records follow; an empty
        // list writes only 0.
        dest.writeInt(mediaItems.size)
        // Items are written inline through their own writeToParcel rather than as nested
        // Parcelables, so no class name is stored and the reader must call MediaData.CREATOR
        // directly.
        mediaItems.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(tags.size)
        // Each tag Pair goes through Java serialization, which works because Kotlin's Pair
        // implements Serializable.
        tags.forEach { dest.writeSerializable(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditPostData> = object : Parcelable.Creator<EditPostData> {
            override fun createFromParcel(parcel: Parcel): EditPostData {
                val postId = parcel.readString()!!
                val postUrl = parcel.readString()!!
                val title = parcel.readString()!!
                val isPublic = parcel.readInt() != 0
                val isMature = parcel.readInt() != 0
                val isAlbum = parcel.readInt() != 0
                val mediaCount = parcel.readInt()
                // The list is presized to the count read; with a count of 0, repeat adds nothing
                // and the list stays empty.
                val mediaItems = ArrayList<MediaData>(mediaCount)
                repeat(mediaCount) { mediaItems.add(MediaData.CREATOR.createFromParcel(parcel)) }
                val tagCount = parcel.readInt()
                val tags = ArrayList<Pair<String, String>>(tagCount)
                repeat(tagCount) {
                    // readSerializable returns a plain Serializable, so the element types of the
                    // Pair are not checked at runtime.
                    @Suppress("UNCHECKED_CAST")
                    tags.add(parcel.readSerializable() as Pair<String, String>)
                }
                return EditPostData(postId, postUrl, title, isPublic, isMature, isAlbum, mediaItems, tags)
            }

            override fun newArray(size: Int): Array<EditPostData?> = arrayOfNulls(size)
        }
    }
}
