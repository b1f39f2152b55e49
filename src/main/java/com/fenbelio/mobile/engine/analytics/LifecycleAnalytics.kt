/*
 * Reports application lifecycle and deep link events under the Lifecycle category, each through
 * sendAnalyticsEvent, which turns a property map into a JSONObject for the tracker Koin resolves.
 * trackApplicationOpenedByUser carries the state: an in-memory flag separates the first open in a
 * process from later ones. A persisted shared-preferences flag makes the install event and a
 * Firebase first-open event fire until that flag is written false. The nested enums override
 * toString, so their readable values are what land in the properties.
 */
package com.fenbelio.mobile.engine.analytics

import android.os.Bundle
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.assertNotNull
import java.util.Collections
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object LifecycleAnalytics : KoinComponent {

    private const val TYPE_PROPERTY_STRING = "Type"
    private const val METHOD_PROPERTY_STRING = "Method"

    private const val LIFECYCLE_CATEGORY_STRING = "Lifecycle"
    private const val APPLICATION_OPENED_EVENT_NAME_STRING = "Application Opened"
    private const val INSTALL_EVENT_NAME_STRING = "Application Installed"
    private const val INTERNAL_DEEP_LINK_EVENT_NAME_STRING = "Internal Deeplink Selected"
    private const val EXTERNAL_DEEP_LINK_EVENT_NAME_STRING = "External Deeplink Selected"
    private const val APP_FIRST_OPEN_EVENT = "app_first_open"

    /**
     * The key is built from the application class's simple name. Renaming that class changes the
     * key and makes existing installs read as first-time users again.
     */
    private val PREF_KEY_FIRST_TIME_USER: String =
        ImgurApplication::class.java.simpleName + "_firstTimeUser"

    /**
     * Held only in memory, so each new process reports its first open as a cold start.
     */
    private var isAppAlreadyOpened = false

    private fun sendAnalyticsEvent(
        eventNameString: String,
        metaMap: Map<String, Any> = Collections.emptyMap()
    ) {
        get<DataAnalyticsTracker>().logEvent(LIFECYCLE_CATEGORY_STRING, eventNameString, JSONObject(metaMap))
    }

    /**
     * To be called when a user takes an explicit action to open the app.
     *
     * The first call is reported as a cold start, later calls as a foreground opening.
     * On the first run the install is tracked as well.
     */
    @JvmStatic
    fun trackApplicationOpenedByUser(appOpeningMethod: AppOpenMethod) {
        val metaMap = HashMap<String, String>()
        // A first call with NORMAL sends Type Cold Start and Method Normal. A later call with
        // DEEPLINK sends Type Foreground and Method Deeplink.
        metaMap[TYPE_PROPERTY_STRING] =
            if (isAppAlreadyOpened) AppOpenType.FOREGROUND.toString() else AppOpenType.COLD_START.toString()
        metaMap[METHOD_PROPERTY_STRING] = appOpeningMethod.toString()

        isAppAlreadyOpened = true
        sendAnalyticsEvent(APPLICATION_OPENED_EVENT_NAME_STRING, metaMap)
        val component = ImgurApplication.component()
        val sharedPreferences = component.sharedPrefs()
        // A missing key defaults to true, so this block runs until the false value below is
        // stored. apply writes it asynchronously, but later reads in the same process already see
        // false.
        if (sharedPreferences.getBoolean(PREF_KEY_FIRST_TIME_USER, true)) {
            trackInstall()
            component.firebaseAnalytics().logEvent(APP_FIRST_OPEN_EVENT, Bundle.EMPTY)
            sharedPreferences.edit().putBoolean(PREF_KEY_FIRST_TIME_USER, false).apply()
        }
    }

    @JvmStatic
    fun trackInstall() {
        // Sends an event with no properties through the default empty map, and leaves the
        // first-time preference untouched.
        sendAnalyticsEvent(INSTALL_EVENT_NAME_STRING)
    }

    @JvmStatic
    fun trackInternalImgurLinkClicked(linkType: AnalyticsLinkType?) {
        assertNotNull(linkType, "trackInternalImgurLinkClicked: Got null linkType")
        val metaMap = HashMap<String, String>()
        // toString yields typeValue, so for example LINK_FROM_COMMENT_BODY is sent as Type
        // Comment.
        metaMap[TYPE_PROPERTY_STRING] = linkType.toString()
        sendAnalyticsEvent(INTERNAL_DEEP_LINK_EVENT_NAME_STRING, metaMap)
    }

    @JvmStatic
    fun trackUserArrivedViaExternalDeeplink(linkType: AnalyticsLinkType?) {
        assertNotNull(linkType, "trackUserArrivedViaExternalDeeplink: Got null linkType")
        val metaMap = HashMap<String, String>()
        metaMap[TYPE_PROPERTY_STRING] = linkType.toString()
        sendAnalyticsEvent(EXTERNAL_DEEP_LINK_EVENT_NAME_STRING, metaMap)
    }

    enum class AnalyticsLinkType(val typeValue: String) {
        IMGUR_LINK("Imgur.com Link"), PUSH_NOTIFICATION("Push Notification"),
        LINK_FROM_IMAGE_DESCRIPTION("Image"), LINK_FROM_COMMENT_BODY("Comment"),
        LINK_FROM_PROFILE_BIO("Profile"), LINK_FROM_CHAT_MESSAGE_BODY("Message"),
        LINK_FROM_TAG_GALLERY_DESCRIPTION("Tag");

        override fun toString(): String {
            return typeValue
        }
    }

    enum class AppOpenMethod(val typeValue: String) {
        NORMAL("Normal"), DEEPLINK("Deeplink"), PUSH_NOTIFICATION("Push Notification"),
        APP_SHORTCUT("App Shortcut"), SHARE_TO_APP("Share to App"), REACTION_GIF("Reaction Gif");

        override fun toString(): String {
            return typeValue
        }
    }

    enum class AppOpenType(val typeValue: String) {
        COLD_START("Cold Start"), FOREGROUND("Foreground");

        override fun toString(): String {
            return typeValue
        }
    }
}
