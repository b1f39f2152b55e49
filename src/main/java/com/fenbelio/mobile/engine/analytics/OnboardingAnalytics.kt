package com.fenbelio.mobile.engine.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.camelCaseToSnakeCase
import org.json.JSONObject
import org.koin.core.component.KoinComponent

/**
 * Class which logs statistics regarding onboarding flow events.
 *
 */
object OnboardingAnalytics : KoinComponent {

    /**
     * Every DataAnalyticsTracker event in this object uses this category. Firebase events use
     * their own snake_case names instead.
     */
    private const val EVENT_CATEGORY_ONBOARDING = "Onboarding"
    private const val EVENT_NAME_BEGAN = "Began"
    private const val EVENT_NAME_METHOD = "Method Selected"
    private const val EVENT_NAME_LOG_IN_NETWORK_ATTEMPT = "Log In Network Attempt"
    private const val EVENT_NAME_REGISTER_NETWORK_ATTEMPT = "Register Network Attempt"
    private const val EVENT_NAME_EMAIL_USERNAME_ENTERED = "Email/Username Entered"
    private const val EVENT_NAME_NEW_USERNAME_ENTERED = "New Username Entered"
    private const val EVENT_NAME_PASSWORD_ENTERED = "Password Entered"
    private const val EVENT_NAME_FORGOT_PASSWORD_EMAIL = "Forgot Password Email Entered"
    private const val EVENT_NAME_MISSING_EMAIL_ENTERED = "Missing Email Entered"
    private const val EVENT_NAME_HAVING_TROUBLE_SELECTED = "Having Trouble Selected"
    private const val EVENT_NAME_FOLLOW_TAG_SELECTED = "Follow Tags Selected"
    private const val EVENT_NAME_ENDED = "Ended"
    private const val EVENT_NAME_CAPTCHA_SHOWN = "Recaptcha Shown"
    private const val EVENT_NAME_CAPTCHA_FAILED = "Recaptcha Failed"
    private const val EVENT_NAME_CAPTCHA_INIT_FAILED = "Recaptcha Init Failed"
    private const val EVENT_NAME_PHONE_NUMBER_ENTERED = "Phone Number Entered"
    private const val EVENT_NAME_SMS_CODE_VERIFIED = "SMS Code Verified"

    /**
     * Method and Imgur Type also reach Firebase after camelCaseToSnakeCase, so renaming either one
     * changes the Firebase parameter name too.
     */
    private const val EVENT_PROPERTY_IMGUR_TYPE = "Imgur Type"
    private const val EVENT_PROPERTY_ERROR_MESSAGE = "Error Message"
    private const val EVENT_PROPERTY_ERROR_CODE = "Error Code"
    private const val EVENT_PROPERTY_EXISTING_ACCOUNT = "Existing Account"
    private const val EVENT_PROPERTY_RESETTING = "Resetting"
    private const val EVENT_PROPERTY_SUGGESTION_TYPE = "Suggestion Type"
    private const val EVENT_PROPERTY_COUNT = "Count"
    private const val EVENT_PROPERTY_SKIPPED = "Skipped"
    private const val EVENT_PROPERTY_SOURCE = "Source"
    private const val EVENT_PROPERTY_METHOD = "Method"
    private const val EVENT_PROPERTY_SUCCESS = "Success"

    // Event fired when someone selects their log in method during the signup flow
    private const val FIREBASE_EVENT_SIGN_IN_METHOD = "sign_up_method_selected"

    // Event fired when the onboarding flow ends for a newly registered account
    private const val FIREBASE_EVENT_SIGN_UP_COMPLETED = "sign_up_completed"

    // Event fired when someone enters the signup flow
    private const val FIREBASE_EVENT_SIGN_UP_STARTED = "sign_up_started"

    /**
     * Log that the user selected their login method for authentication.
     *
     * @param method        The login method for authentication.
     * @param logInButtonType The type of button the user clicked in order to select the login method.
     */
    @JvmStatic
    fun logMethodSelectedToLogIn(method: LogInMethod, logInButtonType: LogInButtonType) {
        // One map feeds both trackers. The DataAnalyticsTracker receives these keys as written,
        // and Firebase receives the same values under converted keys, so any property added here
        // reaches both.
        val properties = HashMap<String, Any>()

        properties[EVENT_PROPERTY_METHOD] = method.methodName

        // NONE carries an empty type string, so the Imgur Type property is left out rather than
        // sent empty. Identity comparison is enough here because enum constants are singletons.
        if (logInButtonType !== LogInButtonType.NONE) {
            properties[EVENT_PROPERTY_IMGUR_TYPE] = logInButtonType.type
        }

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                EVENT_CATEGORY_ONBOARDING,
                EVENT_NAME_METHOD,
                JSONObject(properties)
        )
        // Firebase gets the same properties with snake_case keys
        ImgurApplication.component().firebaseAnalytics().logEvent(
            FIREBASE_EVENT_SIGN_IN_METHOD,
            bundleOf(*properties.map { (key, value) -> key.camelCaseToSnakeCase() to value }.toTypedArray())
        )
    }

    /**
     * Log a network attempt for log in.
     *
     * @param success whether the log in attempt was successful
     * @param method     the method of attempted log in
     */
    @JvmStatic
    fun trackLogInNetworkAttempt(success: Boolean, method: LogInMethod) {
        // Only the DataAnalyticsTracker receives log-in attempts. Unlike registration, no Firebase
        // event is sent.
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                EVENT_CATEGORY_ONBOARDING,
                EVENT_NAME_LOG_IN_NETWORK_ATTEMPT,
                JSONObject(
                        hashMapOf(EVENT_PROPERTY_SUCCESS to success, EVENT_PROPERTY_METHOD to method.methodName)
                )
        )
    }

    /**
     * Log an unsuccessful network attempt for log in.
     *
     * @param success whether the log in attempt was successful
     * @param method  the method of attempted log in
     * @param code    the error code received by a network attempt for log in.
     */
    @JvmStatic
    fun trackLogInNetworkAttemptFail(success: Boolean, method: LogInMethod, code: Int) {
        // This shares its event name with trackLogInNetworkAttempt and differs only by the extra
        // Error Code property. Success is taken from the caller, not forced to false.
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                EVENT_CATEGORY_ONBOARDING,
                EVENT_NAME_LOG_IN_NETWORK_ATTEMPT,
                JSONObject(
                        hashMapOf(EVENT_PROPERTY_SUCCESS to success,
                                EVENT_PROPERTY_METHOD to method.methodName,
                                EVENT_PROPERTY_ERROR_CODE to code)
                )
        )
    }

    /**
     * Log a network attempt for registration.
     *
     * @param success whether the registration attempt was successful
     * @param method     the method of attempted registration
     */
    @JvmStatic
    fun logRegisterNetworkAttempt(success: Boolean, method: LogInMethod) {
        val properties = hashMapOf<String, Any>(
            EVENT_PROPERTY_SUCCESS to success,
            EVENT_PROPERTY_METHOD to method.methodName
        )
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                EVENT_CATEGORY_ONBOARDING,
                EVENT_NAME_REGISTER_NETWORK_ATTEMPT,
                JSONObject(properties)
        )
        // The Firebase "sign_up" event is sent on every call whatever success is, and it carries
        // none of the properties above.
        ImgurApplication.component().firebaseAnalytics()
            .logEvent("sign_up", Bundle.EMPTY)
    }

    /**
     * Log a unsuccessful network attempt for registration.
     *
     * @param success whether the registration attempt was successful
     * @param method     the method of attempted registration
     * @param code    the error code received by a network attempt for registration.
     */
    @JvmStatic
    fun logRegisterNetworkAttemptFail(success: Boolean, method: LogInMethod, code: Int) {
        val properties = hashMapOf<String, Any>(
            EVENT_PROPERTY_SUCCESS to success,
            EVENT_PROPERTY_METHOD to method.methodName,
            EVENT_PROPERTY_ERROR_CODE to code
        )
        // No Firebase event is sent here, so a failed attempt reported through this method never
        // produces "sign_up".
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
                .logEvent(
                    EVENT_CATEGORY_ONBOARDING,
                    EVENT_NAME_REGISTER_NETWORK_ATTEMPT,
                    JSONObject(properties)
                )
    }

    /**
     * Log that the registration flow was started.
     */
    @JvmStatic
    fun logRegistrationStarted() {
        // This goes to Firebase only. The DataAnalyticsTracker gets no matching event.
        ImgurApplication.component().firebaseAnalytics()
            .logEvent(FIREBASE_EVENT_SIGN_UP_STARTED, Bundle.EMPTY)
    }

    /**
     * Log the user has entered an email or username
     *
     * @param accountExists true if there is an existing account
     */
    @JvmStatic
    fun logEmailUsernameEntered(accountExists: Boolean) {
        val properties = HashMap<String, Any>()
        properties[EVENT_PROPERTY_EXISTING_ACCOUNT] = accountExists

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
                .logEvent(
                    EVENT_CATEGORY_ONBOARDING,
                    EVENT_NAME_EMAIL_USERNAME_ENTERED,
                    JSONObject(properties)
                )
    }

    /**
     * Log the user has entered a username for registration.
     *
     * @param type the suggestion type of the username.
     */
    @JvmStatic
    fun logNewUsernameEntry(type: UsernameSuggestionType) {
        val properties = HashMap<String, Any>()
        // This logs the enum constant name, which is lower case, so values arrive as none,
        // initial, partial or complete. Renaming a constant changes the logged value.
        properties[EVENT_PROPERTY_SUGGESTION_TYPE] = type.name

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                EVENT_CATEGORY_ONBOARDING,
                EVENT_NAME_NEW_USERNAME_ENTERED,
                JSONObject(properties)
        )
    }

    /**
     * Log the user has entered a password.
     *
     * @param isResetting whether the password is being reset.
     */
    @JvmStatic
    fun logPasswordEntered(isResetting: Boolean) {
        val properties = HashMap<String, Any>()
        properties[EVENT_PROPERTY_RESETTING] = isResetting

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                EVENT_CATEGORY_ONBOARDING,
                EVENT_NAME_PASSWORD_ENTERED,
                JSONObject(properties)
        )
    }

    /**
     * Log the user has entered an email during forgot password.
     */
    @JvmStatic
    fun logForgotPasswordEmailEntered() {
        // This uses the overload without properties, as do the other parameterless events in this
        // object.
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
                .logEvent(EVENT_CATEGORY_ONBOARDING, EVENT_NAME_FORGOT_PASSWORD_EMAIL)
    }

    /**
     * Log the user has entered an email as a missing item after a Facebook log in.
     *
     * @param isEmailSkipped whether the user skipped the email screen.
     */
    @JvmStatic
    fun logMissingEmailEntered(isEmailSkipped: Boolean) {
        val properties = HashMap<String, Any>()
        properties[EVENT_PROPERTY_SKIPPED] = isEmailSkipped
        // The method is fixed to Facebook rather than passed in.
        properties[EVENT_PROPERTY_METHOD] = LogInMethod.FACEBOOK.methodName

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                EVENT_CATEGORY_ONBOARDING,
                EVENT_NAME_MISSING_EMAIL_ENTERED,
                JSONObject(properties)
        )
    }

    /**
     * Log the user has selected the having trouble option during onboarding.
     */
    @JvmStatic
    fun logHavingTroubleSelected() {
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
                .logEvent(EVENT_CATEGORY_ONBOARDING, EVENT_NAME_HAVING_TROUBLE_SELECTED)
    }

    /**
     * Logs how many tags were chosen, under Count. The value is sent as given, including zero.
     */
    @JvmStatic
    fun logFollowTagsSelected(count: Int) {
        val properties = HashMap<String, Any>()
        properties[EVENT_PROPERTY_COUNT] = count

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                EVENT_CATEGORY_ONBOARDING,
                EVENT_NAME_FOLLOW_TAG_SELECTED,
                JSONObject(properties)
        )
    }

    /**
     * Log the user has ended the onboarding flow.
     *
     * @param skipped whether the user skipped.
     * @param isNewAccount whether the user was registered
     */
    @JvmStatic
    fun logOnBoardingEnded(skipped: Boolean, isNewAccount: Boolean = false) {
        // isNewAccount defaults to false, but @JvmStatic without @JvmOverloads gives Java callers
        // only the two-argument form.
        val properties = HashMap<String, Any>()
        properties[EVENT_PROPERTY_SKIPPED] = skipped

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
                .logEvent(EVENT_CATEGORY_ONBOARDING, EVENT_NAME_ENDED, JSONObject(properties))
        // Ended is logged for every account. Only new accounts add the Firebase completion event,
        // and isNewAccount itself is never sent as a property.
        if (isNewAccount) {
            ImgurApplication.component().firebaseAnalytics()
                .logEvent(FIREBASE_EVENT_SIGN_UP_COMPLETED, Bundle.EMPTY)
        }
    }

    /**
     * Log the user has begun the onboarding flow.
     *
     * @param source the starting location of the onboarding flow
     */
    @JvmStatic
    fun logOnboardingBegan(source: Source) {
        // Enum.name is the constant's identifier, so the logged Source is, for example,
        // ACTION_COMMENT and not the label "Action - Comment" passed to the constructor.
        val properties = mapOf(EVENT_PROPERTY_SOURCE to source.name)
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
                .logEvent(EVENT_CATEGORY_ONBOARDING, EVENT_NAME_BEGAN, JSONObject(properties))
        // The Firebase event has no properties, so the source is recorded only in the
        // DataAnalyticsTracker event.
        ImgurApplication.component().firebaseAnalytics()
            .logEvent("onboarding_began", Bundle.EMPTY)
    }

    /**
     * The starting location of the user's onboarding flow
     */
    enum class Source(name: String) {

        ACTION_COMMENT("Action - Comment"),
        ACTION_FOLLOW("Action - Follow"),
        ACTION_REPORT("Action - Report"),
        ACTION_VOTE("Action - Vote"),
        ACTION_CHAT("Action - Chat"),
        ACTION_FAVORITE("Action - Favorite"),
        ACTION_FOLDER("Action - Folder"),
        ACTION_SPECIAL_EVENT("Action - Special Event"),
        ACTION_GIFTING("Action - Gifting"),
        ACTION_CONTENT_CONTROLS("Action - Content Controls"),
        EMPTY_NOTIFICATIONS("Empty - Notifications"),
        EMPTY_PROFILE("Empty - Profile"),
        EMPTY_FEED("Empty - Feed"),
        EMPTY_CHAT("Empty - Chat"),
        FIRST_LAUNCH("First Launch"),
        PASSWORD_RESET("Password Reset"),
        CREATION("Creation"),
        EMERALD("Emerald"),
        NOTIFICATIONS("Notifications"),
        USER_BATTLE("User Battle"),
        DAILY_GAME("Daily Games");
    }

    /**
     * The various log in methods and their logged names.
     */
    enum class LogInMethod(val methodName: String) {

        /**
         * methodName is the value sent under the Method property, so changing a string here
         * changes the logged data.
         */
        SMART_LOCK("Smart Lock"),
        FACEBOOK("Facebook"),
        GOOGLE("Google"),
        IMGUR("Imgur"),
        YAHOO("Yahoo"),
        TWITTER("Twitter"),
        OPEN_PASS("OpenPass");
    }

    /**
     * The various types of button log in methods
     */
    enum class LogInButtonType(val type: String) {

        CONTINUE("Continue"),
        SIGN_IN("Sign In"),
        /**
         * NONE's empty string marks that no button type applies, and logMethodSelectedToLogIn
         * skips the property for it.
         */
        NONE("");
    }

    /**
     * The various types of new username information.
     */
    enum class UsernameSuggestionType {
        /**
         * These are kept lower case because logNewUsernameEntry logs the constant name directly.
         */
        none,
        initial,
        partial,
        complete
    }

    /**
     * Called when captcha is shown
     */
    @JvmStatic
    fun trackCaptchaShownEvent() {
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
                .logEvent(EVENT_CATEGORY_ONBOARDING, EVENT_NAME_CAPTCHA_SHOWN)
    }

    /**
     * Called when captcha fails
     *
     * @param errorMessage the error message of the captcha failure
     */
    @JvmStatic
    fun trackCaptchaFailedEvent(errorMessage: String?) {
        // The map allows null values, so the Error Message key is present even when errorMessage
        // is null.
        val properties = HashMap<String, Any?>()
        properties[EVENT_PROPERTY_ERROR_MESSAGE] = errorMessage

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                EVENT_CATEGORY_ONBOARDING,
                EVENT_NAME_CAPTCHA_FAILED,
                JSONObject(properties)
        )
    }

    /**
     * Tracks that captcha init failed
     *
     * @param errorMessage the error message of the captcha init failure
     */
    @JvmStatic
    fun trackCaptchaInitFailedEvent(errorMessage: String?) {
        // This uses the same nullable map as trackCaptchaFailedEvent; only the event name differs.
        val properties = HashMap<String, Any?>()
        properties[EVENT_PROPERTY_ERROR_MESSAGE] = errorMessage

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                EVENT_CATEGORY_ONBOARDING,
                EVENT_NAME_CAPTCHA_INIT_FAILED,
                JSONObject(properties)
        )
    }

    /**
     * Track that the user entered a phone number.
     */
    @JvmStatic
    fun trackPhoneNumberEntered() {
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
                .logEvent(EVENT_CATEGORY_ONBOARDING, EVENT_NAME_PHONE_NUMBER_ENTERED)
    }

    /**
     * Track that the SMS verification code was verified
     */
    @JvmStatic
    fun trackSmsCodeVerified() {
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
                .logEvent(EVENT_CATEGORY_ONBOARDING, EVENT_NAME_SMS_CODE_VERIFIED)
    }
}
