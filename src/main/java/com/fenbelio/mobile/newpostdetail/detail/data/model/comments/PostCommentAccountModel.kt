/*
 * Holds a comment author's id, username and avatar URL and passes them through an Android Parcel.
 * writeToParcel and CREATOR must use the same field order: the long first, then the two strings.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.comments

import android.os.Parcel
import android.os.Parcelable

data class PostCommentAccountModel(val id: Long, val username: String, val avatarUrl: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(username)
        dest.writeString(avatarUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostCommentAccountModel> = object : Parcelable.Creator<PostCommentAccountModel> {
            override fun createFromParcel(parcel: Parcel): PostCommentAccountModel {
                // A null string in the parcel throws here, because both string fields are
                // non-null.
                return PostCommentAccountModel(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PostCommentAccountModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
