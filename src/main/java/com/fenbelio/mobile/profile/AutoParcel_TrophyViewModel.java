/*
 * An immutable trophy value holding a name, description, image URL and data link that can be
 * written to and read from an Android Parcel. The constructor rejects a null name or image URL.
 * CREATOR rebuilds an instance by reading the four strings in the same order writeToParcel writes
 * them. Equality and hashing cover all four fields, with description and data link allowed to be
 * null.
 */
package com.fenbelio.mobile.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_TrophyViewModel extends TrophyViewModel {

    /**
     * This is the class loader given to Parcel.readValue when each field is read back.
     */
    private static final ClassLoader CL = AutoParcel_TrophyViewModel.class.getClassLoader();

    private final String name;
    private final String description;
    private final String imageUrl;
    private final String dataLink;

    private AutoParcel_TrophyViewModel(Parcel in) {
        // The fields are read in the same order writeToParcel writes them: name, description,
        // imageUrl, dataLink. Reordering either side would swap values. The main constructor's
        // null checks still apply, so a parcel carrying a null name throws NullPointerException.
        this((String) in.readValue(CL), (String) in.readValue(CL), (String) in.readValue(CL), (String) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, so a null description or data link comes
        // back as null.
        dest.writeValue(this.name);
        dest.writeValue(this.description);
        dest.writeValue(this.imageUrl);
        dest.writeValue(this.dataLink);
    }

    public static final Parcelable.Creator<AutoParcel_TrophyViewModel> CREATOR = new Parcelable.Creator<AutoParcel_TrophyViewModel>() {
        @Override
        public AutoParcel_TrophyViewModel createFromParcel(Parcel in) {
            return new AutoParcel_TrophyViewModel(in);
        }

        @Override
        public AutoParcel_TrophyViewModel[] newArray(int size) {
            return new AutoParcel_TrophyViewModel[size];
        }
    };

    /**
     * Name and image URL are required. Description and data link may be null, and equals, hashCode
     * and toString all allow for that.
     */
    AutoParcel_TrophyViewModel(
            String name,
            String description,
            String imageUrl,
            String dataLink) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.description = description;
        if (imageUrl == null) {
            throw new NullPointerException("Null imageUrl");
        }
        this.imageUrl = imageUrl;
        this.dataLink = dataLink;
    }

    @Override
    String dataLink() {
        return dataLink;
    }

    @Override
    String description() {
        return description;
    }

    @Override
    String imageUrl() {
        return imageUrl;
    }

    @Override
    String name() {
        return name;
    }

    @Override
    public String toString() {
        return "TrophyViewModel{"
                + "name=" + name + ", "
                + "description=" + description + ", "
                + "imageUrl=" + imageUrl + ", "
                + "dataLink=" + dataLink
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TrophyViewModel is accepted, not only this class, because the other side is read
        // through its accessors.
        if (o instanceof TrophyViewModel) {
            TrophyViewModel that = (TrophyViewModel) o;
            return (this.name.equals(that.name()))
                    && (this.description == null ? that.description() == null : this.description.equals(that.description()))
                    && (this.imageUrl.equals(that.imageUrl()))
                    && (this.dataLink == null ? that.dataLink() == null : this.dataLink.equals(that.dataLink()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XOR-ing in the field's hash,
        // with a null field adding 0. Values that are equal under equals therefore get the same
        // hash.
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= (this.description == null) ? 0 : this.description.hashCode();
        h *= 1000003;
        h ^= this.imageUrl.hashCode();
        h *= 1000003;
        h ^= (this.dataLink == null) ? 0 : this.dataLink.hashCode();
        return h;
    }

}
