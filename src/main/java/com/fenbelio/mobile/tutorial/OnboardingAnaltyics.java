/*
 * Static helpers that send tutorial events to the app's analytics. The like and upvote events
 * attach the image hash plus album and animated flags, all as string values. The private
 * constructor prevents any instance from being created.
 */
package com.fenbelio.mobile.tutorial;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;

/**
 * Class for handling tutorial analytics
 */
public class OnboardingAnaltyics {

    private OnboardingAnaltyics() {
        // utility class, do nothing
    }

    public static void trackFirstAppeared() {
        ImgurApplication.getInstance().getAnalytics().generateEvent("tutorialDidAppear");
    }

    public static void trackLikeClicked(String imageHash, boolean isAnimated, boolean isAlbum) {
        HashMap<String, Object> metaData = new HashMap<>();
        metaData.put("hash", imageHash);
        addAlbumOrAnimatedMetaData(metaData, isAnimated, isAlbum);
        ImgurApplication.getInstance().getAnalytics().generateEvent("tutorialLikeThisPostYes", metaData);
    }

    public static void trackUpvoteAfterLike(String imageHash, boolean isAnimated, boolean isAlbum) {
        HashMap<String, Object> metaData = new HashMap<>();
        metaData.put("hash", imageHash);
        addAlbumOrAnimatedMetaData(metaData, isAnimated, isAlbum);
        ImgurApplication.getInstance().getAnalytics().generateEvent("tutorialUpvote", metaData);
    }

    /**
     * Both flags are stored as the strings "true" or "false", not as booleans. For an album,
     * isAnimated is forced to "false" whatever the argument says: isAlbum=true with
     * isAnimated=true yields isAlbum "true" and isAnimated "false".
     */
    private static void addAlbumOrAnimatedMetaData(HashMap<String, Object> metaData, boolean isAnimated, boolean isAlbum) {
        if (isAlbum) {
            metaData.put("isAlbum", "true");
            metaData.put("isAnimated", "false");
        } else {
            metaData.put("isAlbum", "false");
            metaData.put("isAnimated", String.valueOf(isAnimated));
        }
    }
}
