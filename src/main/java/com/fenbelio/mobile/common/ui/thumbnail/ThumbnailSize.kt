package com.fenbelio.mobile.common.ui.thumbnail

import android.net.Uri

/**
 * The thumbnail sizes the CDN serves, each named by the suffix appended to the image id
 * (id "abc12" + "l" + ".jpg" is the large thumbnail), with the largest width and height it has.
 * DYNAMIC takes its size from query parameters.
 */
enum class ThumbnailSize(val suffix: String, val width: Int, val height: Int) {
    BIG_SQUARE("b", 160, 160),
    MEDIUM_THUMBNAIL("m", 320, 320),
    LARGE_THUMBNAIL("l", 640, 640),
    HUGE_THUMBNAIL("h", 1024, 1024),
    DYNAMIC("_d", 0, 0);

    companion object {

        /**
         * The size whose suffix ends this thumbnail id (an image id of 5 or 7 characters plus the
         * suffix), or null when the id names no thumbnail.
         */
        @JvmStatic
        fun fromId(id: String): ThumbnailSize? {
            if (id.length !in 6..9) return null
            return entries.firstOrNull {
                val base = id.length - it.suffix.length
                (base == 5 || base == 7) && id.endsWith(it.suffix)
            }
        }

        /**
         * The size of the thumbnail that this uri's file name names, or null.
         */
        @JvmStatic
        fun fromUri(uri: Uri): ThumbnailSize? {
            val name = uri.lastPathSegment ?: return null
            return fromId(name.substringBeforeLast('.'))
        }
    }
}
