/*
 * Wraps one status string that Moshi reads from JSON and that travels as a Parcelable by writing
 * and reading only that string. Equality and hashing compare the status and treat null as a real
 * value.
 */
package com.fenbelio.mobile.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class Processing implements Parcelable {
    @Json(name = "status") private String status;

    public Processing() {
    }

    protected Processing(Parcel in) {
        status = in.readString();
    }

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
        dest.writeString(status);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Processing that = (Processing) o;

        // Two instances with null status are equal; a null status and a non-null status never are.
        return getStatus() != null ? getStatus().equals(that.getStatus()) : that.getStatus() == null;

    }

    @Override
    public int hashCode() {
        // A null status hashes to 0, which matches equals treating all null statuses as equal.
        return getStatus() != null ? getStatus().hashCode() : 0;
    }
}
