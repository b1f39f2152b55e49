/*
 * Holds the fields of a post being uploaded, namely title, topic, privacy, mature flag and id, and
 * lets them be written to a Parcel and rebuilt from one. The parcel constructor and writeToParcel
 * must keep the same field order.
 */
package com.fenbelio.mobile.creation.preview;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadInfoViewModel implements Parcelable {


    public static final Parcelable.Creator<UploadInfoViewModel> CREATOR = new Parcelable.Creator<UploadInfoViewModel>() {
        @Override
        public UploadInfoViewModel createFromParcel(Parcel source) {
            return new UploadInfoViewModel(source);
        }

        @Override
        public UploadInfoViewModel[] newArray(int size) {
            return new UploadInfoViewModel[size];
        }
    };
    private String title;
    /** The post's topic, which the older post info row shows; null for none. */
    private String topic;
    private boolean privatePost;
    private boolean maturePost;
    private boolean disabled;
    private String id;

    /**
     * Leaves every field at its default, with null strings and false flags.
     */
    public UploadInfoViewModel() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: title, then the private, mature and
     * disabled bytes, then id. A change to either side must be mirrored in the other, or later
     * fields read the wrong bytes.
     */
    protected UploadInfoViewModel(Parcel in) {
        this.title = in.readString();
        this.privatePost = in.readByte() != 0;
        this.maturePost = in.readByte() != 0;
        this.disabled = in.readByte() != 0;
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }

    public boolean isMaturePost() {
        return this.maturePost;
    }

    public boolean isPrivatePost() {
        return this.privatePost;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaturePost(boolean maturePost) {
        this.maturePost = maturePost;
    }

    public void setPrivatePost(boolean isPrivatePost) {
        privatePost = isPrivatePost;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeByte(this.privatePost ? (byte) 1 : (byte) 0);
        dest.writeByte(this.maturePost ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
    }
}
