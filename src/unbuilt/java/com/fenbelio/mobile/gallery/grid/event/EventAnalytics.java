package com.fenbelio.mobile.gallery.grid.event;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.TagUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds analytics helpers for zombie event screens.
 */
public class EventAnalytics {

    /**
     * Static helpers only; never instantiated.
     */
    private EventAnalytics() {
    }

    /**
     * Track when a header appears.
     */
    public static void trackHeaderAppeared() {
        Map<String, Object> args = getBannerMetaMap();
        ImgurApplication.component().imgurAnalytics().generateEvent("aprilFools2017BannerAppear", args);
    }

    /**
     * Track when a header button clicked.
     */
    public static void trackHeaderButtonClicked() {
        // All header clicks share one event name. The "button" value tells them apart.
        Map<String, Object> args = getHeaderClickMetaMap("viewDamageReport");
        ImgurApplication.component().imgurAnalytics().generateEvent("aprilFools2017BannerClick", args);
    }

    /**
     * Track when the header help text is clicked.
     */
    public static void trackHeaderHelpTextClicked() {
        Map<String, Object> args = getHeaderClickMetaMap("learnHowToPlay");
        ImgurApplication.component().imgurAnalytics().generateEvent("aprilFools2017BannerClick", args);
    }

    /**
     * Track when a tag browse is clicked from a header.
     *
     * @param tag the str of the tag that was clicked. Can optionally contain a '#'
     */
    public static void trackHeaderTitleClicked(String tag) {
        Map<String, Object> args = getHeaderClickMetaMap("browseTag");
        // The tag is reported without a leading '#', so "#cats" and "cats" log the same value.
        String tagWithoutHash = TagUtils.removeHashIfPresent(tag);
        args.put("tag", tagWithoutHash);
        ImgurApplication.component().imgurAnalytics().generateEvent("aprilFools2017BannerClick", args);
    }

    private static Map<String, Object> getBannerMetaMap() {
        Map<String, Object> result = new HashMap<>();
        // The banner name follows the login state at the moment of the call.
        String name = ImgurApplication.component().imgurAuth().isLoggedIn() ? "damageReportLearnToPlay" : "zombieBattleBegunJoinFight";
        result.put("banner", name);
        return result;
    }

    private static Map<String, Object> getHeaderClickMetaMap(String button) {
        // Click events carry the same "banner" key as the appear event, plus "button".
        Map<String, Object> result = getBannerMetaMap();
        result.put("button", button);
        return result;
    }
}
