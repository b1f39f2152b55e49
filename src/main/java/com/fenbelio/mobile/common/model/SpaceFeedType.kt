/*
 * Links three forms of a spaces feed: a display string, a GalleryType and a SpaceType.
 * fromSpacesValue and fromGalleryType produce an entry, and toSpaceType turns it into the
 * SpaceType object; UNKNOWN catches unmatched strings and gives no SpaceType.
 */
package com.fenbelio.mobile.common.model

import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.destinations.spaces.data.model.DailyGameType
import com.fenbelio.mobile.destinations.spaces.data.model.FollowingSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.MostViralSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.SnacksSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.SpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.TagSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.UserSubSpaceType
import com.fenbelio.mobile.util.GalleryUtils

/**
 * Feed Types used on mobile spaces
 */
enum class SpaceFeedType(val value: String) {
    MOST_VIRAL("Most Viral"),
    USER_SUB("User Submitted"),
    FOLLOWING("Following"),
    TRENDING("Trending"),
    DAILY_GAME("Daily Games"),
    SNACKS("Snacks"),
    UNKNOWN("Unknown");

    /**
     * MOST_VIRAL and USER_SUB read their settings from GalleryUtils on every call rather than
     * storing them in the enum; UNKNOWN returns null.
     */
    fun toSpaceType(): SpaceType? = when (this) {
        MOST_VIRAL -> MostViralSpaceType(
            GalleryUtils.getSpacesGalleryMostViralType(),
            GalleryUtils.getGalleryMostViralSortType()
        )

        USER_SUB -> UserSubSpaceType(GalleryUtils.getGalleryUserSubSortType())
        FOLLOWING -> FollowingSpaceType()
        TRENDING -> TagSpaceType()
        DAILY_GAME -> DailyGameType()
        SNACKS -> SnacksSpaceType()
        UNKNOWN -> null
    }

    companion object {
        fun fromGalleryType(type: GalleryType): SpaceFeedType? = when (type) {
            // RANDOM has no entry of its own and maps to MOST_VIRAL; any unlisted gallery type
            // returns null, not UNKNOWN.
            GalleryType.MOST_VIRAL,
            GalleryType.RANDOM, -> MOST_VIRAL

            GalleryType.USER_SUB, -> USER_SUB
            GalleryType.FOLLOWING, -> FOLLOWING
            GalleryType.TRENDING, -> TRENDING
            GalleryType.DAILY_GAMES, -> DAILY_GAME
            else -> null
        }

        /**
         * Both sides are lowercased before comparing, so "most viral" gives MOST_VIRAL; a null or
         * unmatched value gives UNKNOWN, never null.
         */
        fun fromSpacesValue(value: String?): SpaceFeedType {
            return value?.let {
                entries.find { it.value.lowercase() == value.lowercase() }
            } ?: UNKNOWN
        }
    }
}
