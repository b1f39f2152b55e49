/*
 * Turns a Branch link's params and the opened Uri into one "branchStart" analytics event.
 * trackBranchLink copies each param into meta under the name from mapKeyNameToAnalyticsName,
 * skipping keys that shouldIncludeKeyInAnalytics rejects; of those, only "referrer" is kept, as a
 * top-level value. Defaults then fill absent fields, and populateMeta adds fields derived from the
 * Uri's route type. The event goes to the app analytics, and the same meta is logged as a custom
 * event. Any exception is logged and reported instead of thrown.
 */
package com.fenbelio.mobile.analytics.interana;

import android.net.Uri;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.analytics.ImgurAnalyticsEvent;
import com.fenbelio.mobile.util.UrlRouter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import o.a.Logger;

import org.json.JSONObject;

@Deprecated
public class BranchAnalytics {

    private static final String EVENT_NAME = "branchStart";
    // keys directly from Branch API
    private static final String KEY_FIRST_SESSION = "+is_first_session";
    private static final String KEY_MATCH_GUARANTEED = "+match_guaranteed";
    private static final String KEY_CAMPAIGN = "~campaign";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_CHANNEL = "~channel";
    private static final String KEY_NSFW = "nsfw";
    private static final String KEY_IN_GALLERY = "inGallery";
    private static final String KEY_SUBREDDIT = "subreddit";
    private static final String KEY_TOPIC = "topic";
    // analytics names that replace the KEY names above
    private static final String ANALYTICS_FIRST_SESSION = "branchFirstSession";
    private static final String ANALYTICS_MATCH_GUARANTEED = "matchGuaranteed";
    private static final String ANALYTICS_CAMPAIGN = "branchCampaign";
    private static final String ANALYTICS_SOURCE = "branchSource";
    private static final String ANALYTICS_CHANNEL = "branchMedium";

    // map keys to their analytics meta name
    private static String mapKeyNameToAnalyticsName(String keyName) {
        // Unlisted keys pass through unchanged: "nsfw" stays "nsfw", while "~channel" becomes
        // "branchMedium".
        switch (keyName) {
            case KEY_FIRST_SESSION:
                return ANALYTICS_FIRST_SESSION;
            case KEY_MATCH_GUARANTEED:
                return ANALYTICS_MATCH_GUARANTEED;
            case KEY_CAMPAIGN:
                return ANALYTICS_CAMPAIGN;
            case KEY_SOURCE:
                return ANALYTICS_SOURCE;
            case KEY_CHANNEL:
                return ANALYTICS_CHANNEL;
            default:
                return keyName;
        }
    }

    /**
     * Drops any key starting with "$" plus five exact names. "referrer" is among them, so
     * trackBranchLink can route it to the top level instead of meta.
     */
    private static boolean shouldIncludeKeyInAnalytics(String keyName) {
        // these keys should not be included in analytics
        return !keyName.startsWith("$") &&
                !"~id".equals(keyName) &&
                !"~tags".equals(keyName) &&
                !"tags".equals(keyName) &&
                !"+click_timestamp".equals(keyName) &&
                !"referrer".equals(keyName);
    }

    // Make values come in even if they are not parsed
    private static void addFallbackAnalytics(Map<String, Object> meta) {
        // Fills only keys still absent after the params copy, so link values are kept. For
        // example, a link without "~campaign" reports branchCampaign as an empty string.
        if (!meta.containsKey(ANALYTICS_FIRST_SESSION)) {
            meta.put(ANALYTICS_FIRST_SESSION, false);
        }
        if (!meta.containsKey(ANALYTICS_MATCH_GUARANTEED)) {
            meta.put(ANALYTICS_MATCH_GUARANTEED, false);
        }
        if (!meta.containsKey(KEY_NSFW)) {
            meta.put(KEY_NSFW, false);
        }
        if (!meta.containsKey(KEY_IN_GALLERY)) {
            meta.put(KEY_IN_GALLERY, false);
        }
        if (!meta.containsKey(ANALYTICS_CAMPAIGN)) {
            meta.put(ANALYTICS_CAMPAIGN, "");
        }
        if (!meta.containsKey(ANALYTICS_SOURCE)) {
            meta.put(ANALYTICS_SOURCE, "");
        }
        if (!meta.containsKey(ANALYTICS_CHANNEL)) {
            meta.put(ANALYTICS_CHANNEL, "");
        }
        if (!meta.containsKey(KEY_TOPIC)) {
            meta.put(KEY_TOPIC, "unknown");
        }
        if (!meta.containsKey(KEY_SUBREDDIT)) {
            meta.put(KEY_SUBREDDIT, "unknown");
        }
    }

    /**
     * Starts with landing "topic" and isAlbum false, and the UrlRouter route type overrides them.
     * Only type 6 reads a comment id, and only type 0 reads a topic name.
     */
    private static void populateMeta(Uri uri, Map<String, Object> meta) {
        boolean isAlbum = false;
        String landing = "topic";
        String topic = null;
        String commentId = null;
        // url types as returned by UrlRouter
        int type = UrlRouter.getUrlType(uri);
        if (type == 8 || type == 2) {
            isAlbum = true;
            landing = "post";
        } else if (type == 3 || type == 1) {
            landing = "post";
        } else if (type == 6) {
            landing = "comment";
            commentId = UrlRouter.getCommentId(uri);
            isAlbum = UrlRouter.getDetailType(uri) == 8;
        } else if (type == 0) {
            topic = UrlRouter.getTopicName(uri);
        }

        meta.put("hash", UrlRouter.getIdFromUrl(uri));
        meta.put("isAlbum", isAlbum);
        meta.put("landing", landing);
        // Topic is written only when found, so otherwise the "unknown" fallback or a link-supplied
        // topic stays.
        if (topic != null) {
            meta.put("topic", topic);
        }
        if (commentId != null) {
            meta.put("commentId", commentId);
        }
    }

    /**
     * A null params, or a failure anywhere below, is caught, logged and reported, so no exception
     * reaches the caller.
     */
    public static void trackBranchLink(JSONObject params, Uri deepLinkUri) {
        try {
            Map<String, Object> meta = new HashMap<>();
            Map<String, Object> topLevel = new HashMap<>();
            Iterator<String> keys = params.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (shouldIncludeKeyInAnalytics(key)) {
                        meta.put(mapKeyNameToAnalyticsName(key), params.get(key));
                    } else if ("referrer".equals(key)) {
                        topLevel.put(key, params.get(key));
                    }
                }
            }

            // Order matters. Fallbacks run after the copy so they only fill gaps, and populateMeta
            // runs last so its hash, isAlbum, landing and any found topic or comment id replace
            // same-named values.
            addFallbackAnalytics(meta);
            populateMeta(deepLinkUri, meta);

            ImgurAnalyticsEvent event = new ImgurAnalyticsEvent.Builder(EVENT_NAME)
                    .meta(meta)
                    .topLevelKeyVals(topLevel)
                    .build();

            ImgurApplication.getInstance().getAnalytics().generateEvent(event);

            // Both sinks get the same meta map, but only the analytics event carries the top-level
            // referrer.
            ImgurApplication.component().events().logCustom(EVENT_NAME, meta);

        } catch (Exception e) {
            Logger.error(e, "Error sending branch analytics");
            ImgurApplication.component().crashlytics().logException(e);
        }

    }
}
