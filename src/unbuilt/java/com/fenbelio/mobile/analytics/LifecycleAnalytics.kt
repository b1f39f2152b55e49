/*
 * Turns app lifecycle moments (opening, install, following links) into analytics events under the
 * "Lifecycle" category. Every public entry point is a @JvmStatic companion function, so callers
 * use the class statically and never build an instance. Each one packs its details into a
 * string-keyed map and passes it to sendAnalyticsEvent, which hands the category, event name and a
 * JSONObject of the map to the amplitude() client from ImgurApplication.component(). The only
 * shared state is isAppAlreadyOpened, which makes the first open reported in a process differ from
 * every later one.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.kotlin.assertNotNull
import org.json.JSONObject

class LifecycleAnalytics private constructor() {

    /**
     * The toString override is what reaches the analytics payload, so renaming a constant leaves
     * logged data alone but editing typeValue changes the value that is sent.
     */
    enum class AppOpenType(val typeValue: String) {
        COLD_START("Cold Start"),
        FOREGROUND("Foreground");

        override fun toString(): String {
            return typeValue
        }
    }

    enum class AppOpenMethod(val typeValue: String) {
        NORMAL("Normal"),
        DEEPLINK("Deeplink"),
        PUSH_NOTIFICATION("Push Notification"),
        APP_SHORTCUT("App Shortcut"),
        SHARE_TO_APP("Share to App"),
        REACTION_GIF("Reaction Gif");

        override fun toString(): String {
            return typeValue
        }
    }

    /**
     * Both link trackers send the display string through toString, e.g. LINK_FROM_COMMENT_BODY is
     * logged as "Comment".
     */
    enum class AnalyticsLinkType constructor(val typeValue: String) {
        IMGUR_LINK("Imgur.com Link"),
        PUSH_NOTIFICATION("Push Notifiation"),
        BRANCH_LINK("Branch"),
        LINK_FROM_IMAGE_DESCRIPTION("Image"),
        LINK_FROM_COMMENT_BODY("Comment"),
        LINK_FROM_PROFILE_BIO("Profile"),
        LINK_FROM_CHAT_MESSAGE_BODY("Message"),
        LINK_FROM_TAG_GALLERY_DESCRIPTION("Tag");

        override fun toString(): String {
            return typeValue
        }
    }

    companion object {

        private const val LIFECYCLE_CATEGORY_STRING = "Lifecycle"
        private const val TYPE_PROPERTY_STRING = "Type"
        private const val METHOD_PROPERTY_STRING = "Method"
        private const val APPLICATION_OPENED_EVENT_NAME_STRING = "Application Opened"
        private const val INSTALL_EVENT_NAME_STRING = "Application Installed"
        private const val INTERNAL_DEEP_LINK_EVENT_NAME_STRING = "Internal Deeplink Selected"
        private const val EXTERNAL_DEEP_LINK_EVENT_NAME_STRING = "External Deeplink Selected"
        /**
         * Starts false in each process and is only ever set to true, by
         * trackApplicationOpenedByUser; it decides between Cold Start and Foreground.
         */
        private var isAppAlreadyOpened = false


        /**
         * The default empty map lets trackInstall send an event whose JSONObject has no
         * properties.
         */
        private fun sendAnalyticsEvent(eventName: String, properties: Map<String, Any> = mapOf<String, Any>()) {
            ImgurApplication.component().amplitude().logEvent(
                    LIFECYCLE_CATEGORY_STRING,
                    eventName,
                    JSONObject(properties))
        }

        /**
         * Call this metric to track the fact the application has been opened by the user.
         * @param appOpeningMethod The method the app was opened.

         */
        @JvmStatic
        fun trackApplicationOpenedByUser(appOpeningMethod: AppOpenMethod?) {
            assertNotNull(appOpeningMethod, "trackApplicationOpenedByUser: Got null appOpeningMethod")
            val properties = HashMap<String, Any>()
            // Read before the flag is set below, so the first call in a process yields "Cold
            // Start" and any later call yields "Foreground".
            val type = if (isAppAlreadyOpened) AppOpenType.FOREGROUND.toString() else AppOpenType.COLD_START.toString()
            properties.put(TYPE_PROPERTY_STRING, type)
            // toString gives the display value, e.g. PUSH_NOTIFICATION becomes "Push
            // Notification".
            properties.put(METHOD_PROPERTY_STRING, appOpeningMethod.toString())
            isAppAlreadyOpened = true
            sendAnalyticsEvent(APPLICATION_OPENED_EVENT_NAME_STRING, properties)
        }

        /**
         * Call this event to track that the user has installed the app
         */
        @JvmStatic
        fun trackInstall() {
            sendAnalyticsEvent(INSTALL_EVENT_NAME_STRING)
        }

        /**
         * Call this metric to track that the user selected a link inside the app.
         * @param linkType The type of link that was selected.
         */
        @JvmStatic
        fun trackInteralImgurLinkClicked(linkType: AnalyticsLinkType?) {
            assertNotNull(linkType, "trackInteralImgurLinkClicked: Got null linkType")
            val properties = HashMap<String, Any>()
            properties.put(TYPE_PROPERTY_STRING, linkType.toString())
            sendAnalyticsEvent(INTERNAL_DEEP_LINK_EVENT_NAME_STRING, properties)
        }

        /**
         * Same payload shape as trackInteralImgurLinkClicked, a single Type entry; only the event
         * name tells the two apart.
         */
        @JvmStatic
        fun trackUserArrivedViaExternalDeeplink(linkType: AnalyticsLinkType?) {
            assertNotNull(linkType, "trackUserArrivedViaExternalDeeplink: Got null linkType")
            val properties = HashMap<String, Any>()
            properties.put(TYPE_PROPERTY_STRING, linkType.toString())
            sendAnalyticsEvent(EXTERNAL_DEEP_LINK_EVENT_NAME_STRING, properties)
        }


    }

}
