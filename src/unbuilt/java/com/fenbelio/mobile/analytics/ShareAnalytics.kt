/*
 * Logs share and download events to Amplitude under the "Share" category. ShareType supplies the
 * two event names, while the other enums supply the property values for Type and Destination. Both
 * trackShareSelected overloads end in the one that takes a destination string, so callers may pass
 * either a ShareDestination or free text.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import org.json.JSONObject

class ShareAnalytics {

    enum class ShareType(val value: String) {
        SHARE_SELECTED("Selected"),
        IMAGE_DOWNLOADED("Media Downloaded");
    }

    enum class ShareDestination(val value: String) {
        DOWNLOAD("Download"),
        COPY_URL("Copy URL"),
        IMGUR_CHAT("Imgur Chat"),
        FAVOURITE("Favorite Folder"),
        FACEBOOK_MESSENGER("Facebook Messenger"),
        WHATSAPP("WhatsApp"),
        FACEBOOK("Facebook"),
        TWITTER("Twitter"),
        SMS("SMS"),
        MAIL("Mail"),
        INSTAGRAM("Instagram"),
        UNDEFINED("Undefined");
    }

    enum class ShareContentType(val value: String) {
        POST("Post"),
        COMMENT("Comment"),
        IMAGE("Image"),
        TAG("Tag"),
        FOLDER("Folder"),
        TYPE_UNKNOWN("Type Unknown");
    }

    enum class ShareDownloadType(val value: String) {
        IMAGE("Image"),
        VIDEO("Video");
    }




    companion object {
        private const val NAME = "Share"
        private const val KEY_TYPE = "Type"
        private const val KEY_DESTINATION = "Destination"
        /**
         * Holds the ordinal of TYPE_UNKNOWN, which is 5 with the current order POST, COMMENT,
         * IMAGE, TAG, FOLDER, TYPE_UNKNOWN. Reordering or inserting constants changes this number.
         */
        @JvmStatic
        val DEFAULT_CONTENT_TYPE: Int = ShareContentType.TYPE_UNKNOWN.ordinal

        /**
         * Type carries the ShareDownloadType value, "Image" or "Video", under the "Media
         * Downloaded" event.
         */
        @JvmStatic
        fun trackImageDownloaded(shareContentType: ShareDownloadType) {
            val data = mapOf(
                KEY_TYPE to shareContentType.value
            )
            ImgurApplication.component().amplitude().logEvent(NAME, ShareType.IMAGE_DOWNLOADED.value, JSONObject(data))
        }

        @JvmStatic
        fun trackShareSelected(shareContentType: ShareContentType, shareDestination: ShareDestination) {
            trackShareSelected(shareContentType, shareDestination.value)
        }

        @JvmStatic
        fun trackShareSelected(shareContentType: ShareContentType, shareDestination: String) {
            val data = mapOf(
                KEY_TYPE to shareContentType.value,
                KEY_DESTINATION to shareDestination
            )
            ImgurApplication.component().amplitude().logEvent(NAME, ShareType.SHARE_SELECTED.value, JSONObject(data))
        }
    }
}
