/*
 * Holds the look of the header and search bar for sponsored reaction GIFs. It is built from a
 * server definition response or from stored preferences, and it can be written to or wiped from
 * the default shared preferences. The seven preference keys are read from string resources when
 * the companion object is first used, so the application component must already exist by then.
 * save normalizes the three color fields as it writes them, so colors that loadFromSharedPrefs
 * reads back start with "#" even when the server sent bare hex.
 */
package com.fenbelio.mobile.ads.promotedgifheader

import android.content.SharedPreferences
import android.text.TextUtils
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.serverconfig.api.SponsoredReactionGifsDefinitionResponse
import com.fenbelio.mobile.util.ImgurSharedPrefs

data class SponsoredReactionsHeaderSettings(
    val isActive: Boolean,
    val headerGradientTop: String?,
    val headerSubtitle: String?,
    val headerImage: String?,
    val headerIsAnimated: Boolean,
    val searchbarBackground: String?,
    val searchbarTextColor: String?
) {

    /**
     * Copies each response field one to one and leaves the colors as they are; the "#" prefix is
     * added only when save runs.
     */
    constructor(response: SponsoredReactionGifsDefinitionResponse) : this(
        response.isActive,
        response.headerGradientTop,
        response.headerSubtitle,
        response.headerImage,
        response.isHeaderIsAnimated,
        response.searchbarBackground,
        response.searchbarTextColor
    )

    // Prefixes a non-empty color value with "#" when it lacks one
    private fun getColorString(color: String?): String? {
        // Null or empty input is returned unchanged. "ff8800" becomes "#ff8800" and "#ff8800"
        // passes through as it is, so saving the same values twice never doubles the prefix.
        return if (!TextUtils.isEmpty(color) && !color!!.startsWith("#")) String.format(COLOR, color) else color
    }

    fun save() {
        // All seven keys go into one editor batch. apply updates the in-memory store at once and
        // writes to disk in the background.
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

        private val isActivePref: String
        private val headerImagePref: String
        private val headerGradientTopPref: String
        private val headerSubtitlePref: String
        private val headerIsAnimatedPref: String
        private val searchbarBackgroundPref: String
        private val searchbarTextColorPref: String
        private var COLOR = "#%s"

        init {
            val res = ImgurApplication.component().resources()
            isActivePref = res.getString(R.string.pref_reaction_sponsored_enabled)
            headerImagePref = res.getString(R.string.pref_reaction_header_image)
            headerGradientTopPref = res.getString(R.string.pref_reaction_header_gradient_top)
            headerSubtitlePref = res.getString(R.string.pref_reaction_header_subtitle)
            headerIsAnimatedPref = res.getString(R.string.pref_reaction_header_is_animated)
            searchbarBackgroundPref = res.getString(R.string.pref_reaction_searchbar_background)
            searchbarTextColorPref = res.getString(R.string.pref_reaction_searchbar_text_color)
        }

        @JvmStatic
        fun clear() {
            // Removes the same seven keys that save writes, so a later loadFromSharedPrefs gets
            // its defaults: inactive, not animated and null strings.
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
         * Reads the keys that save writes, but from the store passed in, so it returns what save
         * stored only when given the default preferences. Missing keys fall back to false or null.
         */
        fun loadFromSharedPrefs(prefs: SharedPreferences): SponsoredReactionsHeaderSettings {
            return SponsoredReactionsHeaderSettings(
                prefs.getBoolean(isActivePref, false),
                prefs.getString(headerGradientTopPref, null),
                prefs.getString(headerSubtitlePref, null),
                prefs.getString(headerImagePref, null),
                prefs.getBoolean(headerIsAnimatedPref, false),
                prefs.getString(searchbarBackgroundPref, null),
                prefs.getString(searchbarTextColorPref, null)
            )
        }
    }
}
