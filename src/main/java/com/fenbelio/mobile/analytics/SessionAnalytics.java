/*
 * Builds and sends session analytics events. Each foregrounding increments a stored session
 * counter and emits a sessionStart event with device, locale, time-zone and source properties.
 * trackSessionSummary emits the current and previous session figures read from the session
 * manager. SessionSource maps launch triggers to the string values sent as the session source.
 */
package com.fenbelio.mobile.analytics;

import android.os.Build;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.sessionmanager.SessionManager;
import com.fenbelio.mobile.util.AppUtils;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.ImgurSharedPrefs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@Deprecated
public class SessionAnalytics {

    // Key for metadata indicating how the session was triggered/started
    public static final String SOURCE_KEY = "source";

    /**
     * Each constant carries the string that toString returns and that fromString matches against.
     */
    public enum SessionSource {
        DEEPLINK("deepLink"),
        NOTIFICATION("notifications"),
        PUSH_NOTIFICATION("pushNotification"),
        NOTIF_COMMENT("notifications_comment"),
        NOTIF_COMMENT_REPLY("notifications_comment_reply"),
        NOTIF_REACTIVATION("notifications_reactivation"),
        I_AM_BORED("i_am_bored"),
        LAUNCHER_ICON("iconTapped");

        private String sessionSource;

        SessionSource(String source) {
            sessionSource = source;
        }

        /**
         * Matches the stored string, not the constant name. "iconTapped" gives LAUNCHER_ICON,
         * while "LAUNCHER_ICON", null, an empty string or any unknown string gives null.
         */
        public static SessionSource fromString(String sourceString) {
            if (TextUtils.isEmpty(sourceString)) {
                return null;
            }
            for (SessionSource source : values()) {
                if (source.toString().equals(sourceString)) {
                    return source;
                }
            }

            return null;
        }

        @Override
        public String toString() {
            return sessionSource;
        }
    }

    /**
     * Increments the app session count and tracks a session start event.
     */
    public static void trackAppForegroundedEvent(SessionSource source) {
        // The counter is incremented before the event is sent. source must be non-null, because
        // trackSessionStartEvent calls toString on it.
        ImgurSharedPrefs.incrementIntPref("APP_SESSION_COUNT", 0);
        trackSessionStartEvent(source);
    }

    /**
     * Tracks a session start event with device, locale and session source properties.
     */
    private static void trackSessionStartEvent(SessionSource source) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("deviceModel", AppUtils.getDeviceName());
        properties.put("firmwareVersion", Build.VERSION.RELEASE);
        properties.put("screenResolution", DisplayUtils.getDisplayResolutionString());
        Locale locale = Locale.getDefault();
        properties.put("country", locale.getCountry());
        properties.put("language", locale.getLanguage());
        // Current offset from UTC in milliseconds, including any daylight saving, divided down to
        // whole seconds. For example, UTC+05:30 gives 19800000 / 1000 = 19800.
        properties.put("timezone", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
        properties.put("appSessionSource", source.toString());

        ImgurApplication.getInstance().getAnalytics().generateEvent("sessionStart", properties);
    }

    public static void trackSessionSummary() {
        // All four properties below are read from the one object returned here.
        SessionManager.UserActivitySessionsData userActivitySessionsData = ImgurApplication.component()
                .sessionManager()
                .getLatestSessionsData();
        Map<String, Object> props = new HashMap<>();
        props.put("currentSessionPostsViewed", userActivitySessionsData.curSessionPostsViewed);
        props.put("currentSessionTime", userActivitySessionsData.curSessionTime);
        props.put("previousSessionPostsViewed", userActivitySessionsData.prevSessionPostsViewed);
        props.put("previousSessionTime", userActivitySessionsData.prevSessionTime);
        ImgurApplication.getInstance().getAnalytics().generateEvent("sessionSummary", props);
    }
}
