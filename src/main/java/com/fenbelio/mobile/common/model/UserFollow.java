/*
 * Follow state of a user, made of a boolean status plus an int type, mapped from JSON and passed
 * between Android components as a Parcelable.
 */
package com.fenbelio.mobile.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class UserFollow implements Parcelable {
    /**
     * Byte encoding for status in a Parcel, since it is written with writeByte.
     */
    private static final byte TRUE = 1;
    private static final byte FALSE = 0;

    @Json(name = "status")
    private boolean status;
    @Json(name = "type")
    private int type;

    public UserFollow() {

    }

    private UserFollow(Parcel in) {
        // Any byte other than 1 reads as false, and status must be read before type to mirror
        // writeToParcel.
        status = in.readByte() == TRUE;
        type = in.readInt();
    }

    public boolean isStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static final Creator<UserFollow> CREATOR = new Creator<UserFollow>() {
        public UserFollow createFromParcel(Parcel in) {
            return new UserFollow(in);
        }

        public UserFollow[] newArray(int size) {
            return new UserFollow[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(status ? TRUE : FALSE);
        dest.writeInt(type);
    }
}
