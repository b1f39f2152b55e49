/*
 * Adds three string fields (privacy, layout and section) to the common album model and carries
 * them through Android parceling after the parent's own data. The protected constructor must read
 * in exactly the order that writeToParcel writes. The remaining methods pass through to the
 * parent's accessors under underscore-style names, so the parent stays the only store for the
 * account, cover size and image count.
 */
package com.fenbelio.mobile.model;

import android.os.Parcel;

/**
 * An album as the older screens hand it on: the built album with the privacy, layout and section
 * that an older post carries over to it.
 */
public class Album extends com.fenbelio.mobile.common.model.Album {

    /**
     * Android looks this field up by name to rebuild Albums from a parcel. newArray only
     * allocates, so every slot starts null.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    private String privacy;
    private String layout;
    private String section;

    public Album() {
    }

    /**
     * Reads the parent's data first, then privacy, layout and section. Swapping any two reads
     * would shift every later string.
     */
    protected Album(Parcel in) {
        super(in);
        privacy = in.readString();
        layout = in.readString();
        section = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(privacy);
        dest.writeString(layout);
        dest.writeString(section);
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setSection(String section) {
        this.section = section;
    }

    /**
     * Reads the parent's in-gallery flag, so both names always agree.
     */
    public boolean isInPublicGallery() {
        return isInGallery();
    }

    // The older screens' names for the built accessors.

    public long getAccount_id() {
        return getAccountId();
    }

    public void setAccount_id(long value) {
        setAccountId(value);
    }

    public String getAccount_url() {
        return getAccountUrl();
    }

    public void setAccount_url(String value) {
        setAccountUrl(value);
    }

    public int getCover_width() {
        return getCoverWidth();
    }

    public void setCover_width(int value) {
        setCoverWidth(value);
    }

    public int getCover_height() {
        return getCoverHeight();
    }

    public void setCover_height(int value) {
        setCoverHeight(value);
    }

    public int getImages_count() {
        return getImagesCount();
    }

    public void setImages_count(int imagesCount) {
        setImagesCount(imagesCount);
    }
}
