package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.kotlin.assertNotNull
import org.json.JSONObject

/**
 * A class for tracking all lifecycle related analytics (opens, installs, etc).
 */
class LifecycleAnaltyics private constructor() {

    /**
     * toString returns typeValue, so these strings are the exact values sent to analytics;
     * renaming one changes what is reported.
     */
    enum class AppOpenType(val typeValue : String) {
        COLD_START("Cold Start"),
        FOREGROUND("Foreground");

        override fun toString() = typeValue
    }

    enum class AppOpenMethod(val typeValue: String) {
        NORMAL("Normal"),
        DEEPLINK("Deeplink"),
        PUSH_NOTIFICATION("Push Notification"),
        APP_SHORTCUT("App Shortcut"),
        SHARE_TO_APP("Share to App"),
        REACTION_GIF("Reaction Gif");

        override fun toString() = typeValue
    }

    enum class AnalyticsLinkType(val typeValue: String) {
        IMGUR_LINK("Imgur.com Link"),
        PUSH_NOTIFICATION("Push Notifiation"),
        BRANCH_LINK("Branch"),
        LINK_FROM_IMAGE_DESCRIPTION("Image"),
        LINK_FROM_COMMENT_BODY("Comment"),
        LINK_FROM_PROFILE_BIO("Profile"),
        LINK_FROM_CHAT_MESSAGE_BODY("Message"),
        LINK_FROM_TAG_GALLERY_DESCRIPTION("Tag");

        override fun toString() = typeValue
    }

    companion object {
        private val LIFECYCLE_CATEGORY_STRING = "Lifecycle"
        private val APPLICATION_OPENED_EVENT_NAME_STRING = "Application Opened"
        private val INSTALL_EVENT_NAME_STRING = "Application Installed"
        private val INTERNAL_DEEP_LINK_EVENT_NAME_STRING = "Internal Deeplink Selected"
        private val EXTERNAL_DEEP_LINK_EVENT_NAME_STRING = "External Deeplink Selected"
        private val TYPE_PROPERTY_STRING = "Type"
        private val METHOD_PROPERTY_STRING = "Method"

        /**
         * Process-wide flag. The first open call after the process starts reports Cold Start, and
         * every later call reports Foreground.
         */
        private var isAppAlreadyOpened = false

        /**
         * Forwards the given event name and properties to amplitude.
         * This will make sure all event sent use the 'Lifecycle' category.
         */
        private fun sendAnalyticsEvent(eventName: String, properties: Map<String, Any> = emptyMap()) {
            // Every event goes under the Lifecycle category. The property map is turned into a
            // JSONObject, so an empty map sends an empty object.
            ImgurApplication.component().amplitude().logEvent(LIFECYCLE_CATEGORY_STRING, eventName, JSONObject(properties))
        }

        /**
         * This function should be called whenever a user opens the app,
         * either from launching it or from bringing it into the foreground.
         */
        @JvmStatic
        fun trackApplicationOpenedByUser(method: AppOpenMethod?) {
            // If this assertion lets execution continue, a null method is still sent, as the
            // string "null" from Kotlin's nullable toString.
            assertNotNull(method, "trackApplicationOpenedByUser: Got null appOpeningMethod")

            val properties = mutableMapOf<String, String>()

            // The type must be read before the flag is set below, or even the first open would be
            // reported as Foreground.
            val type = if (isAppAlreadyOpened)
                    AppOpenType.FOREGROUND.toString()
                else
                    AppOpenType.COLD_START.toString()

            properties[TYPE_PROPERTY_STRING] = type
            properties[METHOD_PROPERTY_STRING] = method.toString()

            isAppAlreadyOpened = true

            sendAnalyticsEvent(APPLICATION_OPENED_EVENT_NAME_STRING, properties)
        }

        /**
         * Call this method whenever the app has been installed on the user's device.
         */
        @JvmStatic
        fun trackInstall() {
            sendAnalyticsEvent(INSTALL_EVENT_NAME_STRING)
        }

        /**
         * Call this method whenever the user navigates to another activity via a link
         * from within the imgur app (i.e. Comment links, Image Description, Message, etc).
         */
        @JvmStatic
        fun trackInteralImgurLinkClicked(type : AnalyticsLinkType?) {
            // If execution continues past this, a null type is sent as "null".
            assertNotNull(type, "trackInteralImgurLinkClicked: Got null linkType")

            val properties = mutableMapOf<String, String>()
            properties[TYPE_PROPERTY_STRING] = type.toString()

            sendAnalyticsEvent(INTERNAL_DEEP_LINK_EVENT_NAME_STRING, properties)
        }

        /**
         * Call this method whenever the user navigates to another activity via a link
         * from outside of the imgur app (i.e. websites, other apps).
         */
        @JvmStatic
        fun trackUserArrivedViaExternalDeeplink(type : AnalyticsLinkType?) {
            assertNotNull(type, "trackUserArrivedViaExternalDeeplink: Got null linkType")

            val properties = mutableMapOf<String, String>()
            properties[TYPE_PROPERTY_STRING] = type.toString()

            sendAnalyticsEvent(EXTERNAL_DEEP_LINK_EVENT_NAME_STRING, properties)
        }
    }
}
