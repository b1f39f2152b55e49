/*
 * Immutable value pairing a search query with its sort type, with equality, hashing and Parcel
 * support. Both fields are required. The Parcel constructor passes through the same null checks,
 * and values are written and read back in the order query, then sort.
 */
package com.fenbelio.mobile.search;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_SearchMediatorImpl extends SearchMediatorImpl {
    public static final Parcelable.Creator<AutoParcel_SearchMediatorImpl> CREATOR = new Parcelable.Creator<AutoParcel_SearchMediatorImpl>() {
        @SuppressWarnings("unchecked")
        public AutoParcel_SearchMediatorImpl createFromParcel(Parcel in) {
            return new AutoParcel_SearchMediatorImpl(in);
        }

        public AutoParcel_SearchMediatorImpl[] newArray(int size) {
            return new AutoParcel_SearchMediatorImpl[size];
        }
    };
    private static final ClassLoader CL = AutoParcel_SearchMediatorImpl.class.getClassLoader();

    AutoParcel_SearchMediatorImpl(
            String query,
            PostResultsView.SearchSortType sort) {
        if (query == null) {
            throw new NullPointerException("Null query");
        }
        this.query = query;
        if (sort == null) {
            throw new NullPointerException("Null sort");
        }
        this.sort = sort;
    }

    private final String query;

    @Override
    String query() {
        return query;
    }

    private final PostResultsView.SearchSortType sort;

    @Override
    PostResultsView.SearchSortType sort() {
        return sort;
    }

    @Override
    public String toString() {
        return "SearchMediatorImpl{"
                + "query=" + query + ", "
                + "sort=" + sort
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality holds against any SearchMediatorImpl whose query and sort, read through its
        // accessors, are equal.
        if (o instanceof SearchMediatorImpl) {
            SearchMediatorImpl that = (SearchMediatorImpl) o;
            return (this.query.equals(that.query()))
                    && (this.sort.equals(that.sort()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same multiply-xor scheme with 1000003: start at 1, multiply, xor the query hash,
        // multiply, then xor the sort hash.
        int h = 1;
        h *= 1000003;
        h ^= this.query.hashCode();
        h *= 1000003;
        h ^= this.sort.hashCode();
        return h;
    }

    AutoParcel_SearchMediatorImpl(Parcel in) {
        this(
                (String) in.readValue(CL),
                (PostResultsView.SearchSortType) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Query is written before sort, matching the order in which the Parcel constructor reads
        // them back.
        dest.writeValue(this.query);
        dest.writeValue(this.sort);
    }
}
