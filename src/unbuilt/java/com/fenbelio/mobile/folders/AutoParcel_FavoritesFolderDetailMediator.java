/*
 * Immutable value implementation of the folder detail mediator holding a folder id and a sort,
 * neither of them null. equals and hashCode are based on both values. It round-trips through a
 * Parcel by writing the two values and reading them back in the same order in the private
 * constructor. Changing that order on one side only would cast the wrong value on read.
 */
package com.fenbelio.mobile.folders;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelio.mobile.search.SearchSortType;

final class AutoParcel_FavoritesFolderDetailMediator extends FavoritesFolderDetailMediator {

    /**
     * This class loader is passed to readValue so the stored values can be resolved when they are
     * read back.
     */
    private static final ClassLoader CL = AutoParcel_FavoritesFolderDetailMediator.class.getClassLoader();

    private final String folderId;
    private final SearchSortType sort;

    @Override
    public String folderId() {
        return folderId;
    }

    @Override
    SearchSortType sort() {
        return sort;
    }

    @Override
    public String toString() {
        return "FavoritesFolderDetailMediator{"
                + "folderId=" + folderId
                + ", sort=" + sort
                + "}";
    }

    /**
     * Any FavoritesFolderDetailMediator with the same folderId and sort counts as equal, because
     * the values are compared through its accessors rather than its class.
     */
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof FavoritesFolderDetailMediator) {
            FavoritesFolderDetailMediator that = (FavoritesFolderDetailMediator)other;
            return (this.folderId.equals(that.folderId()))
                    && (this.sort.equals(that.sort()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1, is multiplied by 1000003, is XORed with the folderId hash, and
        // then the multiply and XOR repeat for sort. Integer overflow wraps silently. Equal values
        // always give equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= this.folderId.hashCode();
        h *= 1000003;
        h ^= this.sort.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order, folderId then sort, must match the read order in the Parcel
        // constructor.
        out.writeValue(folderId);
        out.writeValue(sort);
    }

    public static final Parcelable.Creator<AutoParcel_FavoritesFolderDetailMediator> CREATOR
            = new Parcelable.Creator<AutoParcel_FavoritesFolderDetailMediator>() {
        @Override
        public AutoParcel_FavoritesFolderDetailMediator createFromParcel(Parcel in) {
            return new AutoParcel_FavoritesFolderDetailMediator(in);
        }

        @Override
        public AutoParcel_FavoritesFolderDetailMediator[] newArray(int size) {
            return new AutoParcel_FavoritesFolderDetailMediator[size];
        }
    };

    /**
     * Rejecting null here keeps both fields non-null, which equals and hashCode depend on when
     * they call methods on them.
     */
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

    /**
     * This goes through the checking constructor, so a parcel missing either value throws
     * NullPointerException.
     */
    private AutoParcel_FavoritesFolderDetailMediator(Parcel in) {
        this(
                (String) in.readValue(CL),
                (SearchSortType) in.readValue(CL));
    }

}
