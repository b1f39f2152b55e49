/*
 * Holds the title, topic and the private and mature flags chosen for an upload, and writes them to
 * and rebuilds them from a Parcel.
 */
package com.fenbelio.mobile.creation;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadInfoViewModel implements Parcelable {
	public static final Parcelable.Creator<UploadInfoViewModel> CREATOR = new Parcelable
			.Creator<UploadInfoViewModel>() {
		@Override
		public UploadInfoViewModel createFromParcel(Parcel source) {return new UploadInfoViewModel(source);}

		@Override
		public UploadInfoViewModel[] newArray(int size) {return new UploadInfoViewModel[size];}
	};
	private String  title;
	private String  topic;
	private boolean privatePost;
	private boolean maturePost;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public boolean isPrivatePost() {
		return privatePost;
	}

	public void setPrivatePost(boolean privatePost) {
		this.privatePost = privatePost;
	}

	public boolean isMaturePost() {
		return maturePost;
	}

	public void setMaturePost(boolean maturePost) {
		this.maturePost = maturePost;
	}

	public UploadInfoViewModel() {
	}

	/**
	 * Fields must be read in exactly the order writeToParcel writes them, title, topic, private,
	 * mature; any other order swaps values.
	 */
	protected UploadInfoViewModel(Parcel in) {
		this.title = in.readString();
		this.topic = in.readString();
		this.privatePost = in.readByte() != 0;
		this.maturePost = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.topic);
		// Each flag is one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
		// true.
		dest.writeByte(this.privatePost ? (byte) 1 : (byte) 0);
		dest.writeByte(this.maturePost ? (byte) 1 : (byte) 0);
	}
}
