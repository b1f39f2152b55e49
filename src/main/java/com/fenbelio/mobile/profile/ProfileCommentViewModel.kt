/*
 * Holds one profile comment's fields and carries them across Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must handle the seven values in the same order and with the same types:
 * four nullable strings, then three longs.
 */
package com.fenbelio.mobile.profile

import android.os.Parcel
import android.os.Parcelable

data class ProfileCommentViewModel(
    val postHash: String?,
    val imageHash: String?,
    val commentId: String?,
    val comment: String?,
    val points: Long,
    val dateTime: Long,
    val parentCommentId: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCommentViewModel> = object : Parcelable.Creator<ProfileCommentViewModel> {
            // Reads fields strictly in write order. Any reordering in writeToParcel silently
            // shifts values between fields of the same type.
            override fun createFromParcel(parcel: Parcel) = ProfileCommentViewModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<ProfileCommentViewModel?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(postHash)
        writeString(imageHash)
        writeString(commentId)
        writeString(comment)
        // The three longs have no null marker, so they always round-trip as plain numbers.
        writeLong(points)
        writeLong(dateTime)
        writeLong(parentCommentId)
    }
}
