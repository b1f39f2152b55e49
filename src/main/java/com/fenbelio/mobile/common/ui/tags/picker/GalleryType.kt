/*
 * Defines the app's galleries, each with a numeric id, a display-name string resource and the
 * category it reports to analytics. The companion lookups turn a display name, an id or a
 * feed-type string back into a gallery. Unknown names and ids fall back to STAFF_PICKS, while an
 * unknown feed string gives null.
 */
package com.fenbelio.mobile.common.ui.tags.picker

import androidx.annotation.StringRes
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.SpaceFeedType
import com.fenbelio.mobile.engine.analytics.GalleryGridAnalytics
import java.util.Locale

enum class GalleryType(
    private val galleryId: Int,
    @param:StringRes @field:StringRes
    private val galleryNameResId: Int,
    val analyticsType: GalleryGridAnalytics.GalleryType
) {
    MOST_VIRAL(32767, R.string.drawer_item_viral, GalleryGridAnalytics.GalleryType.MOST_VIRAL),
    USER_SUB(32766, R.string.drawer_item_usersub, GalleryGridAnalytics.GalleryType.USER_SUB),
    TRENDING(32763, R.string.drawer_item_trending, GalleryGridAnalytics.GalleryType.TRENDING),
    FOLLOWING(32764, R.string.drawer_item_following, GalleryGridAnalytics.GalleryType.FOLLOWING),
    /**
     * RANDOM reports itself to analytics as MOST_VIRAL, so the two are indistinguishable there.
     */
    RANDOM(32765, R.string.drawer_item_random, GalleryGridAnalytics.GalleryType.MOST_VIRAL),
    /**
     * STAFF_PICKS is the fallback for failed name and id lookups.
     */
    STAFF_PICKS(1, R.string.drawer_item_staffpicks, GalleryGridAnalytics.GalleryType.UNKNOWN);

    fun getGalleryId(): Int {
        return galleryId
    }

    /**
     * Resolved from the app context on every read, so the text follows the current locale and
     * needs the application context to be available.
     */
    val galleryName: String
        get() = if (this == RANDOM) {
            ImgurApplication.getAppContext().getString(galleryNameResId)
        } else ImgurApplication.getAppContext().getString(galleryNameResId)

    companion object {
        /**
         * The id of the gallery shown under this name (the tag picker's galleries come by name);
         * a name of no gallery gives the staff picks' id, as an unknown id gives that gallery.
         */
        @JvmStatic
        fun getGalleryIdByName(name: String): Int =
            (values().firstOrNull { it.galleryName.equals(name, ignoreCase = true) } ?: STAFF_PICKS).getGalleryId()

        // Scans in declaration order and returns the first gallery whose id matches. For example,
        // 32765 gives RANDOM, and 0 gives STAFF_PICKS.
        @JvmStatic
        fun getGalleryTypeById(id: Int): GalleryType {
            for (type in values()) {
                if (type.getGalleryId() == id) {
                    return type
                }
            }
            return STAFF_PICKS
        }
        // Compares case-insensitively using Locale.ROOT and recognises only four feed types, so
        // RANDOM and STAFF_PICKS are never returned here.
        fun getGalleryTypeByString(value: String): GalleryType? {
            val locale = Locale.ROOT
            return when {
                value.lowercase(locale) == SpaceFeedType.MOST_VIRAL.value.lowercase(locale) -> MOST_VIRAL
                value.lowercase(locale) == SpaceFeedType.USER_SUB.value.lowercase(locale) -> USER_SUB
                value.lowercase(locale) == SpaceFeedType.TRENDING.value.lowercase(locale) -> TRENDING
                value.lowercase(locale) == SpaceFeedType.FOLLOWING.value.lowercase(locale) -> FOLLOWING
                else -> {
                    null
                }
            }
        }
    }
}
