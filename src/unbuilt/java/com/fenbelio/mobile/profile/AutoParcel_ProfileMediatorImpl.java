/*
 * Immutable value implementation of ProfileMediatorImpl, holding a username, a post type, a sort
 * and a location. The constructor rejects a null for any of the four. equals and hashCode compare
 * and combine all four values, the same way as the other generated value classes. For Parcelable
 * support, writeToParcel writes the fields in a fixed order and the Parcel constructor reads them
 * back in that order through the checking constructor, so the two sides must always change
 * together.
 */
package com.fenbelio.mobile.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView;

@SuppressWarnings({"unchecked", "ConstantConditions"})
final class AutoParcel_ProfileMediatorImpl extends ProfileMediatorImpl {

    public static final Parcelable.Creator<AutoParcel_ProfileMediatorImpl> CREATOR = new Parcelable.Creator<AutoParcel_ProfileMediatorImpl>() {
        @Override
        public AutoParcel_ProfileMediatorImpl createFromParcel(Parcel in) {
            return new AutoParcel_ProfileMediatorImpl(in);
        }

        @Override
        public AutoParcel_ProfileMediatorImpl[] newArray(int size) {
            return new AutoParcel_ProfileMediatorImpl[size];
        }
    };
    private final String username;
    private final ProfileFavoritesView.ProfilePostType type;
    private final ProfilePostsView.ProfilePostSortType sort;
    private final Location location;
    // Class loader given to readValue so the field types can be rebuilt when read from a parcel.
    private static final ClassLoader CL = AutoParcel_ProfileMediatorImpl.class.getClassLoader();

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ProfileMediatorImpl with equal values matches, because the comparison uses its
        // accessors and does not check the concrete class.
        if (o instanceof ProfileMediatorImpl) {
            ProfileMediatorImpl that = (ProfileMediatorImpl) o;
            return (this.username.equals(that.username()))
                    && (this.type.equals(that.type()))
                    && (this.sort.equals(that.sort()))
                    && (this.location.equals(that.location()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field's hash is XORed into h after a multiply by 1000003, so swapping two field
        // values usually changes the result.
        int h = 1;
        h *= 1000003;
        h ^= username.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= sort.hashCode();
        h *= 1000003;
        h ^= location.hashCode();
        return h;
    }

    @Override
    public Location location() {
        return location;
    }

    @Override
    public ProfilePostsView.ProfilePostSortType sort() {
        return sort;
    }

    @Override
    public String toString() {
        return "ProfileMediatorImpl{"
                + "username=" + username + ", "
                + "type=" + type + ", "
                + "sort=" + sort + ", "
                + "location=" + location
                + "}";
    }

    @Override
    public ProfileFavoritesView.ProfilePostType type() {
        return type;
    }

    @Override
    public String username() {
        return username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in declaration order: username, type, sort, location. The Parcel constructor
        // must read them back in exactly this order.
        dest.writeValue(username);
        dest.writeValue(type);
        dest.writeValue(sort);
        dest.writeValue(location);
    }

    AutoParcel_ProfileMediatorImpl(
            String username,
            ProfileFavoritesView.ProfilePostType type,
            ProfilePostsView.ProfilePostSortType sort,
            Location location) {
        // A null for any field throws at once with the field's name, whether the instance is built
        // directly or from a parcel.
        if (username == null) {
            throw new NullPointerException("Null username");
        }
        this.username = username;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (sort == null) {
            throw new NullPointerException("Null sort");
        }
        this.sort = sort;
        if (location == null) {
            throw new NullPointerException("Null location");
        }
        this.location = location;
    }

    private AutoParcel_ProfileMediatorImpl(Parcel in) {
        this(
                (String) in.readValue(CL),
                (ProfileFavoritesView.ProfilePostType) in.readValue(CL),
                (ProfilePostsView.ProfilePostSortType) in.readValue(CL),
                (Location) in.readValue(CL));
    }
}
