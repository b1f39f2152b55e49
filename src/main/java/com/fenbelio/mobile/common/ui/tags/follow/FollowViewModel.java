/*
 * A parcelable holder of a tag's follow state plus two flags for a pending follow request, kept in
 * public fields with matching getters and setters. Each flag is written as one byte, 1 for true
 * and 0 for false.
 */
package com.fenbelio.mobile.common.ui.tags.follow;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowViewModel implements android.os.Parcelable {
    public boolean isFollowed;
    public boolean isWaitingForFollowResult;
    public boolean wasWaitingForFollowResult;
    private static final byte TRUE = 1;
    private static final byte FALSE = 0;

    public FollowViewModel() {
    }

    public FollowViewModel(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    /**
     * Reads in the same order writeToParcel writes: is-waiting, was-waiting, followed. Changing
     * one order without the other mixes up the flags. Any byte other than 1 reads as false.
     */
    public FollowViewModel(Parcel in) {
        isWaitingForFollowResult = in.readByte() == TRUE;
        wasWaitingForFollowResult = in.readByte() == TRUE;
        isFollowed = in.readByte() == TRUE;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(getIsWaitingForFollowResult() ? TRUE : FALSE);
        dest.writeByte(getWasWaitingForFollowResult() ? TRUE : FALSE);
        dest.writeByte(getIsFollowed() ? TRUE : FALSE);
    }

    /**
     * Required by the Parcelable contract so the platform can rebuild single instances and arrays
     * from a Parcel.
     */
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
}
