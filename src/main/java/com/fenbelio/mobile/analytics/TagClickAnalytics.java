/*
 * Sends one "tagClick" analytics event built from a tag name and two location enums, whose string
 * values become the event data.
 */
package com.fenbelio.mobile.analytics;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

public class TagClickAnalytics {

    private static final String EVENT_NAME = "tagClick";
    private static final String EVENT_LOCATION_KEY = "location";
    private static final String TAG_NAME_KEY = "tagName";
    private static final String FEED_LOCATION_KEY = "feedLocation";

	public enum TagLocation {
		POST_DESCRIPTION("postDescription"),
		TAG_MODULE("tagModule"),
		TAG_STRIPE("tagStripe");
	
		String value;
	
		private TagLocation(String value) {
			this.value = value;
		}
	
		public String getValue() {
			return value;
		}
	}
	
	/**
	 * Each value is sent under "feedLocation"; TAG_STRIPE sends the same "tagStripe" string as
	 * TagLocation.TAG_STRIPE.
	 */
	public enum FeedLocation {
		FEED_POST("feedPost"),
		TAG_STRIPE("tagStripe");
		
		String value;
		
		private FeedLocation(String value) {
			this.value = value;
		}
		
		public String getValue() {
			return value;
		}
	}
	
	/**
	 * loc and fLoc must be non-null, as getValue is called on each; tagName is stored as given,
	 * since HashMap accepts null values.
	 */
	public static void trackTagClicked(TagLocation loc, String tagName, FeedLocation fLoc) {

        Map<String, Object> eventData = new HashMap<>();
        eventData.put(TAG_NAME_KEY, tagName);
        eventData.put(EVENT_LOCATION_KEY, loc.getValue());
        eventData.put(FEED_LOCATION_KEY, fLoc.getValue());

        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME, eventData);
	}
}
