/*
 * Reports the Facebook invite flow to the app's analytics component as two events.
 * fbInviteShareModalDisplay records that the prompt was shown, with its trigger reason.
 * fbInviteShareAction records each invite or decline, with the action and where it came from.
 */
package com.fenbelio.mobile.facebook;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

public class AppInviteAnalytics {
    public static void trackShowInviteDialog(String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("trigger", reason);
        ImgurApplication.component().imgurAnalytics().generateEvent("fbInviteShareModalDisplay", params);
    }

    /**
     * Used for direct mode, where the invite starts without the prompt.
     */
    public static void trackInviteFromSettings() {
        trackInviteShareAction("inviteInvoked", "settingsInviteScreen");
    }

    /**
     * true is the prompt's invite button; false is a Back or "not now" that conceals a revealed
     * prompt.
     */
    public static void trackInviteFromDialog(boolean inviteTapped) {
        if (inviteTapped) {
            trackInviteShareAction("inviteInvoked", "fbAppInviteModal");
        } else {
            trackInviteShareAction("inviteModalDeclined", "fbAppInviteModal");
        }
    }

    private static void trackInviteShareAction(String userAction, String origin) {
        Map<String, Object> params = new HashMap<>();
        params.put("userAction", userAction);
        params.put("location", origin);
        ImgurApplication.component().imgurAnalytics().generateEvent("fbInviteShareAction", params);
    }
}
