/*
 * Reports tag-screen analytics events through the amplitude() client taken from
 * ImgurApplication.component(), each under the "Tag" category with a JSONObject of string
 * properties. The constructor is private, so callers use the @JvmStatic companion functions
 * directly. TagOrigin separately maps an origin string back to one of its constants.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.util.FabricUtils
import java.security.InvalidParameterException
import org.json.JSONObject

class TagAnalytics private constructor() {
    companion object {
        private const val CATEGORY_NAME = "Tag"
        private const val EVENT_NAME_VIEWED = "Viewed"
        private const val EVENT_NAME_AD_TAPPED = "Ad Tapped"
        private const val EVENT_NAME_ICON_TAPPED = "Icon Tapped"
        private const val KEY_IDENTIFIER = "Identifier"
        private const val KEY_AD_IDENTIFIER = "Ad Identifier"
        private const val KEY_WASRESTORED = "Was Restored"
        private const val KEY_LOCATION = "Location"

        @JvmStatic
        fun onGridAdClicked(tagName: String?, adIdentifier: String?) {
            // A null or blank name is passed to FabricUtils as an InvalidParameterException; if
            // that call returns, the event is still logged, with null turned into an empty
            // identifier and a blank name kept as is.
            if (tagName.isNullOrBlank())
                FabricUtils.crashInDebugAndLogToFabricInProd(InvalidParameterException("Tag Name is null or empty"))

            val tagIdentifier = tagName ?: ""
            val adIdentifierSafe = adIdentifier ?: ""
            ImgurApplication.component().amplitude().logEvent(CATEGORY_NAME, EVENT_NAME_AD_TAPPED, JSONObject(hashMapOf(
                    KEY_IDENTIFIER to tagIdentifier,
                    KEY_AD_IDENTIFIER to adIdentifierSafe
            )))
        }

        @JvmStatic
        fun onTagLogoClicked(tagName: String?) {
            if (tagName.isNullOrBlank())
                FabricUtils.crashInDebugAndLogToFabricInProd(InvalidParameterException("Tag Name is null or empty"))

            val tagIdentifier = tagName ?: ""
            ImgurApplication.component().amplitude().logEvent(CATEGORY_NAME, EVENT_NAME_ICON_TAPPED, JSONObject(hashMapOf(
                    KEY_IDENTIFIER to tagIdentifier
            )))
        }

        @JvmStatic
        fun onTagGalleryViewed(tagName: String?) {
            // No null or blank check is made here, unlike the two tap events.
            val tagIdentifier = tagName ?: ""
            ImgurApplication.component().amplitude().logEvent(CATEGORY_NAME, EVENT_NAME_VIEWED, JSONObject(HashMap<String, String>().apply {
                // Only one leading # is stripped: "#cats" becomes "cats" and "##cats" becomes
                // "#cats".
                this[KEY_IDENTIFIER] = tagIdentifier.removePrefix("#")
            }))
        }
    }

    enum class TagOrigin(val value: String) {
        LINK("Link"),
        NONE("");

        companion object {
            @JvmStatic
            fun fromName(originName: String?): TagOrigin {
                // Matching is exact and case-sensitive on value, so "link" or null falls through
                // to NONE.
                for (origin in TagOrigin.values()) {
                    if (origin.value == originName)
                        return origin
                }

                return NONE
            }
        }
    }
}
