/*
 * Holds the placement settings for Nimbus ads and moves them between a server response, this
 * object and SharedPreferences. A placement is built from a NimbusAdPlacementResponse or rebuilt
 * by loadFromSharedPrefs, then stored with save. Save uses preference keys that each instance
 * looks up from string resources in its init block. resetData overwrites the stored values with
 * the companion defaults.
 */
package com.fenbelio.mobile.engine.ads.nimbus

import android.content.SharedPreferences
import android.content.res.Resources

import com.google.android.gms.common.util.g_2
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.FilteredGallerySort
import com.fenbelio.mobile.engine.configuration.serverconfig.api.NimbusAdPlacementResponse

/**
 * Only the four constructor values take part in the generated equals, hashCode and copy, so the
 * key strings declared in the body are left out of them.
 */
data class NimbusAdPlacement(val enabled: Boolean, val frequency: Int, val initialOffset: Int, val gallerySorts: FilteredGallerySort){

    private val enabledPref: String
    private val frequencyPref: String
    private val offsetPref: String
    private val filteredGalleryUserPref: String
    private val filteredGalleryHotPref: String

    constructor(response: NimbusAdPlacementResponse) : this(
            response.enabled,
            response.frequency,
            response.initialOffset,
            response.filteredGallerySorts
    )

    /**
     * Puts the three scalar values and both sort lists into one editor. The lists are stored as
     * HashSets, so order and duplicates are lost: user ["b","a","a"] is stored as {"a","b"}.
     */
    fun save() {
        val editor =
                ImgurApplication.component().sharedPrefs().edit()
                .putBoolean(enabledPref, enabled)
                .putInt(frequencyPref, frequency)
                .putInt(offsetPref, initialOffset)

        // When g_2.a returns false for the list, its set is written; otherwise the key is removed,
        // and a later load falls back to an empty list.
        if (!g_2.a(gallerySorts.user)) {
            editor.putStringSet(filteredGalleryUserPref, HashSet<String>(gallerySorts.user))
        } else {
            editor
                    .remove(filteredGalleryUserPref)
                    .apply()
        }

        if (!g_2.a(gallerySorts.hot)) {
            editor.putStringSet(filteredGalleryHotPref, HashSet<String>(gallerySorts.hot))
        } else {
            editor
                    .remove(filteredGalleryHotPref)
        }

        editor.apply()
    }

    companion object {
        /**
         * Resolves the same five keys as init, using the given Resources. Entries that are absent
         * give false, -1, -1 and empty lists. A null set from getStringSet also becomes an empty
         * list.
         */
        fun loadFromSharedPrefs(prefs: SharedPreferences, res: Resources): NimbusAdPlacement {
            val enabledPref : String = res.getString(R.string.pref_nimbus_enabled)
            val frequencyPref : String = res.getString(R.string.pref_nimbus_frequency)
            val offsetPref : String = res.getString(R.string.pref_nimbus_offset)
            val filteredGalleryUserPref : String = res.getString(R.string.pref_nimbus_filtered_gallery_sort_user)
            val filteredGalleryHotPref : String = res.getString(R.string.pref_nimbus_filtered_gallery_sort_hot)
            return NimbusAdPlacement(
                    prefs.getBoolean(enabledPref, enabledDefault),
                    prefs.getInt(frequencyPref, frequencyDefault),
                    prefs.getInt(offsetPref, offsetDefault),
                    FilteredGallerySort(
                            prefs.getStringSet(filteredGalleryUserPref, HashSet<String>())?.toList() ?: listOf<String>(),
                            prefs.getStringSet(filteredGalleryHotPref, HashSet<String>())?.toList() ?: listOf<String>()
                    )
            )
        }

        @JvmStatic
        fun resetData() {
            // Stores a disabled placement with the -1 defaults and a FilteredGallerySort built
            // with no arguments, replacing whatever was stored.
            NimbusAdPlacement(false, frequencyDefault, offsetDefault, FilteredGallerySort()).save()
        }

        private val enabledDefault : Boolean = false
        private val frequencyDefault : Int = -1
        private val offsetDefault : Int = -1
    }

    init {
        // Runs for every instance, including those made by copy, so the application component must
        // be ready before any placement is constructed.
        val res: Resources = ImgurApplication.component().resources()
        enabledPref = res.getString(R.string.pref_nimbus_enabled)
        frequencyPref = res.getString(R.string.pref_nimbus_frequency)
        offsetPref = res.getString(R.string.pref_nimbus_offset)
        filteredGalleryUserPref = res.getString(R.string.pref_nimbus_filtered_gallery_sort_user)
        filteredGalleryHotPref = res.getString(R.string.pref_nimbus_filtered_gallery_sort_hot)
    }
}
