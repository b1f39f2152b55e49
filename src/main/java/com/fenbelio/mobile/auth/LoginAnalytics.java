/*
 * Builds property maps for login and registration screen loads and button clicks, then sends each
 * one through the application's analytics object with generateEvent. Each event carries a reason
 * label, which getLoginReasonString derives from an integer origin. The two public dispatchers use
 * a boolean to pick the login or register variant. Register clicks also add the newsletter
 * checkbox state, while login clicks send only the platform and the reason.
 */
package com.fenbelio.mobile.auth;

import com.fenbelio.mobile.ImgurApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Util for tracking Login and Registration events
 */
public class LoginAnalytics {

    /**
     * Every event sent from this class stores its reason label under this key, so all of them can
     * be grouped by what started the sign-in.
     */
    private static final String KEY_INVOKED_REGISTER_BY = "invokedRegisterSignInBy";
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_NEWSLETTER_CHECKBOX = "newsletterCheckBox";

    /***** Start Public methods *****/

    /**
     * Track when the user shown acct picker
     */
    public static void trackAccountPickerShown(int loginOrigin) {
        // singletonMap returns an immutable one-entry map. The cast makes the value type Object,
        // so the map matches the Map<String, Object> passed to generateEvent.
        Map<String, Object> props = Collections.singletonMap(KEY_INVOKED_REGISTER_BY,
                (Object) getLoginReasonString(loginOrigin));
        ImgurApplication.getInstance().getAnalytics()
                .generateEvent("accountSelectScreenLoad", props);
    }

    /**
     * Track when the user shown pre register sign in
     */
    public static void trackPreRegisterSigninScreenLoad(int loginOrigin) {
        Map<String, Object> props = Collections.singletonMap(KEY_INVOKED_REGISTER_BY,
                (Object) getLoginReasonString(loginOrigin));
        ImgurApplication.getInstance().getAnalytics()
                .generateEvent("preRegisterSigninScreenLoad", props);
    }

    /**
     * Track when register or login screen shown
     */
    public static void trackLoginRegisterScreenShow(int loginOrigin, boolean isLogin) {
        // A true isLogin sends signinScreenLoad and a false one sends registerScreenLoad. Both
        // carry only the reason label.
        if (isLogin) {
            trackLoginScreenShow(loginOrigin);
        } else {
            trackRegisterScreenShow(loginOrigin);
        }
    }

    /**
     * Track when the login or register button was pressed
     */
    public static void trackLoginRegisterAttempt(String type, int loginOrigin, boolean newsletter, boolean isLogin) {
        // The newsletter flag is read only on the register path and is dropped for logins.
        if (isLogin) {
            trackLoginAttempt(type, loginOrigin);
        } else {
            trackRegisterAttempt(type, loginOrigin, newsletter);
        }
    }

    /***** Start Private methods *****/

    /**
     * Track when login screen shown
     */
    private static void trackLoginScreenShow(int loginOrigin) {
        // A mutable HashMap is used here, unlike the public screen methods, although this map also
        // holds a single entry.
        Map<String, Object> props = new HashMap<>();
        props.put(KEY_INVOKED_REGISTER_BY, getLoginReasonString(loginOrigin));

        ImgurApplication.getInstance().getAnalytics().generateEvent("signinScreenLoad", props);
    }

    /**
     * Track when register screen shown
     */
    private static void trackRegisterScreenShow(int loginOrigin) {
        Map<String, Object> props = new HashMap<>();
        props.put(KEY_INVOKED_REGISTER_BY, getLoginReasonString(loginOrigin));

        ImgurApplication.getInstance().getAnalytics().generateEvent("registerScreenLoad", props);
    }

    /**
     * Track login attempt
     */
    private static void trackLoginAttempt(String type, int loginOrigin) {
        Map<String, Object> props = new HashMap<>();
        // The type string is stored as given. HashMap accepts a null value, so a null type is sent
        // as a null property.
        props.put(KEY_PLATFORM, type);
        props.put(KEY_INVOKED_REGISTER_BY, getLoginReasonString(loginOrigin));

        ImgurApplication.getInstance().getAnalytics().generateEvent("signinButtonClick", props);
    }

    /**
     * Track when a register attempt was made
     */
    private static void trackRegisterAttempt(String platform, int loginOrigin, boolean newsletterChecked) {
        Map<String, Object> props = new HashMap<>();
        props.put(KEY_PLATFORM, platform);
        props.put(KEY_INVOKED_REGISTER_BY, getLoginReasonString(loginOrigin));
        // The flag is sent as the text "true" or "false", not as a boolean value.
        props.put(KEY_NEWSLETTER_CHECKBOX, String.valueOf(newsletterChecked));

        ImgurApplication.getInstance().getAnalytics().generateEvent("registerButtonClick", props);
    }

    /**
     * Convert int origin to an analytics String
     */
    private static String getLoginReasonString(int loginOrigin) {
        String loginReason;
        // The cases 1 and 4 share one label, so both produce "voteAttempt". Any unlisted value,
        // such as 0, a negative number or 7, falls to default and becomes "regularSignIn".
        switch (loginOrigin) {
            case 1:
            case 4:
                loginReason = "voteAttempt";
                break;
            case 2:
                loginReason = "favoriteAttempt";
                break;
            case 3:
                loginReason = "commentAttempt";
                break;
            case 5:
                loginReason = "reportAttempt";
                break;
            case 6:
                loginReason = "publishAttempt";
                break;
            default:
                loginReason = "regularSignIn";

        }
        return loginReason;
    }
}
