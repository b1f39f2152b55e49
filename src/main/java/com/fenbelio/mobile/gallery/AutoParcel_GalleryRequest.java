/*
 * Immutable gallery query made of a type, a sort and a page number, with value equality and Parcel
 * support. GalleryRequest.create is the public way to build one. The constructor rejects a null
 * type or sort but takes any int page. The Parcel constructor goes through it, so parceled
 * instances keep the same rules. Fields are written and read in the order type, sort, page.
 */
package com.fenbelio.mobile.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelio.mobile.common.ui.tags.picker.GalleryType;

final class AutoParcel_GalleryRequest extends GalleryRequest {

    public static final Parcelable.Creator<AutoParcel_GalleryRequest> CREATOR
            = new Creator<AutoParcel_GalleryRequest>() {
        @Override
        public AutoParcel_GalleryRequest createFromParcel(Parcel parcel) {
            return new AutoParcel_GalleryRequest(parcel);
        }

        @Override
        public AutoParcel_GalleryRequest[] newArray(int size) {
            return new AutoParcel_GalleryRequest[size];
        }
    };

    /**
     * Handed to readValue so the classes of the type and sort values can be resolved on read.
     */
    private static final ClassLoader CL = AutoParcel_GalleryRequest.class.getClassLoader();
    private final GalleryType galleryType;
    private final GallerySort sort;
    private final int page;

    AutoParcel_GalleryRequest(
            GalleryType galleryType,
            GallerySort sort,
            int page) {
        if (galleryType == null) {
            throw new NullPointerException("Null galleryType");
        }
        this.galleryType = galleryType;
        if (sort == null) {
            throw new NullPointerException("Null sort");
        }
        this.sort = sort;
        this.page = page;
    }

    /**
     * The page comes back from readValue as a boxed Integer and is unboxed into the constructor's
     * int parameter.
     */
    private AutoParcel_GalleryRequest(Parcel in) {
        this(
                (GalleryType) in.readValue(CL),
                (GallerySort) in.readValue(CL),
                (Integer) in.readValue(CL)
        );
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any GalleryRequest through its accessors; page is compared as a primitive with
        // ==.
        if (o instanceof GalleryRequest) {
            GalleryRequest that = (GalleryRequest) o;
            return (this.galleryType.equals(that.galleryType()))
                    && (this.sort.equals(that.sort()))
                    && (this.page == that.page());
        }
        return false;
    }

    @Override
    public GalleryType galleryType() {
        return galleryType;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= galleryType.hashCode();
        h *= 1000003;
        h ^= sort.hashCode();
        h *= 1000003;
        h ^= page;
        return h;
    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public GallerySort sort() {
        return sort;
    }

    @Override
    public String toString() {
        return "GalleryRequest{"
                + "galleryType=" + galleryType
                + ", sort=" + sort
                + ", page=" + page
                + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.galleryType);
        dest.writeValue(this.sort);
        // The int page is autoboxed and written as an Integer value, matching the Integer cast on
        // read.
        dest.writeValue(this.page);
    }
}
