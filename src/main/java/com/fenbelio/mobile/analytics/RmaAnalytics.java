package com.fenbelio.mobile.analytics;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class RmaAnalytics {

    // rating appear event
    public static void trackRatingAppeared() {
        ImgurApplication.getInstance().getAnalytics().generateEvent("ratingAppear");
    }

    // rating was dismissed instead of user clicking yes or no
    public static void trackRatingDismissed() {
        // Logged as an implicit no, kept apart from an explicit No answer.
        ImgurApplication.getInstance().getAnalytics().generateEvent("ratingImplicitNo");
    }

    // rating response given by user, and yes or no
    public static void trackRatingResponse(int rating, boolean yes) {
        Map<String, Object> meta = new HashMap<>();
        meta.put("rating", rating);
        // The rating is sent as a number and the answer as the string Yes or No.
        meta.put("response", yes ? "Yes" : "No");
        ImgurApplication.getInstance().getAnalytics().generateEvent("ratingResponse", meta);
    }

}
