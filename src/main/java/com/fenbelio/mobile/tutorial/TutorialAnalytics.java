package com.fenbelio.mobile.tutorial;

import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * All slide views report the same "tutorialPageViewed" event name. The "step" metadata value tells
 * the slides apart.
 */
public class TutorialAnalytics {

    /**
     * A fresh map per event, so each event gets its own metadata.
     */
    private static Map<String, Object> getStepMetaMap(String step) {
        Map<String, Object> meta = new HashMap<>();
        meta.put("step", step);
        return meta;
    }

    /**
     * The events go to the app's analytics tracker under their own names (the older event queue
     * that they were written for is not in the build).
     */
    private static void generateEvent(String eventName) {
        generateEvent(eventName, null);
    }

    private static void generateEvent(String eventName, Map<String, Object> meta) {
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class))
                .logEvent(eventName, null, meta == null ? null : new JSONObject(meta));
    }

    public static void trackCommentSlideViewed() {
        generateEvent("tutorialPageViewed", getStepMetaMap("Comment"));
    }

    public static void trackFavoriteSlideViewed() {
        generateEvent("tutorialPageViewed", getStepMetaMap("Favorite"));
    }

    public static void trackFinished() {
        generateEvent("tutorialFinished");
    }

    public static void trackLaunchPageAppeared() {
        generateEvent("appFirstLaunchPageAppear");
    }

    public static void trackSwipeSlideViewed() {
        generateEvent("tutorialPageViewed", getStepMetaMap("Swipe Next"));
    }

    public static void trackTutorialStarted() {
        generateEvent("tutorialDidAppear");
    }

    public static void trackVoteSlideViewed() {
        generateEvent("tutorialPageViewed", getStepMetaMap("Vote"));
    }
}
