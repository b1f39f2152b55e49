/*
 * Holds a tag's follow flag and two waiting flags for a pending follow request, and carries them
 * across Parcel boundaries. writeToParcel writes the three flags as single bytes in a fixed order,
 * and the Parcel constructor reads them back in that same order. CREATOR connects the two for the
 * platform.
 */
package com.fenbelio.mobile.tags.follow;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowViewModel implements Parcelable {

    public boolean isWaitingForFollowResult;
    public boolean wasWaitingForFollowResult;
    public boolean isFollowed;

    public FollowViewModel(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public FollowViewModel() { }

    public boolean getIsFollowed() {
        return isFollowed;
    }

    public boolean getIsWaitingForFollowResult() {
        return isWaitingForFollowResult;
    }

    public boolean getWasWaitingForFollowResult() {
        return wasWaitingForFollowResult;
    }

    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setIsWaitingForFollowResult(boolean isWaitingForFollowResult) {
        this.isWaitingForFollowResult = isWaitingForFollowResult;
    }

    public void setWasWaitingForFollowResult(boolean wasWaitingForFollowResult) {
        this.wasWaitingForFollowResult = wasWaitingForFollowResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in FollowViewModel(Parcel); swapping two lines here
        // would load one flag into another.
        dest.writeByte(getIsWaitingForFollowResult() ? TRUE : FALSE);
        dest.writeByte(getWasWaitingForFollowResult() ? TRUE : FALSE);
        dest.writeByte(getIsFollowed() ? TRUE : FALSE);
    }

    public FollowViewModel(Parcel in) {
        // Any byte other than 1 reads back as false, so only the TRUE constant restores a set
        // flag.
        isWaitingForFollowResult = in.readByte() == TRUE;
        wasWaitingForFollowResult = in.readByte() == TRUE;
        isFollowed = in.readByte() == TRUE;
    }

    public static final Creator<FollowViewModel> CREATOR = new Creator<FollowViewModel>() {
        @Override
        public FollowViewModel createFromParcel(Parcel in) {
            return new FollowViewModel(in);
        }

        @Override
        public FollowViewModel[] newArray(int size) {
            return new FollowViewModel[size];
        }
    };

    private static final byte TRUE = (byte) 1;
    private static final byte FALSE = (byte) 0;
}
