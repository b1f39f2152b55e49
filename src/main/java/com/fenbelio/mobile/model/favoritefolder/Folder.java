/*
 * Holds one folder record: its id, owning account id and URL, name, created/updated/deleted
 * timestamp strings, a privacy flag, cover image hash and size, a link and a numeric datetime. An
 * instance can be filled in three ways: the no-arg constructor plus the package-private setters
 * (the path the JSON mapper in this package takes), the Builder, or a Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order. getTimeAsLong is a
 * standalone helper that turns a minute-precision UTC timestamp string into epoch milliseconds.
 */
package com.fenbelio.mobile.model.favoritefolder;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This naming policy maps camelCase fields to snake_case JSON keys, for example accountId to
 * account_id and coverHash to cover_hash, which are the keys the mapper matches.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Folder implements Parcelable {

    public static final String EXTRA_FOLDER = "com.fenbelio.mobile.folder.EXTRA_FOLDER";

    /**
     * These bytes encode isPrivate in a Parcel; on read, any byte other than TRUE gives false.
     */
    private static final byte TRUE = (byte) 1;
    private static final byte FALSE = (byte) 0;

    @JsonField
    private String id;
    @JsonField
    private int accountId;
    @JsonField
    private String name;
    @JsonField
    private String createdAt;
    @JsonField
    private String updatedAt;
    @JsonField
    private String deletedAt;
    @JsonField
    private boolean isPrivate;
    @JsonField
    private String accountUrl;
    @JsonField
    private String coverHash;
    @JsonField
    private int coverWidth;
    @JsonField
    private int coverHeight;
    @JsonField
    private String link;
    @JsonField
    private long datetime;


    /**
     * Returns 0 for null input and for text that does not match the pattern. Input shaped like
     * yyyy-MM-ddTHH:mmZ parses, but a value that carries seconds fails at the ':' where a literal
     * 'Z' is expected, and so gives 0.
     */
    public static long getTimeAsLong(String highlightTime) {
        if (highlightTime == null) return 0;

        // The 'Z' in the pattern is matched as a plain character, not read as a zone, so UTC has
        // to be set explicitly; without it the wall time would be read in the device's default
        // zone.
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // A new formatter on each call keeps a SimpleDateFormat, which is not thread-safe, from
        // being shared across threads.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.getDefault());
        df.setTimeZone(tz);

        long highlightTimeAsLong = 0;
        try {
            // Date.getTime gives milliseconds since the epoch.
            highlightTimeAsLong = df.parse(highlightTime).getTime();
        } catch (ParseException e) {
        }

        return highlightTimeAsLong;
    }

    /**
     * Copies every builder value through the setters; any value the builder never set keeps its
     * Java default (null, 0 or false).
     */
    private Folder(Builder builder) {
        super();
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
     * The JSON mapper's parse needs this constructor: it creates an empty instance and then fills
     * it through the setters.
     */
    public Folder() {
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    public String getCoverHash() {
        return coverHash;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getDatetime() {
        return datetime;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getId() {
        return id;
    }

    public boolean getIsPrivate() {
        return isPrivate;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * The setters are package-private, except setName, so outside this package the only way to
     * change a folder after it is built is to rename it.
     */
    void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    void setCoverHash(String coverHash) {
        this.coverHash = coverHash;
    }

    void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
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

    public void setName(String name) {
        this.name = name;
    }

    void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(this.accountId);
        dest.writeString(name);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.deletedAt);
        // Parcel here stores the boolean as a single byte: 1 for true, 0 for false.
        dest.writeByte(isPrivate ? TRUE : FALSE);
        dest.writeString(this.accountUrl);
        dest.writeString(this.coverHash);
        dest.writeInt(this.coverWidth);
        dest.writeInt(this.coverHeight);
        dest.writeString(this.link);
        dest.writeLong(this.datetime);
    }

    /**
     * Reads the values back in the same order writeToParcel wrote them; any mismatch would shift
     * every later value into the wrong field.
     */
    protected Folder(Parcel in) {
        this.id = in.readString();
        this.accountId = in.readInt();
        this.name = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.deletedAt = in.readString();
        this.isPrivate = in.readByte() == TRUE;
        this.accountUrl = in.readString();
        this.coverHash = in.readString();
        this.coverWidth = in.readInt();
        this.coverHeight = in.readInt();
        this.link = in.readString();
        this.datetime = in.readLong();
    }

    /**
     * The Parcelable framework uses CREATOR to rebuild a Folder from a Parcel, and to allocate
     * typed arrays through newArray.
     */
    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel source) {
            return new Folder(source);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };

    /**
     * Each setter stores its value and returns this, so calls can be chained; unset values stay at
     * their defaults until build.
     */
    public static final class Builder {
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

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder accountId(int val) {
            accountId = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder isPrivate(boolean val) {
            isPrivate = val;
            return this;
        }

        public Builder createdAt(String val) {
            createdAt = val;
            return this;
        }

        public Builder updatedAt(String val) {
            updatedAt = val;
            return this;
        }

        public Builder deletedAt(String val) {
            deletedAt = val;
            return this;
        }

        public Builder accountUrl(String val) {
            accountUrl = val;
            return this;
        }

        public Builder coverHash(String val) {
            coverHash = val;
            return this;
        }

        public Builder coverWidth(int val) {
            coverWidth = val;
            return this;
        }

        public Builder coverHeight(int val) {
            coverHeight = val;
            return this;
        }

        public Builder link(String val) {
            link = val;
            return this;
        }

        public Builder datetime(long val) {
            datetime = val;
            return this;
        }

        /**
         * Each call makes a new Folder from the builder's current values, so a builder can be
         * reused, and later changes show up only in folders built after them.
         */
        public Folder build() {
            return new Folder(this);
        }
    }
}
