/*
 * Logs the steps of sign-up and log-in under the "Onboarding" category, from the start of the flow
 * through method choice, credential entry and network attempts to the end of the flow.
 * OnboardingAnalytics is a singleton object whose functions are @JvmStatic so Java code can call
 * them statically. Each function either calls the two-argument logEvent with only category and
 * event name, or fills a HashMap of properties, wraps it in a JSONObject and passes it as the
 * third argument to the amplitude() client from ImgurApplication.component(). Nothing is kept
 * between calls, so the functions can be called in any order.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import org.json.JSONObject

object OnboardingAnalytics {

    //Category
    private const val EVENT_CATEGORY_ONBOARDING = "Onboarding"

    //Property
    private const val EVENT_PROPERTY_SOURCE = "Source"
    private const val EVENT_PROPERTY_SUCCESS = "Success"
    private const val EVENT_PROPERTY_ERROR_CODE = "Error Code"
    private const val EVENT_PROPERTY_METHOD = "Method"
    private const val EVENT_PROPERTY_EXISTING_ACCOUNT = "Existing Account"
    private const val EVENT_PROPERTY_SUGGESTION_TYPE = "Suggestion Type"
    private const val EVENT_PROPERTY_RESETTING = "Resetting"
    private const val EVENT_PROPERTY_SKIPPED = "Skipped"
    private const val EVENT_PROPERTY_COUNT = "Count"
    private const val EVENT_PROPERTY_IMGUR_TYPE = "Imgur Type"

    //Action
    private const val EVENT_NAME_BEGAN = "Began"
    private const val EVENT_NAME_CAPTCHA_SHOWN = "Recaptcha Shown"
    private const val EVENT_NAME_LOG_IN_NETWORK_ATTEMPT = "Log In Network Attempt"
    private const val EVENT_NAME_METHOD = "Method Selected"
    private const val EVENT_NAME_REGISTER_NETWORK_ATTEMPT = "Register Network Attempt"
    private const val EVENT_NAME_EMAIL_USERNAME_ENTERED = "Email/Username Entered"
    private const val EVENT_NAME_FORGOT_PASSWORD_EMAIL = "Forgot Password Email Entered"
    private const val EVENT_NAME_HAVING_TROUBLE_SELECTED = "Having Trouble Selected"
    private const val EVENT_NAME_MISSING_EMAIL_ENTERED = "Missing Email Entered"
    private const val EVENT_NAME_NEW_USERNAME_ENTERED = "New Username Entered"
    private const val EVENT_NAME_PASSWORD_ENTERED = "Password Entered"
    private const val EVENT_NAME_PHONE_NUMBER_ENTERED = "Phone Number Entered"
    private const val EVENT_NAME_FOLLOW_TAG_SELECTED = "Follow Tags Selected"
    private const val EVENT_NAME_ENDED = "Ended"
    private const val EVENT_NAME_SMS_CODE_VERIFIED = "SMS Code Verified"

    /**
     * logNewUsernameEntry sends the constant's name as it stands, so partial is logged as
     * "partial".
     */
    enum class UsernameSuggestionType {
        none,
        initial,
        partial,
        complete
    }

    /**
     * The constructor string is not kept as a property; logOnboardingBegan sends source.name, so
     * FIRST_LAUNCH is logged as "FIRST_LAUNCH", not "First Launch".
     */
    enum class Source(value: String) {
        ACTION_COMMENT("Action - Comment"),
        ACTION_FOLLOW("Action - Follow"),
        ACTION_REPORT("Action - Report"),
        ACTION_VOTE("Action - Vote"),
        ACTION_CHAT("Action - Chat"),
        ACTION_FAVORITE("Action - Favorite"),
        ACTION_FOLDER("Action - Folder"),
        EMPTY_NOTIFICATIONS("Empty - Notifications"),
        EMPTY_PROFILE("Empty - Profile"),
        EMPTY_FEED("Empty - Feed"),
        EMPTY_CHAT("Empty - Chat"),
        FIRST_LAUNCH("First Launch"),
        PASSWORD_RESET("Password Reset"),
        CREATION("Creation")
    }

    /**
     * As with Source, the display string is not stored; every caller sends method.name, e.g.
     * SMART_LOCK rather than "Smart Lock".
     */
    enum class LogInMethod(value: String) {
        SMART_LOCK("Smart Lock"),
        FACEBOOK("Facebook"),
        GOOGLE("Google"),
        IMGUR("Imgur"),
        YAHOO("Yahoo"),
        TWITTER("Twitter")
    }

    /**
     * Here type is a stored property and is what gets logged; NONE makes logMethodSelectedToLogIn
     * leave the Imgur Type key out.
     */
    enum class LogInButtonType(val type: String) {
        CONTINUE("Continue"),
        SIGN_IN("Sign In"),
        NONE("");
    }

    @JvmStatic
    fun logOnboardingBegan(source: Source) {
        val properties = hashMapOf(
            EVENT_PROPERTY_SOURCE to source.name
        )

        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_BEGAN,
            JSONObject(properties as Map<*, *>))
    }

    /**
     * Shares its event name with logRegisterNetworkAttemptFail; this variant carries only Success
     * and Method, so the two are told apart by whether Error Code is present.
     */
    @JvmStatic
    fun logRegisterNetworkAttempt(success: Boolean, method: LogInMethod) {
        val properties = HashMap<String, Any>()
        properties.put(EVENT_PROPERTY_SUCCESS, success)
        properties.put(EVENT_PROPERTY_METHOD, method.name)
        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_REGISTER_NETWORK_ATTEMPT,
            JSONObject(properties))
    }

    /**
     * success comes from the caller, so the payload holds whatever is passed, e.g. (false, GOOGLE,
     * 400) gives Success false, Method "GOOGLE", Error Code 400.
     */
    @JvmStatic
    fun logRegisterNetworkAttemptFail(
        success: Boolean,
        method: LogInMethod,
        errorCode: Int
    ) {
        val properties = HashMap<String, Any>()
        properties.put(EVENT_PROPERTY_SUCCESS, success)
        properties.put(EVENT_PROPERTY_METHOD, method.name)
        properties.put(EVENT_PROPERTY_ERROR_CODE, errorCode)
        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_REGISTER_NETWORK_ATTEMPT,
            JSONObject(properties))
    }

    @JvmStatic
    fun logForgotPasswordEmailEntered() {
        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_FORGOT_PASSWORD_EMAIL)
    }

    @JvmStatic
    fun logMethodSelectedToLogIn(
        method: LogInMethod,
        logInButtonType: LogInButtonType
    ) {
        val properties = HashMap<String, Any>()
        properties.put(EVENT_PROPERTY_METHOD, method.name)
        // Skipping NONE keeps its empty type string out of the payload: CONTINUE adds Imgur Type
        // "Continue", while NONE sends Method alone.
        if (logInButtonType != LogInButtonType.NONE) {
            properties.put(EVENT_PROPERTY_IMGUR_TYPE, logInButtonType.type)
        }

        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_METHOD,
            JSONObject(properties))
    }

    @JvmStatic
    fun logEmailUsernameEntered(existingAccount: Boolean) {
        val properties = HashMap<String, Any>()
        properties.put(EVENT_PROPERTY_EXISTING_ACCOUNT, existingAccount)

        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_EMAIL_USERNAME_ENTERED,
            JSONObject(properties))
    }

    @JvmStatic
    fun logNewUsernameEntry(type: UsernameSuggestionType) {
        val properties = HashMap<String, Any>()
        properties.put(EVENT_PROPERTY_SUGGESTION_TYPE, type.name)

        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_NEW_USERNAME_ENTERED,
            JSONObject(properties))
    }

    @JvmStatic
    fun logHavingTroubleSelected() {
        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_HAVING_TROUBLE_SELECTED)
    }

    /**
     * isPasswordReset is logged under the Resetting key, e.g. true gives {"Resetting": true}.
     */
    @JvmStatic
    fun logPasswordEntered(isPasswordReset: Boolean) {
        val properties = HashMap<String, Any>()
        properties.put(EVENT_PROPERTY_RESETTING, isPasswordReset)

        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_PASSWORD_ENTERED,
            JSONObject(properties))
    }

    @JvmStatic
    fun logMissingEmailEntered(isSkipped: Boolean) {
        val properties = HashMap<String, Any>()
        properties.put(EVENT_PROPERTY_SKIPPED, isSkipped)
        // Method is fixed to "FACEBOOK"; callers supply only the skipped flag.
        properties.put(EVENT_PROPERTY_METHOD, LogInMethod.FACEBOOK.name)

        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_MISSING_EMAIL_ENTERED,
            JSONObject(properties))
    }

    @JvmStatic
    fun logFollowTagsSelected(count: Int) {
        val properties = HashMap<String, Any>()
        // The count is sent as given, e.g. following 5 tags logs Count 5; no bounds are checked.
        properties.put(EVENT_PROPERTY_COUNT, count)

        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_FOLLOW_TAG_SELECTED,
            JSONObject(properties))
    }

    @JvmStatic
    fun logOnBoardingEnded(isSkipped: Boolean) {
        val properties = HashMap<String, Any>()
        // Uses the same Skipped key as logMissingEmailEntered, but under the Ended event name.
        properties.put(EVENT_PROPERTY_SKIPPED, isSkipped)

        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_ENDED,
            JSONObject(properties))
    }

    @JvmStatic
    fun trackSmsCodeVerified() {
        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_SMS_CODE_VERIFIED)
    }

    @JvmStatic
    fun trackPhoneNumberEntered() {
        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_PHONE_NUMBER_ENTERED)
    }

    @JvmStatic
    fun trackCaptchaShownEvent() {
        // No properties: the two-argument logEvent is used, as for the other bare events in this
        // object.
        ImgurApplication.component().amplitude().logEvent(EVENT_CATEGORY_ONBOARDING, EVENT_NAME_CAPTCHA_SHOWN
        )
    }

    /**
     * success is logged as a Boolean next to the method name; there is no Error Code key, unlike
     * trackLogInNetworkAttemptFail.
     */
    @JvmStatic
    fun trackLogInNetworkAttempt(success: Boolean, method: LogInMethod) {
        val properties = HashMap<String, Any>()
        properties.put(EVENT_PROPERTY_SUCCESS, success)
        properties.put(EVENT_PROPERTY_METHOD, method.name)
        ImgurApplication.component().amplitude().logEvent(EVENT_CATEGORY_ONBOARDING, EVENT_NAME_LOG_IN_NETWORK_ATTEMPT, JSONObject(properties)
        )
    }

    /**
     * Mirrors logRegisterNetworkAttemptFail but under the log-in event name, which
     * trackLogInNetworkAttempt also uses without Error Code.
     */
    @JvmStatic
    fun trackLogInNetworkAttemptFail(success: Boolean, method: LogInMethod, errorCode: Int) {
        val properties = HashMap<String, Any>()
        properties.put(EVENT_PROPERTY_SUCCESS, success)
        properties.put(EVENT_PROPERTY_METHOD, method.name)
        properties.put(EVENT_PROPERTY_ERROR_CODE, errorCode)
        ImgurApplication.component().amplitude().logEvent(
            EVENT_CATEGORY_ONBOARDING,
            EVENT_NAME_LOG_IN_NETWORK_ATTEMPT,
            JSONObject(properties))
    }
}
