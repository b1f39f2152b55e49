/*
 * Logs profile screen events under the "Profile" category: a profile being viewed, a tab switch
 * and a click on a specialty link. The functions are @JvmStatic on the companion of a class with a
 * private constructor, so they are called statically. Each passes the category, the event name
 * and, where it has one, a JSONObject of properties to the amplitude() client from
 * ImgurApplication.component().
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import org.json.JSONObject

class ProfileAnalytics private constructor() {

    companion object {
        private var EVENT_CATEGORY_PROFILE = "Profile"
        private var EVENT_NAME_VIEWED = "Viewed"
        private var EVENT_PROPERTY_WAS_CURRENT = "Was Current"
        private var EVENT_NAME_TAB_CHANGED = "Tab Changed"
        private var EVENT_PROPERTY_TAB_TYPE = "Type"
        const val EVENT_PROPERTY_ABOUT = "About"
        private var EVENT_SPECIAL_LINK_CLICKED = "Specialty Link Clicked"

        /**
         * Tracks when user views profile.
         *
         * @wasCurrentUser Whether or not the current user is was viewed.
         */
        @JvmStatic
        fun logProfileViewed(wasCurrentUser: Boolean) {
            val properties = HashMap<String, Any>()
            properties.put(EVENT_PROPERTY_WAS_CURRENT, wasCurrentUser)

            ImgurApplication.component().amplitude().logEvent(EVENT_CATEGORY_PROFILE, EVENT_NAME_VIEWED, JSONObject(properties))
        }

        /**
         * Tracks when user views a tab of profile.
         *
         * @tabType Type of tab user viewed.
         */

        @JvmStatic
        fun logProfileTabChanged(tabType: String) {
            val properties = HashMap<String, Any>()
            // tabType is logged verbatim under the Type key; it is not checked against a fixed set
            // of tabs.
            properties.put(EVENT_PROPERTY_TAB_TYPE, tabType)
            ImgurApplication.component().amplitude().logEvent(
                EVENT_CATEGORY_PROFILE,
                EVENT_NAME_TAB_CHANGED,
                JSONObject(properties))
        }

        @JvmStatic
        fun logSpecialLinkClicked() {
            // Sends only category and event name, with no properties.
            ImgurApplication.component().amplitude().logEvent(EVENT_CATEGORY_PROFILE, EVENT_SPECIAL_LINK_CLICKED)
        }
    }
}
