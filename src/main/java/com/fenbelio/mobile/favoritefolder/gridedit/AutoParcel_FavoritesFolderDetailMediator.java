/*
 * Holds an immutable pair of a folder id and a search sort order, with value-based equality and
 * Parcel support so it can pass between Android components. The package-private constructor
 * rejects null for either field. The Parcel constructor routes through it, so unparceled instances
 * obey the same rule. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.fenbelio.mobile.favoritefolder.gridedit;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelio.mobile.search.SearchSortType;

final class AutoParcel_FavoritesFolderDetailMediator extends FavoritesFolderDetailMediator {

    /**
     * Used by Android to rebuild instances from a Parcel; newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<AutoParcel_FavoritesFolderDetailMediator> CREATOR
            = new Creator<AutoParcel_FavoritesFolderDetailMediator>() {
        @Override
        public AutoParcel_FavoritesFolderDetailMediator createFromParcel(Parcel parcel) {
            return new AutoParcel_FavoritesFolderDetailMediator(parcel);
        }

        @Override
        public AutoParcel_FavoritesFolderDetailMediator[] newArray(int size) {
            return new AutoParcel_FavoritesFolderDetailMediator[size];
        }
    };

    /**
     * Passed to readValue so the class of the sort value can be resolved when it is unparceled.
     */
    private static final ClassLoader CL = AutoParcel_FavoritesFolderDetailMediator.class.getClassLoader();
    private final String folderId;
    private final SearchSortType sort;

    AutoParcel_FavoritesFolderDetailMediator(
            String folderId,
            SearchSortType sort) {
        if (folderId == null) {
            throw new NullPointerException("Null folderId");
        }
        this.folderId = folderId;
        if (sort == null) {
            throw new NullPointerException("Null sort");
        }
        this.sort = sort;
    }

    private AutoParcel_FavoritesFolderDetailMediator(Parcel in) {
        this(
                (String) in.readValue(CL),
                (SearchSortType) in.readValue(CL)
        );
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any FavoritesFolderDetailMediator, not only this class, and reads the other
        // object's fields through folderId() and sort().
        if (o instanceof FavoritesFolderDetailMediator) {
            FavoritesFolderDetailMediator that = (FavoritesFolderDetailMediator) o;
            return (this.folderId.equals(that.folderId()))
                    && (this.sort.equals(that.sort()));
        }
        return false;
    }

    @Override
    public String folderId() {
        return folderId;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= folderId.hashCode();
        h *= 1000003;
        h ^= sort.hashCode();
        return h;
    }

    @Override
    public SearchSortType sort() {
        return sort;
    }

    @Override
    public String toString() {
        return "FavoritesFolderDetailMediator{"
                + "folderId=" + folderId
                + ", sort=" + sort
                + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Folder id is written before sort and the Parcel constructor reads in the same order;
        // reordering either side would hand each value to the wrong cast on read.
        dest.writeValue(this.folderId);
        dest.writeValue(this.sort);
    }
}
