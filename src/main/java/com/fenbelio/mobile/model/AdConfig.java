/*
 * Holds one ad display flag and carries it both as JSON, through the LoganSquare annotations, and
 * as a single byte in an Android Parcel.
 */
package com.fenbelio.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AdConfig implements Parcelable {

    @JsonField(name = "showsAds")
    private boolean showsAds;

    /**
     * Package-private, so the JSON mapper in this package can create an empty instance before
     * filling its field.
     */
    AdConfig() {
    }

    public boolean isShowsAds() {
        return showsAds;
    }

    public void setShowsAds(boolean showsAds) {
        this.showsAds = showsAds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored as one byte, 1 for true and 0 for false; the Parcel constructor must read exactly
        // this one byte, in the same order.
        dest.writeByte(this.showsAds ? (byte) 1 : (byte) 0);
    }

    public AdConfig(boolean showsAds) {
        this.showsAds = showsAds;
    }

    protected AdConfig(Parcel in) {
        // Any non-zero byte reads as true.
        this.showsAds = in.readByte() != 0;
    }

    /**
     * Parcelable needs this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<AdConfig> CREATOR = new Parcelable.Creator<AdConfig>() {
        @Override
        public AdConfig createFromParcel(Parcel source) {
            return new AdConfig(source);
        }

        @Override
        public AdConfig[] newArray(int size) {
            return new AdConfig[size];
        }
    };
}
