/*
 * Holds the settings that decide where promoted posts appear and stores them in SharedPreferences.
 * Instances come from a PromotedPostPlacementResponse or from loadFromSharedPrefs, and save writes
 * them back. Every preference key is resolved once from string resources, when the companion
 * object is first used. Save also copies the three scalar values into a second set of SC keys,
 * which loadFromSharedPrefs never reads.
 */
package com.fenbelio.mobile.engine.ads.promotedpost

import com.google.android.gms.common.util.g_2
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.PromotedPostPlacementResponse

data class PromotedPostPlacement(var enabled: Boolean, var swipesBeforeFirstPP: Int, var frequency: Int, var filteredTopics: MutableList<String>?, var filteredGallerySortUser: MutableList<String>?, var filteredGallerySortHot: MutableList<String>?) {

    /**
     * Topics are copied into a new ArrayList. The two sort lists are passed through unchanged and
     * are null when the response has no filteredGallerySorts.
     */
    constructor(response: PromotedPostPlacementResponse) : this(
            response.enabled,
            response.swipesBeforeFirstPP,
            response.frequency,
            ArrayList<String>(response.filteredTopics),
            response.filteredGallerySorts?.user,
            response.filteredGallerySorts?.hot
    )

    /**
     * Writes through several editors, and each one is applied separately. The scalars and topics
     * are stored before the sort lists are written or removed.
     */
    fun save() {
        val prefs = ImgurApplication.component().sharedPrefs()
        val p = prefs.edit()
                .putBoolean(enabledPref, enabled)
                .putBoolean(enabledSCPref, enabled)
                .putInt(relativePlacementPref, swipesBeforeFirstPP)
                .putInt(relativePlacementSCPref, swipesBeforeFirstPP)
                .putInt(frequencyPref, frequency)
                .putInt(frequencySCPref, frequency)

        // filteredTopics must be non-null here; otherwise !! throws, and none of the values put
        // into p is applied.
        p.putStringSet(filteredTopicsPref, HashSet<String>(filteredTopics!!)).apply()

        // When g_2.a returns false, the list is stored as a HashSet, which drops order and
        // duplicates. Otherwise the key is removed, and a later load gives an empty list.
        if (!g_2.a(filteredGallerySortUser)) {
            val q = prefs.edit()
            q.putStringSet(filteredGalleryUserPref, HashSet<String>(filteredGallerySortUser!!)).apply()
        } else {
            prefs.edit()
                    .remove(filteredGalleryUserPref)
                    .apply()
        }

        if (!g_2.a(filteredGallerySortHot)) {
            val r = prefs.edit()
            r.putStringSet(filteredGalleryHotPref, HashSet<String>(filteredGallerySortHot!!)).apply()
        } else {
            prefs.edit()
                    .remove(filteredGalleryHotPref)
                    .apply()
        }
    }

    /**
     * Replaces the generated data-class toString with a format that puts each field on its own
     * line.
     */
    override fun toString(): String {
        return "PromotedPostPlacement{" +
                "\n\tenabled=" + enabled +
                ",\n\tswipesBeforeFirstPP=" + swipesBeforeFirstPP +
                ",\n\tfrequency=" + frequency +
                ",\n\tfilteredTopics=" + filteredTopics +
                ",\n\tfilteredGallerySortUser=" + filteredGallerySortUser +
                ",\n\tfilteredGallerySortHot=" + filteredGallerySortHot +
                "}"
    }

    companion object {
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

        /**
         * Reads only the primary keys and ignores the SC copies. With nothing stored, it returns
         * disabled, 2 swipes, frequency 10 and three empty lists. Each getStringSet call is given
         * a non-null default, which the !! relies on.
         */
        @JvmStatic
        fun loadFromSharedPrefs(): PromotedPostPlacement {
            val prefs = ImgurApplication.component().sharedPrefs()
            return PromotedPostPlacement(
                    prefs.getBoolean(PromotedPostPlacement.enabledPref, false),
                    prefs.getInt(PromotedPostPlacement.relativePlacementPref, DEFAULT_RELATIVE_PLACEMENT),
                    prefs.getInt(PromotedPostPlacement.frequencyPref, DEFAULT_FREQUENCY),
                    ArrayList<String>(prefs.getStringSet(PromotedPostPlacement.filteredTopicsPref, HashSet<String>())!!),
                    ArrayList<String>(prefs.getStringSet(PromotedPostPlacement.filteredGalleryUserPref, HashSet<String>())!!),
                    ArrayList<String>(prefs.getStringSet(PromotedPostPlacement.filteredGalleryHotPref, HashSet<String>())!!)
            )
        }

        init {
            // Runs on first access to the companion, so the application component must already
            // provide resources by then.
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
    }
}
