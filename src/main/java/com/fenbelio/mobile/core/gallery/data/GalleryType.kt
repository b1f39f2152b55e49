package com.fenbelio.mobile.core.gallery.data

import com.fenbelio.mobile.engine.analytics.GalleryGridAnalytics
import com.fenbelio.mobile.gallery.GallerySort

// Gallery ids are counted down from the top of the Short range
private const val MAX_GALLERY_ID = Short.MAX_VALUE.toInt() // 32767
private const val MOST_VIRAL_ID = MAX_GALLERY_ID
private const val STAFF_PICKS_ID = 1
/**
 * Top-down ids run from 32762 (daily games) to 32767 (most viral), and staff picks alone uses 1.
 */
private const val DAILY_GAMES_ID = MAX_GALLERY_ID - 5
private const val TRENDING_ID = MAX_GALLERY_ID - 4
private const val USER_SUB_ID = MAX_GALLERY_ID - 1
private const val FOLLOWING_ID = MAX_GALLERY_ID - 3
private const val RANDOM_ID = MAX_GALLERY_ID - 2

/**
 * The galleries of the home grid: each with its id (kept in preferences and intent extras), the
 * section the posts API filters on and the type reported to analytics.
 */
enum class GalleryType(
    val galleryId: Int,
    val apiParam: String,
    val analyticsType: GalleryGridAnalytics.GalleryType
) {
    MOST_VIRAL(MOST_VIRAL_ID, "hot", GalleryGridAnalytics.GalleryType.MOST_VIRAL),
    USER_SUB(USER_SUB_ID, "user", GalleryGridAnalytics.GalleryType.USER_SUB),
    TRENDING(TRENDING_ID, "top", GalleryGridAnalytics.GalleryType.TRENDING),
    FOLLOWING(FOLLOWING_ID, "following", GalleryGridAnalytics.GalleryType.FOLLOWING),
    // RANDOM is reported to analytics as MOST_VIRAL.
    RANDOM(RANDOM_ID, "random", GalleryGridAnalytics.GalleryType.MOST_VIRAL),
    STAFF_PICKS(STAFF_PICKS_ID, "staffpicks", GalleryGridAnalytics.GalleryType.UNKNOWN),
    DAILY_GAMES(DAILY_GAMES_ID, "arcade", GalleryGridAnalytics.GalleryType.DAILY_GAMES);

    companion object {
        /** An unknown id gives STAFF_PICKS, the only gallery outside the top-down ids. */
        @JvmStatic
        fun getGalleryTypeById(id: Int): GalleryType = entries.firstOrNull { it.galleryId == id } ?: STAFF_PICKS

        /**
         * The space names ("Most Viral", "User Submitted", "Trending", "Following", any case) of the
         * four grid galleries; any other value gives null.
         */
        @JvmStatic
        fun getGalleryTypeByString(value: String): GalleryType? =
            listOf(MOST_VIRAL, USER_SUB, TRENDING, FOLLOWING).firstOrNull { it.analyticsType.value.equals(value, ignoreCase = true) }

        /** The random sort is its own gallery; every other sort keeps the gallery. */
        @JvmStatic
        fun getGalleryType(galleryType: GalleryType, sort: GallerySort): GalleryType =
            if (sort == GallerySort.RANDOM) RANDOM else galleryType
    }
}
