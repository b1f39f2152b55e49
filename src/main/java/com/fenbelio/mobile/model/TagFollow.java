/*
 * Holds one boolean status that LoganSquare maps to and from JSON under the name status, and that
 * is stored in a Parcel as a single byte.
 */
package com.fenbelio.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class TagFollow implements Parcelable {

    private static final byte TRUE = (byte) 1;
    private static final byte FALSE = (byte) 0;

    /**
     * The mapper's parse builds instances through this no-argument constructor before filling
     * them.
     */
    public TagFollow() {

    }

    @JsonField
    private boolean status;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }


    // region Parcelable Methods
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write and read must stay in the same order and use the same byte encoding.
        parcel.writeByte(getStatus() ? TRUE : FALSE);
    }

    public TagFollow(Parcel parcel) {
        // Any byte other than 1 reads back as false.
        status = parcel.readByte() == TRUE;
    }

    /**
     * Android uses this to rebuild TagFollow objects from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public TagFollow createFromParcel(Parcel parcel) {
                    return new TagFollow(parcel);
                }

                public TagFollow[] newArray(int size) {
                    // The array elements start out null.
                    return new TagFollow[size];
                }
            };
    //endregion
}
