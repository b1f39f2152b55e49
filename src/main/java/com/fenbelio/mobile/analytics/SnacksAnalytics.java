/*
 * Turns short-video viewing data into two analytics events and hands each, with its event name, to
 * the analytics object from the application singleton's getAnalytics(). A caller builds a
 * SnackViewEventData with the action that ended the view, fills it through its setters and
 * setCurrentVideoData, and passes it to fireSnackViewEvent, which flattens it into a metadata map.
 * fireSnackSession sends only a starting position, and any field left unset goes out as null or
 * zero.
 */
package com.fenbelio.mobile.analytics;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.androidshared.ui.videoplayer.VideoModel;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class SnacksAnalytics {

    public static String EVENT_SNACK_VIEW = "snackView";
    public static String EVENT_SNACK_SESSION = "snackSession";

    /**
     * Metadata keys: KEY_STARTING_SNACK_POSITION is used only by the snackSession event, and the
     * rest only by the snackView event.
     */
    static String KEY_HASH = "hash";
    static String KEY_ENDVIEW = "endView";
    static String KEY_TOTALVIDEOLENGTH = "totalVideoLength";
    static String KEY_TOTALWATCHTIME = "totalWatchTime";
    static String KEY_PERCENTVIEWED = "percentViewed";
    static String KEY_TRANSITIONPOSTVIEWED = "transitionPostsViewed";
    static String KEY_DEPTH = "depth";
    static String KEY_DEPTHCURRENTSNACKBAR  = "depthWithinCurrentSnackbar";
    static String KEY_LOOPCOUNT = "loopCount";

    static String KEY_STARTING_SNACK_POSITION = "selectedStartPosition";

    /**
     * Each constant holds the string sent under the endView key, so renaming a constant leaves the
     * reported value unchanged; UNKNOWN reports "other".
     */
    public enum EndSnackAction {
        COMPLETE("complete"),
        SKIP("skip"),
        OPENPOSTDETAIL("enterSnackPostDetail"),
        CLOSEBUTTON("snackDetailXButton"),
        SWIPEDOWN("snackDetailSwipeDown"),
        UNKNOWN("other");

        String value;
        EndSnackAction(String value) {
            this.value = value;
        }
    }

    public static class SnackViewEventData {
        public SnackViewEventData(EndSnackAction action) {
            this.action = action;
        }

        /**
         * Derives all time fields from one playback position, which may pass the duration when the
         * video loops. Example: position 25000 ms with duration 10000 ms gives 25.0 s watched,
         * length 10 s, 250 percent and loopCount 2; a 10500 ms duration still gives length 10
         * because of long division. A zero duration yields 0 percent and 0 loops, avoiding long
         * division by zero.
         */
        public void setCurrentVideoData(long curPositionMillis, VideoModel currentVideoModel) {
            long videoLengthMillis = currentVideoModel.getDuration();
            this.totalSnackWatchTime = (float)curPositionMillis / 1000;
            this.videoLength = videoLengthMillis / 1000;
            this.percentViewed = videoLengthMillis == 0
                    ? 0 : ((float)curPositionMillis / (float)videoLengthMillis) * 100f;
            this.loopCount = videoLengthMillis == 0 ? 0 : (int)(curPositionMillis / videoLengthMillis);
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public void setDepth(int depth) {
            this.depth = depth;
        }

        public void setDepthWithinCurrentSnackbar(int depthWithinCurrentSnackbar) {
            this.depthWithinCurrentSnackbar = depthWithinCurrentSnackbar;
        }

        public void setNumTransitionPostViewed(int numTransitionPostViewed) {
            this.numTransitionPostViewed = numTransitionPostViewed;
        }

        // Expected data
        final EndSnackAction action;
        String hash;
        long videoLength;
        int depth;
        int depthWithinCurrentSnackbar;
        float totalSnackWatchTime;
        int loopCount;
        float percentViewed;
        int numTransitionPostViewed;
    }

    /**
     * Watch time and percent are sent as strings through "0.0#", which keeps one or two decimals
     * (25.0f gives "25.0", 33.333f gives "33.33"), with the separator taken from the default
     * locale. The other values are sent as numbers.
     */
    private static Map<String, Object> buildSnackViewMetadata(SnackViewEventData data) {
        Map<String, Object> metadata = new HashMap<>();
        DecimalFormat df = new DecimalFormat("0.0#");
        metadata.put(KEY_HASH, data.hash);
        metadata.put(KEY_DEPTH, data.depth);
        metadata.put(KEY_DEPTHCURRENTSNACKBAR, data.depthWithinCurrentSnackbar);
        // action comes from the constructor and must be non-null, or this dereference throws.
        metadata.put(KEY_ENDVIEW, data.action.value);
        metadata.put(KEY_TOTALWATCHTIME, df.format(data.totalSnackWatchTime));
        metadata.put(KEY_PERCENTVIEWED, df.format(data.percentViewed));
        metadata.put(KEY_LOOPCOUNT, data.loopCount);
        metadata.put(KEY_TRANSITIONPOSTVIEWED, data.numTransitionPostViewed);
        metadata.put(KEY_TOTALVIDEOLENGTH, data.videoLength);

        return metadata;
    }

    public static void fireSnackSession(int startPosition) {
        final Map<String, Object> data = new HashMap<>();
        data.put(KEY_STARTING_SNACK_POSITION, startPosition);

        ImgurApplication.getInstance().getAnalytics().generateEvent(
                EVENT_SNACK_SESSION,
                data
                );
    }

    public static void fireSnackViewEvent(SnackViewEventData data) {
        Map<String, Object> metadataMap = buildSnackViewMetadata(data);
        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_SNACK_VIEW, metadataMap);
    }
}
