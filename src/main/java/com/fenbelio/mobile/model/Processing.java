/*
 * Holds one optional status string that can travel as JSON through LoganSquare and between Android
 * components as a Parcelable.
 */
package com.fenbelio.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Processing implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor and
     * to allocate typed arrays.
     */
    public static final Creator<Processing> CREATOR = new Creator<Processing>() {
        @Override
        public Processing createFromParcel(Parcel in) {
            return new Processing(in);
        }

        @Override
        public Processing[] newArray(int size) {
            return new Processing[size];
        }
    };

    @JsonField
    private String status;

    /**
     * Leaves status null; the JSON mapper needs it to create an instance before filling it in.
     */
    public Processing() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because exact classes are compared, a subclass instance never equals a plain Processing.
        if (o == null || o.getClass() != Processing.class) return false;

        Processing that = (Processing) o;

        return getStatus() != null ? getStatus().equals(that.getStatus()) : that.getStatus() == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal statuses give equal hashes, and a null status hashes to 0.
        return getStatus() != null ? getStatus().hashCode() : 0;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read fields in this same order. writeString keeps a null
        // value, so null survives the round trip.
        dest.writeString(this.status);
    }

    protected Processing(Parcel in) {
        this.status = in.readString();
    }
}
