/*
 * Holds one folder record as Moshi deserializes it from JSON keys such as account_id and
 * cover_hash, and lets it travel through an Android Parcel. Instances come from Moshi through the
 * no-argument constructor, from Builder.build, or from CREATOR reading a Parcel. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order. Cover width and height may
 * be null from JSON, but the getters, the Builder path and parceling all turn a missing value into
 * 0.
 */
package com.fenbelio.mobile.common.model.favoritefolder;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Data that represents a Folder
 */
public class Folder implements Parcelable {
    /**
     * Byte values that encode isPrivate in the Parcel; the write side and the read side both use
     * these constants.
     */
    private static final byte TRUE = 1;
    private static final byte FALSE = 0;

    public static final String EXTRA_FOLDER = "com.fenbelio.mobile.folder.EXTRA_FOLDER";

    // region Fields
    @Json(name = "id") private String id;
    @Json(name = "account_id") private int accountId;
    @Json(name = "name") private String name;
    @Json(name = "created_at") private String createdAt;
    @Json(name = "updated_at") private String updatedAt;
    @Json(name = "deleted_at") private String deletedAt;
    @Json(name = "is_private") private boolean isPrivate;
    @Json(name = "account_url") private String accountUrl;
    @Json(name = "cover_hash") private String coverHash;
    /**
     * Boxed so that an absent or null JSON value stays null; getCoverWidth and getCoverHeight
     * report that case as 0.
     */
    @Json(name = "cover_width") private @Nullable Integer coverWidth;
    @Json(name = "cover_height") private @Nullable Integer coverHeight;
    @Json(name = "link") private String link;
    /**
     * Set only from JSON, the Builder or a Parcel; nothing in this class derives it from
     * createdAt.
     */
    @Json(name = "datetime") private long datetime;
    // endregion

    // region Constructor
    public Folder() {

    }

    /**
     * Passes every Builder value through the setters. coverWidth and coverHeight arrive as int, so
     * a built Folder never has null cover dimensions, and any left unset are 0.
     */
    private Folder(Builder builder) {
        setId(builder.id);
        setAccountId(builder.accountId);
        setName(builder.name);
        setIsPrivate(builder.isPrivate);
        setCreatedAt(builder.createdAt);
        setUpdatedAt(builder.updatedAt);
        setDeletedAt(builder.deletedAt);
        setAccountUrl(builder.accountUrl);
        setCoverHash(builder.coverHash);
        setCoverWidth(builder.coverWidth);
        setCoverHeight(builder.coverHeight);
        setLink(builder.link);
        setDatetime(builder.datetime);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later read onto the wrong bytes.
     */
    protected Folder(Parcel in) {
        id = in.readString();
        accountId = in.readInt();
        name = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        deletedAt = in.readString();
        // Any byte other than TRUE reads back as false.
        isPrivate = in.readByte() == TRUE;
        accountUrl = in.readString();
        coverHash = in.readString();
        // A null cover dimension was written as 0, so after a round trip it is 0, not null.
        coverWidth = in.readInt();
        coverHeight = in.readInt();
        link = in.readString();
        datetime = in.readLong();
    }
    // endregion

    public static long getTimeAsLong(String createdAt) {
        // A null input and a parse failure both return 0, so the result is either epoch
        // milliseconds or 0.
        final long INVALID = 0;
        if (createdAt == null) {
            return INVALID;
        }
        TimeZone timezone = TimeZone.getTimeZone("UTC");
        // Minute precision with a literal Z. A string that carries seconds fails at the colon
        // after the minutes and yields 0, while parse ignores any text after the Z.
        final String FORMAT = "yyyy-MM-dd'T'HH:mm'Z'";
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe, so no
        // formatter instance is shared.
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT, Locale.getDefault());
        // Reads the wall time as UTC whatever the device zone is; without this, the default zone
        // would shift the result.
        formatter.setTimeZone(timezone);
        long time = INVALID;
        try {
            time = formatter.parse(createdAt).getTime();
        } catch (ParseException e) {
            time = INVALID; // error parsing time
        }
        return time;
    }

    // region Methods
    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.accountId);
        dest.writeString(this.name);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.deletedAt);
        dest.writeByte(this.isPrivate ? TRUE : FALSE);
        dest.writeString(this.accountUrl);
        dest.writeString(this.coverHash);
        // Goes through the getters so a null width or height is written as 0; unboxing null for
        // writeInt would throw.
        dest.writeInt(this.getCoverWidth());
        dest.writeInt(this.getCoverHeight());
        dest.writeString(this.link);
        dest.writeLong(this.datetime);
    }
    // endregion

    // region Getters
    public int getAccountId() {
        return this.accountId;
    }

    public String getAccountUrl() {
        return this.accountUrl;
    }

    public String getCoverHash() {
        return this.coverHash;
    }

    public int getCoverHeight() {
        return this.coverHeight == null ? 0 : this.coverHeight;
    }

    public int getCoverWidth() {
        return this.coverWidth == null ? 0 : this.coverWidth;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public long getDatetime() {
        return this.datetime;
    }

    public String getDeletedAt() {
        return this.deletedAt;
    }

    public String getId() {
        return this.id;
    }

    public boolean getIsPrivate() {
        return this.isPrivate;
    }

    public String getLink() {
        return this.link;
    }

    public String getName() {
        return this.name;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }
    // endregion

    // region Setters
    void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    void setCoverHash(String coverHash) {
        this.coverHash = coverHash;
    }

    void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    void setId(String id) {
        this.id = id;
    }

    void setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    void setLink(String link) {
        this.link = link;
    }

    /**
     * The only public setter; every other field can be changed only from within this package.
     */
    public void setName(String name) {
        this.name = name;
    }

    void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
    // endregion

    // region Builder
    public static final class Builder {
        /**
         * Fields left unset keep Java defaults (null strings, 0 numbers, false for isPrivate), so
         * build() accepts a partly filled Builder.
         */
        private String id;
        private int accountId;
        private String name;
        private boolean isPrivate;
        private String createdAt;
        private String updatedAt;
        private String deletedAt;
        private String accountUrl;
        private String coverHash;
        private int coverWidth;
        private int coverHeight;
        private String link;
        private long datetime;

        public Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder accountId(int accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder isPrivate(boolean isPrivate) {
            this.isPrivate = isPrivate;
            return this;
        }

        public Builder createdAt(String createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder updatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public Builder deletedAt(String deletedAt) {
            this.deletedAt = deletedAt;
            return this;
        }

        public Builder accountUrl(String accountUrl) {
            this.accountUrl = accountUrl;
            return this;
        }

        public Builder coverHash(String coverHash) {
            this.coverHash = coverHash;
            return this;
        }

        public Builder coverWidth(int coverWidth) {
            this.coverWidth = coverWidth;
            return this;
        }

        public Builder coverHeight(int coverHeight) {
            this.coverHeight = coverHeight;
            return this;
        }

        public Builder link(String link) {
            this.link = link;
            return this;
        }

        public Builder datetime(long datetime) {
            this.datetime = datetime;
            return this;
        }

        /**
         * Each call makes a new Folder from the Builder's current values, so one Builder can build
         * several Folders.
         */
        public Folder build() {
            return new Folder(this);
        }
    }
    // endregion

    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        // Android looks up this static CREATOR field to recreate Folders from a Parcel;
        // createFromParcel delegates to the Parcel constructor.
        @Override
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };
}
