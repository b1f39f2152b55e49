/*
 * Maps first-launch settings from JSON and turns the free-form starting-tab string into a fixed
 * SpacesTab value. The string is matched case-insensitively against the private constants below.
 * Some different strings share one tab, and any unrecognised value falls back to MOST_VIRAL.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json
import java.util.Locale

/**
 * Possible values for starting tab
 */
private const val FEED = "feed"
private const val FOLLOWING = "following"
private const val FEATURED = "featured"
private const val TRENDING = "trending"
private const val MOST_VIRAL = "most_viral"
private const val USER_SUB = "user_sub"

class FirstLaunchSettings(
    @Json(name = "skip_login") var skipLogin: Boolean = true,
    @Json(name = "initial_start_tab") var startingTab: String = GRID_DEFAULT_TAB,
    @Json(name = "initial_grid_sort") var gridSort: String = GRID_DEFAULT_SORT,
) {
    /**
     * For example, "Feed" lowercases to "feed" and yields FOLLOWING, "featured" yields TRENDING,
     * and any string not listed yields MOST_VIRAL.
     */
    fun spacesLaunchTab(): SpacesTab {
        // Locale.ROOT keeps the lowercasing the same on every device locale, so matching against
        // the lowercase constants is stable.
        return when (startingTab.lowercase(Locale.ROOT)) {
            FEED -> SpacesTab.FOLLOWING
            FOLLOWING -> SpacesTab.FOLLOWING
            FEATURED -> SpacesTab.TRENDING
            TRENDING -> SpacesTab.TRENDING
            MOST_VIRAL -> SpacesTab.MOST_VIRAL
            USER_SUB -> SpacesTab.USER_SUB
            else -> SpacesTab.MOST_VIRAL
        }
    }

    enum class SpacesTab {
        MOST_VIRAL,
        USER_SUB,
        FOLLOWING,
        TRENDING
    }

    companion object {
        const val FIREBASE_KEY: String = "first_launch_settings"
        /**
         * This default equals the MOST_VIRAL constant, so an untouched startingTab maps to
         * SpacesTab.MOST_VIRAL.
         */
        const val GRID_DEFAULT_TAB = "most_viral"
        const val GRID_DEFAULT_SORT = "popular"
    }
}
