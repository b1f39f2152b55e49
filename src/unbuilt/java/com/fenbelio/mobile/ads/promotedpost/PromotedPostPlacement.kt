/*
 * Holds the placement rules for promoted posts and moves them between a server response, the app's
 * shared preferences and this object. The rules are the on flag, the swipes before the first post,
 * the frequency, and the topic and gallery sort filters. save writes the on flag, the first
 * placement and the frequency to two keys each, a plain key and an SC key, but loadFromSharedPrefs
 * reads only the plain keys. The keys are read from string resources when the companion object is
 * first used, so the application component must exist by then.
 */
package com.fenbelio.mobile.ads.promotedpost

import com.google.android.gms.common.util.g_2
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.model.PromotedPostPlacementResponse
import java.util.ArrayList
import java.util.HashSet

data class PromotedPostPlacement(
    var enabled: Boolean,
    var swipesBeforeFirstPP: Int,
    var frequency: Int,
    var filteredTopics: List<String>?,
    var filteredGallerySortUser: List<String>?,
    var filteredGallerySortHot: List<String>?
) {

    /**
     * Copies the topic list into a new ArrayList. The two gallery sort lists come from the
     * optional filteredGallerySorts object and are null when it is absent.
     */
    constructor(response: PromotedPostPlacementResponse) : this(
        response.enabled,
        response.swipesBeforeFirstPP,
        response.frequency,
        ArrayList(response.filteredTopics),
        response.filteredGallerySorts?.user,
        response.filteredGallerySorts?.hot
    )

    /**
     * List filters are stored as string sets, so duplicates collapse and order is lost: topics
     * ["a","a","b"] come back as two entries in no fixed order.
     */
    fun save() {
        val prefs = ImgurApplication.component().sharedPrefs()

        // This first batch writes the topics every time; the gallery filters follow in separate
        // batches, and each one is applied on its own.
        prefs.edit()
            .putBoolean(enabledPref, enabled)
            .putBoolean(enabledSCPref, enabled)
            .putInt(relativePlacementPref, swipesBeforeFirstPP)
            .putInt(relativePlacementSCPref, swipesBeforeFirstPP)
            .putInt(frequencyPref, frequency)
            .putInt(frequencySCPref, frequency)
            .putStringSet(filteredTopicsPref, HashSet(filteredTopics!!))
            .apply()
        // Save PP Gallery settings
        if (!g_2.a(this.filteredGallerySortUser)) {
            prefs.edit()
                .putStringSet(filteredGalleryUserPref, HashSet(filteredGallerySortUser!!))
                .apply()
        } else {
            // Removing the key instead of writing a set means a later load finds nothing and falls
            // back to an empty list.
            prefs.edit()
                .remove(filteredGalleryUserPref)
                .apply()
        }

        if (!g_2.a(this.filteredGallerySortHot)) {
            prefs.edit()
                .putStringSet(filteredGalleryHotPref, HashSet(filteredGallerySortHot!!))
                .apply()
        } else {
            // Follows the same rule as the user sort list, on its own key.
            prefs.edit()
                .remove(filteredGalleryHotPref)
                .apply()
        }
    }

    /**
     * Prints each field on its own tab-indented line instead of the single-line data class form.
     */
    override fun toString(): String {
        return "PromotedPostPlacement{\n\tenabled=" + enabled + ",\n\tswipesBeforeFirstPP=" + swipesBeforeFirstPP +
            ",\n\tfrequency=" + frequency + ",\n\tfilteredTopics=" + filteredTopics +
            ",\n\tfilteredGallerySortUser=" + filteredGallerySortUser + ",\n\tfilteredGallerySortHot=" +
            filteredGallerySortHot + "}"
    }

    companion object {

        /**
         * Used only when the key is missing, for example before any save: swipesBeforeFirstPP then
         * loads as 2 and frequency as 10.
         */
        private const val DEFAULT_RELATIVE_PLACEMENT = 2
        private const val DEFAULT_FREQUENCY = 10

        val enabledPref: String
        val relativePlacementPref: String
        val frequencyPref: String
        val filteredTopicsPref: String
        val filteredGalleryUserPref: String
        val filteredGalleryHotPref: String
        val enabledSCPref: String
        val relativePlacementSCPref: String
        val frequencySCPref: String

        init {
            val res = ImgurApplication.component().resources()
            enabledPref = res.getString(R.string.pref_pp_enabled)
            relativePlacementPref = res.getString(R.string.pref_pp_swipes_before_first)
            frequencyPref = res.getString(R.string.pref_pp_frequency)
            filteredTopicsPref = res.getString(R.string.pref_pp_filtered_topics)
            filteredGalleryUserPref = res.getString(R.string.pref_pp_filtered_gallery_sort_user)
            filteredGalleryHotPref = res.getString(R.string.pref_pp_filtered_gallery_sort_hot)
            enabledSCPref = res.getString(R.string.pref_sc_pp_enabled)
            relativePlacementSCPref = res.getString(R.string.pref_sc_pp_swipes_before_first)
            frequencySCPref = res.getString(R.string.pref_sc_pp_frequency)
        }

        @JvmStatic
        fun loadFromSharedPrefs(): PromotedPostPlacement {
            val prefs = ImgurApplication.component().sharedPrefs()

            val enabled = prefs.getBoolean(enabledPref, false)
            val swipesBeforeFirstPP = prefs.getInt(relativePlacementPref, DEFAULT_RELATIVE_PLACEMENT)
            val frequency = prefs.getInt(frequencyPref, DEFAULT_FREQUENCY)
            // Copies each stored set into a new ArrayList, so the result never shares a set the
            // preferences returned. Missing keys give empty lists rather than null.
            val filteredTopics = ArrayList(prefs.getStringSet(filteredTopicsPref, HashSet())!!)

            val filteredGallerySortUser = ArrayList(prefs.getStringSet(filteredGalleryUserPref, HashSet())!!)
            val filteredGallerySortHot = ArrayList(prefs.getStringSet(filteredGalleryHotPref, HashSet())!!)

            return PromotedPostPlacement(
                enabled, swipesBeforeFirstPP, frequency,
                filteredTopics, filteredGallerySortUser, filteredGallerySortHot
            )
        }
    }
}
