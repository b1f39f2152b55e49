package com.fenbelio.mobile.engine.authentication;

import com.fenbelio.mobile.util.ImgurSharedPrefs;

/**
 * Identifies which user action prompted the need for Log in.
 * <p>
 * Use cases that are not associated with a particular piece of content/action default to
 * {@code #DEFAULT}.
 * <p>
 * The current reason is kept in the default shared preferences.
 */
public class LoginReason {

    private static final String PREF_LOGIN_REASON = "com.fenbelio.mobile.engine.auth.PREF_LOGIN_REASON";

    /**
     * These ints are what gets stored in prefs, so existing values must keep their numbers and new
     * reasons go at the end.
     */
    public static final int DEFAULT = 0;
    public static final int VOTE = 1;
    public static final int FAVORITE = 2;
    public static final int COMMENT = 3;
    public static final int COMMENT_VOTE = 4;
    public static final int REPORT = 5;
    public static final int GALLERY_PUBLISH = 6;
    public static final int PROFILE = 7;
    public static final int CHAT = 8;
    public static final int FOLLOW = 9;
    public static final int ONBOARDING = 10;
    public static final int SPECIAL_EVENT = 11;
    public static final int FEED = 12;
    public static final int EMERALD = 13;
    public static final int GIFTING = 14;
    public static final int CONTENT_CONTROLS = 15;
    public static final int POST_CREATE = 16;
    public static final int NOTIFICATIONS = 17;
    public static final int USER_BATTLE = 18;

    private LoginReason() {
        //no-op
    }

    /**
     * After the key is removed, getLoginReasonPref falls back to DEFAULT.
     */
    public static void clearLoginReasonPref() {
        ImgurSharedPrefs.getDefaultPrefs()
                .edit()
                .remove(PREF_LOGIN_REASON)
                .apply();
    }

    public static int getLoginReasonPref() {
        return ImgurSharedPrefs.getDefaultPrefs().getInt(PREF_LOGIN_REASON, DEFAULT);
    }

    /**
     * Any int is stored with no range check. apply() writes to disk later but updates the
     * in-memory prefs at once, so an immediate get sees the new value.
     */
    public static void setLoginReasonPref(int loginReason) {
        ImgurSharedPrefs.getDefaultPrefs().edit().putInt(PREF_LOGIN_REASON, loginReason).apply();
    }
}
