/*
 * Holds one boolean follow status that LoganSquare fills from the JSON key "status". It can be
 * written to an Android Parcel as a single byte and rebuilt from one.
 */
package com.fenbelio.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Example Response:
 * {
 * status: true
 * }
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class UserFollow implements Parcelable {

    /**
     * These are the Parcel byte codes. Reading compares the byte only against TRUE, so any byte
     * other than 1 becomes false.
     */
    private static final byte TRUE = 1;
    private static final byte FALSE = 0;

    @JsonField
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(status ? TRUE : FALSE);
    }

    public UserFollow() {}

    /**
     * Must read exactly what writeToParcel writes, which is one byte.
     */
    private UserFollow(Parcel in) {
        status = in.readByte() == TRUE;
    }

    public static final Parcelable.Creator<UserFollow> CREATOR
            = new Parcelable.Creator<UserFollow>() {
        public UserFollow createFromParcel(Parcel in) {
            return new UserFollow(in);
        }

        public UserFollow[] newArray(int size) {
            return new UserFollow[size];
        }
    };
}
