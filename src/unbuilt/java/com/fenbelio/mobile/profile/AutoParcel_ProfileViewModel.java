/*
 * Immutable value holding a profile's username, account id, metadata, creation text, optional bio
 * and trophy list, with value-based equality and Parcel support. Both constructors end in the
 * field constructor, so the null checks hold whether an instance is built directly or read back
 * from a Parcel. writeToParcel and the Parcel constructor must keep the same field order, since
 * values are read back by position.
 */
package com.fenbelio.mobile.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_ProfileViewModel extends ProfileViewModel {
    public static final Parcelable.Creator<AutoParcel_ProfileViewModel> CREATOR = new Parcelable.Creator<AutoParcel_ProfileViewModel>() {
        @SuppressWarnings("unchecked")
        public AutoParcel_ProfileViewModel createFromParcel(Parcel in) {
            return new AutoParcel_ProfileViewModel(in);
        }

        public AutoParcel_ProfileViewModel[] newArray(int size) {
            return new AutoParcel_ProfileViewModel[size];
        }
    };
    /**
     * This class loader is passed to readValue so that the TrophyViewModel entries in the list can
     * be resolved when reading.
     */
    private static final ClassLoader CL = AutoParcel_ProfileViewModel.class.getClassLoader();

    AutoParcel_ProfileViewModel(
            String username,
            long accountId,
            String metadata,
            String createdOn,
            String bio,
            List<TrophyViewModel> trophies) {
        // username, metadata, createdOn and trophies must be non-null and throw
        // NullPointerException otherwise; only bio may be null.
        if (username == null) {
            throw new NullPointerException("Null username");
        }
        this.username = username;
        this.accountId = accountId;
        if (metadata == null) {
            throw new NullPointerException("Null metadata");
        }
        this.metadata = metadata;
        if (createdOn == null) {
            throw new NullPointerException("Null createdOn");
        }
        this.createdOn = createdOn;
        this.bio = bio;
        if (trophies == null) {
            throw new NullPointerException("Null trophies");
        }
        this.trophies = trophies;
    }

    private final String username;

    @Override
    String username() {
        return username;
    }

    private final long accountId;

    @Override
    long accountId() {
        return accountId;
    }

    private final String metadata;

    @Override
    String metadata() {
        return metadata;
    }

    private final String createdOn;

    @Override
    String createdOn() {
        return createdOn;
    }

    private final String bio;

    @Override
    String bio() {
        return bio;
    }

    private final List<TrophyViewModel> trophies;

    @Override
    List<TrophyViewModel> trophies() {
        return trophies;
    }

    @Override
    public String toString() {
        return "ProfileViewModel{"
                + "username=" + username + ", "
                + "accountId=" + accountId + ", "
                + "metadata=" + metadata + ", "
                + "createdOn=" + createdOn + ", "
                + "bio=" + bio + ", "
                + "trophies=" + trophies
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ProfileViewModel can compare equal, since its fields are read through its accessors;
        // bio is the one field compared in a null-safe way.
        if (o instanceof ProfileViewModel) {
            ProfileViewModel that = (ProfileViewModel) o;
            return (this.username.equals(that.username()))
                    && (this.accountId == that.accountId())
                    && (this.metadata.equals(that.metadata()))
                    && (this.createdOn.equals(that.createdOn()))
                    && ((this.bio == null) ? (that.bio() == null) : this.bio.equals(that.bio()))
                    && (this.trophies.equals(that.trophies()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-xor hash with 1000003 over each field in equals order. The long accountId
        // is folded by xoring its high 32 bits into its low bits, and the compound assignment
        // narrows that to int. A null bio adds 0.
        int h = 1;
        h *= 1000003;
        h ^= this.username.hashCode();
        h *= 1000003;
        h ^= (this.accountId >>> 32) ^ this.accountId;
        h *= 1000003;
        h ^= this.metadata.hashCode();
        h *= 1000003;
        h ^= this.createdOn.hashCode();
        h *= 1000003;
        h ^= (this.bio == null) ? 0 : this.bio.hashCode();
        h *= 1000003;
        h ^= this.trophies.hashCode();
        return h;
    }

    /**
     * Reads the six values in write order; the account id comes back boxed as a Long and is
     * unboxed for the long parameter.
     */
    AutoParcel_ProfileViewModel(Parcel in) {
        this(
                (String) in.readValue(CL),
                (Long) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (List<TrophyViewModel>) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.username);
        dest.writeValue(this.accountId);
        dest.writeValue(this.metadata);
        dest.writeValue(this.createdOn);
        dest.writeValue(this.bio);
        dest.writeValue(this.trophies);
    }
}
