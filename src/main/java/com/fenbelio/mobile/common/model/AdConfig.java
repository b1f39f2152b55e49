/*
 * Carries per-item ad settings that Moshi reads from JSON and that pass between Android components
 * as a Parcelable. Only showsAds, wallUnsafeFlags and showAdLevel go into a Parcel, and they are
 * read back in that same order. After a round trip, nsfwScore is null and unsafeFlags is an empty
 * list.
 */
package com.fenbelio.mobile.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AdConfig implements Parcelable{
	@Json(name = "nsfw_score")
	private String nsfwScore = null;

	@Json(name = "show_ads")
	private boolean showsAds;

	@Json(name = "show_ad_level")
	private int showAdLevel;

	@Json(name = "wall_unsafe_flags")
	private List<String> wallUnsafeFlags = new ArrayList<>();

	@Json(name = "unsafe_flags")
	private List<String> unsafeFlags = new ArrayList<>();

	/**
	 * Leaves every field at its initializer: a null score, ads off, level 0 and two empty lists.
	 */
	AdConfig() {
		// Default constructor
	}

	public AdConfig(final boolean showsAds) {
		this.showsAds = showsAds;
		this.wallUnsafeFlags = new ArrayList<>();
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through
	 * getWallUnsafeFlags, while unsafeFlags keeps its empty default.
	 */
	public AdConfig(final boolean showsAds, @NotNull List<String> wallUnsafeFlags, int showAdLevel) {
		this.showsAds = showsAds;
		this.wallUnsafeFlags = wallUnsafeFlags;
		this.showAdLevel = showAdLevel;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getNsfwScore() {
		return nsfwScore;
	}

	public int getShowAdLevel() {
		return showAdLevel;
	}

	public List<String> getUnsafeFlags() {
		return unsafeFlags;
	}

	public List<String> getWallUnsafeFlags() {
		return wallUnsafeFlags;
	}

	public boolean isShowsAds(){
		return showsAds;
	}

	public void setNsfwScore(final String nsfwScore) {
		this.nsfwScore = nsfwScore;
	}

	public void setShowAdLevel(final int showAdLevel) {
		this.showAdLevel = showAdLevel;
	}

	public void setShowsAds(final boolean showsAds) {
		this.showsAds = showsAds;
	}

	public void setUnsafeFlags(List<String> unsafeFlags) {
		this.unsafeFlags = unsafeFlags;
	}

	public void setWallUnsafeFlags(final List<String> wallUnsafeFlags) {
		this.wallUnsafeFlags = wallUnsafeFlags;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The boolean goes into the Parcel as a single byte, 1 or 0, and the Parcel constructor
		// decodes it with readByte.
		dest.writeByte(this.showsAds ? (byte) 1 : (byte) 0);
		dest.writeStringList(this.wallUnsafeFlags);
		dest.writeInt(this.showAdLevel);
	}

	protected AdConfig(Parcel in) {
		this.showsAds = in.readByte() != 0;
		// Fills the list made by the field initializer, which has already run by the time this
		// constructor body starts.
		in.readStringList(this.wallUnsafeFlags);
		this.showAdLevel = in.readInt();
	}

	public static final Parcelable.Creator<AdConfig> CREATOR = new Parcelable.Creator<AdConfig>() {
		@Override
		public AdConfig createFromParcel(Parcel source) {
			return new AdConfig(source);
		}

		@Override
		public AdConfig[] newArray(int size) {
			return new AdConfig[size];
		}
	};
}
