/*
 * Makes a post tag parcelable by hand: the post id, the nested tag model and the follow state's
 * enum name are written in that order, and the creator reads them back in the same order.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.fenbelio.mobile.common.ui.state.NetworkToggleState
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.TagModel

data class Tag(
    val postId: String,
    val data: TagModel,
    val followState: NetworkToggleState = NetworkToggleState.WAITING_FOR_NETWORK
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(postId)
        data.writeToParcel(dest, flags)
        // Stored by name so that valueOf can restore it; a name with no matching constant makes
        // valueOf throw.
        dest.writeString(followState.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel): Tag {
                // Reads must follow writeToParcel's order exactly, and a null string fails on the
                // !! assertion.
                return Tag(
                    postId = parcel.readString()!!,
                    data = parcelableCreator<TagModel>().createFromParcel(parcel),
                    followState = NetworkToggleState.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
