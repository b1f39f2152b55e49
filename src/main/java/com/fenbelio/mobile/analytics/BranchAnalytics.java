/*
 * Turns the key/value data of an incoming Branch link, plus the parsed link URI, into a single
 * "branchStart" analytics event. trackBranchLink walks the JSON keys, drops the filtered ones,
 * renames the known short link keys to analytics names and sends "referrer" to the top-level
 * values instead of the metadata. It then fills defaults for any metadata still missing and adds
 * landing page fields taken from the URI. The same metadata map goes to both the analytics event
 * and the custom event log. Any exception is logged and reported instead of being thrown to the
 * caller.
 */
package com.fenbelio.mobile.analytics;

import android.net.Uri;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.UrlRouter;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BranchAnalytics {

    private static final String EVENT_NAME = "branchStart";

    /**
     * Short link keys that get renamed for analytics
     */
    private static final String KEY_MATCH_GUARANTEED = "+match_guaranteed";
    /**
     * These strings are matched exactly, including their "+" and "~" prefixes, against raw link
     * keys in mapKeyNameToAnalyticsName.
     */
    private static final String KEY_FIRST_SESSION = "+is_first_session";
    private static final String KEY_CAMPAIGN = "~campaign";
    private static final String KEY_CHANNEL = "~channel";
    private static final String KEY_SOURCE = "source";

    // Keys that get a fallback value when missing from the Branch link
    private static final String KEY_TOPIC = "topic";
    private static final String KEY_SUBREDDIT = "subreddit";
    private static final String KEY_IN_GALLERY = "inGallery";
    private static final String KEY_NSFW = "nsfw";

    /**
     * Analytics names for the short link keys above
     */
    private static final String ANALYTICS_MATCH_GUARANTEED = "matchGuaranteed";
    /**
     * These names are also the keys that addFallbackAnalytics checks, so changing one here also
     * changes which default gets written.
     */
    private static final String ANALYTICS_FIRST_SESSION = "branchFirstSession";
    private static final String ANALYTICS_CAMPAIGN = "branchCampaign";
    private static final String ANALYTICS_CHANNEL = "branchMedium";
    private static final String ANALYTICS_SOURCE = "branchSource";

    public static void trackBranchLink(JSONObject jsonObject, Uri parsedData) {
        try {
            Map < String, Object > metaData = new HashMap <> ();
            Map < String, Object > topLevelKeyVals = new HashMap <> ();
            Iterator < String > it = jsonObject.keys();

            // Fill meta data with branch link data
            if (it != null) {
                while (it.hasNext()) {
                    String key = it.next();
                    // shouldIncludeKeyInAnalytics already rejects "referrer", so the else-if
                    // branch is the only place that captures it. Example:
                    // {"~campaign":"x","$path":"y","referrer":"z"} gives metaData
                    // {"branchCampaign":"x"} and topLevelKeyVals {"referrer":"z"}.
                    if (shouldIncludeKeyInAnalytics(key)) {
                        metaData.put(mapKeyNameToAnalyticsName(key), jsonObject.get(key));
                    } else if ("referrer".equals(key)) {
                        topLevelKeyVals.put(key, jsonObject.get(key));
                    }
                }
            }

            // Ensures that we have default keys set if something did not come from the Branch link
            addFallbackAnalytics(metaData);

            // This runs after the fallbacks, so "hash", "isAlbum" and "landing" always replace any
            // same-named value. A topic found in the URI replaces the "unknown" default, which
            // otherwise stays.
            populateMeta(parsedData, metaData);

            ImgurAnalyticsEvent event =
                new ImgurAnalyticsEvent.Builder(EVENT_NAME).meta(metaData).topLevelKeyVals(topLevelKeyVals).build();
            ImgurApplication.getInstance().getAnalytics().generateEvent(event);
            ImgurApplication.component().events().logCustom(EVENT_NAME, metaData);
        } catch (Exception e) {
            // This catches JSON read failures and errors from URL routing alike, so a bad link
            // only produces a log entry and a reported exception.
            Timber.e(e, "Error sending branch analytics");
            ImgurApplication.component().crashlytics().logException(e);
        }
    }

    /**
     * Adds landing page details derived from the deep link URL
     */
    private static void populateMeta(Uri parsedUri, Map < String, Object > metaData) {
        // The URL type code picks the landing page. Types 8 and 2 give an album "post", types 9, 3
        // and 1 give a "post", type 0 gives "topic" with a topic name, and type 6 gives "comment"
        // with a comment ID.
        int type = UrlRouter.getUrlType(parsedUri);

        boolean isAlbum = false;
        // Any type not listed in the switch keeps this "topic" landing page, with no topic name
        // and isAlbum set to false.
        String landingPage = "topic";
        String topic = null;
        String commentId = null;

        /**
         * Look at the url to determine some data points to describe the type
         * of landing page we've reached using this new channel.
         */
        switch (type) {
            case 8:
            case 2: {
                isAlbum = true;
                landingPage = "post";
                break;
            }
            case 9:
            case 3:
            case 1: {
                landingPage = "post";
                break;
            }
            case 0: {
                topic = UrlRouter.getTopicName(parsedUri);
                break;
            }
            case 6: {
                landingPage = "comment";
                commentId = UrlRouter.INSTANCE.getCommentId(parsedUri);
                //Check if this comment is on an album
                if (UrlRouter.INSTANCE.getDetailType(parsedUri) == 8) {
                    isAlbum = true;
                }
                break;
            }
        }

        /**
         * Finally, construct our internal analytics metadata
         */
        metaData.put("hash", UrlRouter.INSTANCE.getIdFromUrl(parsedUri));
        metaData.put("isAlbum", isAlbum);
        metaData.put("landing", landingPage);
        if (topic != null) {
            metaData.put("topic", topic);
        }
        if (commentId != null) {
            metaData.put("commentId", commentId);
        }
    }

    /**
     * Drops every key that starts with "$", plus five exact keys. Every other key passes through,
     * including ones this class does not know about, such as "~feature".
     */
    private static boolean shouldIncludeKeyInAnalytics(String key) {
        return !key.startsWith("$")
            && !"~id".equals(key)
            && !"~tags".equals(key)
            && !"tags".equals(key)
            && !"+click_timestamp".equals(key)
            && !"referrer".equals(key);
    }

    /**
     * Only the five listed keys are renamed. Example: "~channel" becomes "branchMedium", while
     * "nsfw" is returned as it is.
     */
    private static String mapKeyNameToAnalyticsName(String key) {
        switch (key) {
            case KEY_MATCH_GUARANTEED: {
                return ANALYTICS_MATCH_GUARANTEED;
            }
            case KEY_FIRST_SESSION: {
                return ANALYTICS_FIRST_SESSION;
            }
            case KEY_CAMPAIGN: {
                return ANALYTICS_CAMPAIGN;
            }
            case KEY_CHANNEL: {
                return ANALYTICS_CHANNEL;
            }
            case KEY_SOURCE: {
                return ANALYTICS_SOURCE;
            }
            default: {
                return key;
            }
        }
    }

    /**
     * This ensures we have default values just in case something did not appear in the Branch incoming link as expected
     */
    private static void addFallbackAnalytics(Map < String, Object > metaData) {
        // Checks run against the analytics names, so this must come after renaming. A link
        // carrying "+is_first_session" is already stored as "branchFirstSession", and the false
        // default is skipped. Flags default to false, campaign, source and medium default to "",
        // and topic and subreddit default to "unknown".
        if (!metaData.containsKey(ANALYTICS_FIRST_SESSION)) {
            metaData.put(ANALYTICS_FIRST_SESSION, false);
        }

        if (!metaData.containsKey(ANALYTICS_MATCH_GUARANTEED)) {
            metaData.put(ANALYTICS_MATCH_GUARANTEED, false);
        }

        if (!metaData.containsKey(KEY_NSFW)) {
            metaData.put(KEY_NSFW, false);
        }

        if (!metaData.containsKey(KEY_IN_GALLERY)) {
            metaData.put(KEY_IN_GALLERY, false);
        }

        if (!metaData.containsKey(ANALYTICS_CAMPAIGN)) {
            metaData.put(ANALYTICS_CAMPAIGN, "");
        }

        if (!metaData.containsKey(ANALYTICS_SOURCE)) {
            metaData.put(ANALYTICS_SOURCE, "");
        }

        if (!metaData.containsKey(ANALYTICS_CHANNEL)) {
            metaData.put(ANALYTICS_CHANNEL, "");
        }

        if (!metaData.containsKey(KEY_TOPIC)) {
            metaData.put(KEY_TOPIC, "unknown");
        }

        if (!metaData.containsKey(KEY_SUBREDDIT)) {
            metaData.put(KEY_SUBREDDIT, "unknown");
        }
    }
}
