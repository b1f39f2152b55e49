/*
 * Identifies a gallery section either by a numeric id or by a topic name, and maps it to display
 * text, an API path name and extra query parameters. Three reserved ids at and just below
 * Short.MAX_VALUE mark the built-in galleries, and every other id, including TOPIC_BY_NAME, counts
 * as a topic. Equality, hashing and parceling all work from the id and name fields.
 */
package com.fenbelio.mobile.gallery;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

import java.util.HashMap;
import java.util.Map;

public class GallerySection implements Parcelable {

	public static final int USER_SUB = 32766;

	public static final int MOST_VIRAL = 32767;

	public static final int RANDOM = 32765;

	public static final int TOPIC_ONBOARDING = 1;

	/**
	 * Marks a section built from a topic name alone; hashCode then uses the name instead of this
	 * id.
	 */
	public static final int TOPIC_BY_NAME = -1234;

	public static final int MAX_TOPIC_ID = Short.MAX_VALUE;

	private int id;

	private String name;

	public GallerySection(int id) {
		this.id = id;
		this.name = null;
	}

	public GallerySection(String topicName) {
		this.id = TOPIC_BY_NAME;
		this.name = topicName;
	}

	public GallerySection(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		// A topic built with the id-only constructor yields null here.
		return (this.isTopic() ? getTopicName() : getGalleryName());
	}

	public String getTopicName() {
		if (this.isTopic()) {
			return this.name;
		}
		return null;
	}

	public boolean isTopic() {
		// True for every id except RANDOM, USER_SUB and MOST_VIRAL, so 0 and negative ids count as
		// topics.
		return id == TOPIC_BY_NAME || (id != MOST_VIRAL && id != USER_SUB && id != RANDOM);
	}

	public boolean hasId() {
		// False only for TOPIC_BY_NAME and 0.
		return id != TOPIC_BY_NAME && id != 0;
	}

	public String getGalleryName() {
		// section name get determined here based on its id
		int galleryStringResId = 0;
		switch (id) {
			case RANDOM:
				galleryStringResId = R.string.gallery_header_all;
				break;
			case USER_SUB:
				galleryStringResId = R.string.gallery_header_me;
				break;
			case MOST_VIRAL:
				galleryStringResId = R.string.gallery_header_most_viral;
				break;
			default:
				// no-op
				break;
		}

		// The resource id stays 0 for topic ids, so they get null.
		if (galleryStringResId > 0) {
			return ImgurApplication.getAppContext().getResources().getString(galleryStringResId);
		}
		return null;
	}

	/**
	 * Returns the name the imgur api uses for this section's gallery, or null for topics.
	 */
	public String getGalleryApiName() {
		String result = null;
		switch (id) {
			case GallerySection.MOST_VIRAL:
				result = "hot"; // Hot is the same as most viral via imgur api
				break;
			case GallerySection.USER_SUB:
				result = "user";
				break;
			case GallerySection.RANDOM:
				result = "random";
				break;
		}
		return result;
	}

	public Map<String, String> getOptionalParams(GallerySort sort) {
		Map<String, String> optionalParams = new HashMap<>();
		// Other sections get an empty map.
		if(this.id == USER_SUB) {
			// giving false to the "showViral" query value will remove Viral results
			optionalParams.put("showViral", "false");

			// Example: USER_SUB with NEWEST while logged in yields showViral=false and
			// realtime_results=true; any other sort gives only showViral.
			if(sort == GallerySort.NEWEST && ImgurApplication.component().imgurAuth().isLoggedIn()) {
				optionalParams.put("realtime_results", "true");
			}
		}
		return optionalParams;
	}

	public static boolean areEqual(GallerySection section1, GallerySection section2) {
		// Null on either side, even on both, is unequal. Otherwise matching ids decide, unless
		// section1 is TOPIC_BY_NAME. Failing that, both getName() results must match, and a null
		// or empty first name never matches.
		if (section1 == null || section2 == null) {
			return false;
		} else if (section1.getId() != GallerySection.TOPIC_BY_NAME && section1.getId() == section2.getId()) {
			return true;
		} else return !TextUtils.isEmpty(section1.getName()) && section1.getName().equals(section2.getName());
	}

	@Override
	public boolean equals(Object galleryObject) {
		if(galleryObject instanceof GallerySection) {
			return areEqual(this, (GallerySection) galleryObject);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Name-only topics hash by name, or 0 when the name is null.
		if (id != TOPIC_BY_NAME) {
			return id;
		}
		return name != null ? name.hashCode() : 0;
	}

	//***********************************************************
	// Parcelable
	//***********************************************************

	protected GallerySection(Parcel in) {
		// Reads in the order writeToParcel writes, id then name; changing one side alone mixes up
		// the fields.
		id = in.readInt();
		name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
	}

	public static final Creator<GallerySection> CREATOR = new Creator<GallerySection>() {
		@Override
		public GallerySection createFromParcel(Parcel in) {
			return new GallerySection(in);
		}

		@Override
		public GallerySection[] newArray(int size) {
			return new GallerySection[size];
		}
	};
}
