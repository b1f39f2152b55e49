package com.fenbelio.mobile.creation;

import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * The older creation screens' analytics events, logged through the app's analytics tracker.
 */
public final class CreationAnalytics {

    private CreationAnalytics() {
    }

    /** The gallery roll was opened from the camera screen. */
    public static void generateAnalyticsEventUploadTapGallRoll() {
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class)).logEvent("uploadTapGallRoll");
    }

    /** A post was shared to the gallery: its hash, whether it is an album, and its topic. */
    public static void generateAnalyticsEventShareOnImgur(String hash, boolean isAlbum, String topic, long topicId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("hash", hash).put("isAlbum", isAlbum).put("topic", topic).put("topicId", topicId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class)).logEvent("shareOnImgur", null, properties);
    }

    /** A post was shared to the gallery with its tags. */
    public static void generateAnalyticsEventShareOnImgur(String hash, boolean isAlbum, String tags) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("hash", hash).put("isAlbum", isAlbum).put("tags", tags);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class)).logEvent("shareOnImgur", null, properties);
    }

    /** Sharing a post to the gallery failed with the server's error. */
    public static void generateAnalyticsEventShareOnImgurError(String hash, String error) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("hash", hash).put("error", error);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class)).logEvent("shareOnImgurError", null, properties);
    }
}
