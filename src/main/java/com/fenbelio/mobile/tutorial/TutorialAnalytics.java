/*
 * Sends fixed-name onboarding events through the app component's analytics. Events with the
 * page-view name "tutorialPageViewed" differ only by the "step" entry in their meta map. The
 * started, finished and first-launch events are sent without meta.
 */
package com.fenbelio.mobile.tutorial;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

public class TutorialAnalytics {

    /**
     * A new map is built on each call, holding only the step key.
     */
    private static Map<String, Object> getStepMetaMap(String step) {
        Map<String, Object> meta = new HashMap<>();
        meta.put("step", step);
        return meta;
    }

    public static void trackCommentSlideViewed() {
        ImgurApplication.component().imgurAnalytics().generateEvent("tutorialPageViewed", getStepMetaMap("Comment"));
    }

    public static void trackFavoriteSlideViewed() {
        ImgurApplication.component().imgurAnalytics().generateEvent("tutorialPageViewed", getStepMetaMap("Favorite"));
    }

    public static void trackFinished() {
        ImgurApplication.component().imgurAnalytics().generateEvent("tutorialFinished");
    }

    public static void trackLaunchPageAppeared() {
        ImgurApplication.component().imgurAnalytics().generateEvent("appFirstLaunchPageAppear");
    }

    public static void trackSwipeSlideViewed() {
        ImgurApplication.component().imgurAnalytics().generateEvent("tutorialPageViewed", getStepMetaMap("Swipe Next"));
    }

    public static void trackTutorialStarted() {
        ImgurApplication.component().imgurAnalytics().generateEvent("tutorialDidAppear");
    }

    public static void trackVoteSlideViewed() {
        ImgurApplication.component().imgurAnalytics().generateEvent("tutorialPageViewed", getStepMetaMap("Vote"));
    }
}
