/*
 * Share actions are reported under the Share category. trackShareSelected logs a selection with
 * its source, content type, destination and optional details, and trackImageDownloaded logs a
 * download as image or video. Source and content type arrive as enums whose integer ids come from
 * the file-level constants, and each enum's getFromId turns a stored integer back into a constant.
 * Koin supplies the tracker on every call, so it must be started first.
 */
package com.fenbelio.mobile.engine.analytics

import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * These ids are unique only within one enum: 3 means DETAIL_ACTION_BAR as a source and IMAGE as a
 * content type, so decode an id with the getFromId of the enum it came from.
 */
private const val COMMENT_ID = 2
private const val DETAIL_ACTION_BAR_ID = 3
private const val DETAIL_COMMENT_IMAGE_LONG_PRESS_ID = 4
private const val DETAIL_IMAGE_LONG_PRESS_ID = 1
private const val FOLDER_ID = 5
private const val IMAGE_ID = 3
private const val LIGHTBOX_SHARE_BUTTON_ID = 2
private const val POST_ID = 1
private const val TAG_ID = 4
private const val UNKNOWN_CONTENT_ID = 6
private const val UNKNOWN_SOURCE_ID = 5

object ShareAnalytics: KoinComponent {
    /* ----------------- Constants ----------------------*/
    private val NAME = "Share"
    private val KEY_SOURCE = "Source"
    private val KEY_IDENTIFIER = "Identifier"
    private val KEY_IMAGE_HASH = "Image hash"
    private val KEY_TYPE = "Type"
    private val KEY_DESTINATION = "Destination"
    private val KEY_TAGS = "Tags"

    /* ----------------- Track Share Selected ----------------------*/
    @JvmStatic
    fun trackShareSelected(source: ShareSourceType,
                           shareContentType: ShareContentType,
                           shareDestination: String,
                           identifier: String?,
                           imageHash: String?,
                           tags: List<String>?) {
        // Identifier, image hash and tags may be null. The destination is a plain string, so
        // whatever text the caller passes is logged as is.
        val map = mapOf(
            KEY_IDENTIFIER to identifier,
            KEY_SOURCE to source.value,
            KEY_TYPE to shareContentType.value,
            KEY_IMAGE_HASH to imageHash,
            KEY_DESTINATION to shareDestination,
            KEY_TAGS to tags
        )

        get<DataAnalyticsTracker>().logEvent(NAME, ShareType.SHARE_SELECTED.value, JSONObject(map))
    }

    @JvmStatic
    fun trackImageDownloaded(shareContentType : ShareDownloadType) {
        val map = mapOf(KEY_TYPE to shareContentType.value)

        get<DataAnalyticsTracker>().logEvent(NAME, ShareType.IMAGE_DOWNLOADED.value, JSONObject(map))
    }

    /* ----------------------------- Enums ---------------------------- */
    enum class ShareSourceType(val id: Int, val value: String) {
        DETAIL_IMAGE_LONG_PRESS(DETAIL_IMAGE_LONG_PRESS_ID, "Detail Image Longpress"),
        LIGHTBOX_SHARE_BUTTON(LIGHTBOX_SHARE_BUTTON_ID, "Lightbox Share Button"),
        DETAIL_ACTION_BAR(DETAIL_ACTION_BAR_ID, "Detail Action Bar"),
        DETAIL_COMMENT_IMAGE_LONG_PRESS(DETAIL_COMMENT_IMAGE_LONG_PRESS_ID, "Detail Comment Image Longpress"),
        UNKNOWN(UNKNOWN_SOURCE_ID, "Unknown");

        companion object {
            /**
             * The UNKNOWN id has no branch of its own, so it falls to else like any unlisted
             * number: getFromId(2) gives LIGHTBOX_SHARE_BUTTON, and getFromId(5) or getFromId(99)
             * gives UNKNOWN.
             */
            fun getFromId(id: Int): ShareSourceType {
                return when (id) {
                    DETAIL_IMAGE_LONG_PRESS_ID -> DETAIL_IMAGE_LONG_PRESS
                    LIGHTBOX_SHARE_BUTTON_ID -> LIGHTBOX_SHARE_BUTTON
                    DETAIL_ACTION_BAR_ID -> DETAIL_ACTION_BAR
                    DETAIL_COMMENT_IMAGE_LONG_PRESS_ID -> DETAIL_COMMENT_IMAGE_LONG_PRESS
                    else -> UNKNOWN
                }
            }
        }
    }

    enum class ShareContentType(val id: Int, val value: String) {
        POST(POST_ID, "Post"),
        COMMENT(COMMENT_ID, "Comment"),
        IMAGE(IMAGE_ID, "Image"),
        TAG(TAG_ID, "Tag"),
        FOLDER(FOLDER_ID, "Folder"),
        TYPE_UNKNOWN(UNKNOWN_CONTENT_ID, "Type Unknown");

        companion object {
            /**
             * Uses the same fallback as the source lookup: getFromId(3) gives IMAGE, and 6 or any
             * other unlisted id gives TYPE_UNKNOWN.
             */
            fun getFromId(id: Int): ShareContentType {
                return when (id) {
                    POST_ID -> POST
                    COMMENT_ID -> COMMENT
                    IMAGE_ID -> IMAGE
                    TAG_ID -> TAG
                    FOLDER_ID -> FOLDER
                    else -> TYPE_UNKNOWN
                }
            }
        }
    }

    /**
     * These supply the event names for the two tracking methods. The download event is named Media
     * Downloaded whether the type sent is image or video.
     */
    enum class ShareType(val value: String) {
        SHARE_SELECTED("Selected"),
        IMAGE_DOWNLOADED("Media Downloaded")
    }

    enum class ShareDownloadType(val value: String) {
        IMAGE("Image"),
        VIDEO("Video")
    }

    /**
     * These values are display strings. trackShareSelected takes a String, so a caller passes a
     * value's text, not the enum itself.
     */
    enum class ShareDestination(val value: String) {
        DOWNLOAD ("Download"),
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
        UNDEFINED("Undefined")
    }
}
