/*
 * Holds the branding for a sponsored reaction-GIF header: an active flag, a gradient colour, a
 * subtitle, an image, an animation flag and search bar colours. The settings are built from a
 * server response or read from preferences, and are saved to or cleared from the default shared
 * preferences. The seven preference keys are resolved once, from string resources, when the
 * companion object is first used. save adds a "#" to the three colour values, while loading
 * returns whatever was stored. loadFromSharedPrefs reads the preferences it is given, but save and
 * clear always use ImgurSharedPrefs.getDefaultPrefs().
 */
package com.fenbelio.mobile.engine.ads.promotedgifheader

import android.content.SharedPreferences
import android.text.TextUtils

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.configuration.serverconfig.api.SponsoredReactionGifsDefinitionResponse
import com.fenbelio.mobile.util.ImgurSharedPrefs

import kotlin.jvm.JvmStatic

/**
 * Format pattern that puts "#" in front of a value, e.g. "FF0000" becomes "#FF0000".
 */
private const val COLOR = "#%s"
data class SponsoredReactionsHeaderSettings(
        val isActive: Boolean,
        val headerGradientTop: String?,
        val headerSubtitle: String?,
        val headerImage: String?,
        val headerIsAnimated: Boolean,
        val searchbarBackground: String?,
        val searchbarTextColor: String?) {

    /**
     * Fields are copied one to one. Colours are not given a "#" until save.
     */
    constructor(response: SponsoredReactionGifsDefinitionResponse): this(
            isActive = response.isActive,
            headerGradientTop = response.headerGradientTop,
            headerSubtitle = response.headerSubtitle,
            headerImage = response.headerImage,
            headerIsAnimated = response.isHeaderIsAnimated,
            searchbarBackground = response.searchbarBackground,
            searchbarTextColor = response.searchbarTextColor
    )

    // Prefixes "#" to non-empty color values that lack it.
    private fun getColorString(color: String?): String? {
        // TextUtils.isEmpty is true for null, so the !! is reached only with a non-null value.
        // "00AAFF" becomes "#00AAFF". "#00AAFF", null and "" are returned as they are.
        return if (!TextUtils.isEmpty(color) && !color!!.startsWith("#")) {
            String.format(COLOR, color)
        } else {
            color
        }
    }

    /**
     * Passing null to putString removes that key, so null fields leave no stale value behind.
     */
    fun save() {
        ImgurSharedPrefs.getDefaultPrefs().edit()
                .putBoolean(isActivePref, isActive)
                .putString(headerGradientTopPref, getColorString(headerGradientTop))
                .putString(headerSubtitlePref, headerSubtitle)
                .putString(headerImagePref, headerImage)
                .putBoolean(headerIsAnimatedPref, headerIsAnimated)
                .putString(searchbarBackgroundPref, getColorString(searchbarBackground))
                .putString(searchbarTextColorPref, getColorString(searchbarTextColor))
                .apply()
    }

    companion object {
        @JvmStatic
        fun clear() {
            ImgurSharedPrefs.getDefaultPrefs().edit()
                    .remove(isActivePref)
                    .remove(headerGradientTopPref)
                    .remove(headerSubtitlePref)
                    .remove(headerImagePref)
                    .remove(headerIsAnimatedPref)
                    .remove(searchbarBackgroundPref)
                    .remove(searchbarTextColorPref)
                    .apply()
        }

        /**
         * Missing keys fall back to false or null, matching the state after clear.
         */
        fun loadFromSharedPrefs(prefs: SharedPreferences): SponsoredReactionsHeaderSettings =
                SponsoredReactionsHeaderSettings(
                    prefs.getBoolean(isActivePref, false),
                    prefs.getString(headerGradientTopPref, null),
                    prefs.getString(headerSubtitlePref, null),
                    prefs.getString(headerImagePref, null),
                    prefs.getBoolean(headerIsAnimatedPref, false),
                    prefs.getString(searchbarBackgroundPref, null),
                    prefs.getString(searchbarTextColorPref, null)
                )

        /**
         * These keys are assigned in the init block below, which must stay after these
         * declarations.
         */
        private val isActivePref: String
        private val headerGradientTopPref: String
        private val headerSubtitlePref: String
        private val headerImagePref: String
        private val headerIsAnimatedPref: String
        private val searchbarBackgroundPref: String
        private val searchbarTextColorPref: String

        /**
         * Runs on first use of the companion object, so the application component must already be
         * able to supply resources by then.
         */
        init {
            val resources = ImgurApplication.component().resources()
            isActivePref = resources.getString(R.string.sponsored_is_active_pref)
            headerImagePref = resources.getString(R.string.sponsored_header_image)
            headerGradientTopPref = resources.getString(R.string.sponsored_header_gradient_top)
            headerSubtitlePref = resources.getString(R.string.sponsored_header_subtitle)
            headerIsAnimatedPref = resources.getString(R.string.sponsored_header_is_animated)
            searchbarBackgroundPref = resources.getString(R.string.sponsored_search_bar_background)
            searchbarTextColorPref = resources.getString(R.string.sponsored_search_bar_text_color)
        }
    }
}
