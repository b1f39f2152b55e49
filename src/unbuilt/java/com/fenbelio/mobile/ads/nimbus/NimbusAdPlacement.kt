/*
 * Holds a placement's enabled flag, frequency, initial offset and per-sort string lists, and
 * round-trips them through SharedPreferences. The secondary constructor copies a
 * NimbusAdPlacementResponse field by field. save writes the values under keys read from string
 * resources, and loadFromSharedPrefs reads the same keys back, using false, -1 and -1 when a key
 * is absent. resetData saves an instance built from those defaults and a default
 * FilteredGallerySort.
 */
package com.fenbelio.mobile.ads.nimbus

import android.content.SharedPreferences
import android.content.res.Resources

import com.google.android.gms.common.util.g_2
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.model.FilteredGallerySort
import com.fenbelio.mobile.serverconfig.api.NimbusAdPlacementResponse

/**
 * Represents the model to use with the Nimbus SDK
 * @param gallerySorts FilteredGallerySort data containing the usersub and hot sorts to show in filtered gallery
 */
data class NimbusAdPlacement(
    val enabled: Boolean,
    val frequency: Int,
    val initialOffset: Int,
    val gallerySorts: FilteredGallerySort
) {

    /**
     * Each instance resolves its preference keys from resources when it is constructed, so
     * building one needs the application component to be ready; the companion resolves the same
     * keys from the Resources passed in.
     */
    private val enabledPref: String =
        ImgurApplication.component().resources().getString(R.string.pref_nimbus_enabled)
    private val frequencyPref =
        ImgurApplication.component().resources().getString(R.string.pref_nimbus_frequency)
    private val offsetPref =
        ImgurApplication.component().resources().getString(R.string.pref_nimbus_offset)
    private val filteredGalleryUserPref =
        ImgurApplication.component().resources().getString(R.string.pref_nimbus_filtered_gallery_sort_user)
    private val filteredGalleryHotPref =
        ImgurApplication.component().resources().getString(R.string.pref_nimbus_filtered_gallery_sort_hot)

    constructor(response: NimbusAdPlacementResponse) : this(
        response.enabled,
        response.frequency,
        response.initialOffset,
        response.filteredGallerySorts
    )

    /**
     * Each sort list is stored as a HashSet copy, so its order and duplicates are not kept; when
     * g_2.a returns true for a list, that key is removed instead of written.
     */
    fun save() {
        val prefs = ImgurApplication.component().sharedPrefs()
        val editor = prefs.edit()
            .putBoolean(enabledPref, enabled)
            .putInt(frequencyPref, frequency)
            .putInt(offsetPref, initialOffset)

        if (!g_2.a(gallerySorts.user)) {
            editor.putStringSet(filteredGalleryUserPref, HashSet(gallerySorts.user))
        } else {
            editor.remove(filteredGalleryUserPref).apply()
        }

        if (!g_2.a(gallerySorts.hot)) {
            editor.putStringSet(filteredGalleryHotPref, HashSet(gallerySorts.hot))
        } else {
            editor.remove(filteredGalleryHotPref)
        }

        editor.apply()
    }

    companion object {
        private const val enabledDefault = false
        /**
         * -1 marks frequency and offset as unset: loadFromSharedPrefs returns it for a missing
         * key, and resetData writes it back.
         */
        private const val frequencyDefault = -1
        private const val offsetDefault = -1

        //TODO use dependency injection to obtain the resources and sharedPrefs
        fun loadFromSharedPrefs(prefs: SharedPreferences, res: Resources): NimbusAdPlacement {

            val enabledPref = res.getString(R.string.pref_nimbus_enabled)
            val frequencyPref = res.getString(R.string.pref_nimbus_frequency)
            val offsetPref = res.getString(R.string.pref_nimbus_offset)
            val filteredGalleryUserPref =
                res.getString(R.string.pref_nimbus_filtered_gallery_sort_user)
            val filteredGalleryHotPref =
                res.getString(R.string.pref_nimbus_filtered_gallery_sort_hot)

            // Missing keys fall back to an empty HashSet, so both lists come out empty rather than
            // null; because the values were saved as sets, list order is whatever the set yields.
            val userSort = FilteredGallerySort(
                ArrayList(prefs.getStringSet(filteredGalleryUserPref, HashSet())),
                ArrayList(prefs.getStringSet(filteredGalleryHotPref, HashSet()))
            )

            return NimbusAdPlacement(
                prefs.getBoolean(enabledPref, enabledDefault),
                prefs.getInt(frequencyPref, frequencyDefault),
                prefs.getInt(offsetPref, offsetDefault),
                userSort
            )
        }

        @JvmStatic
        fun resetData() {
            // Goes through save, so whether the sort keys are removed or written depends on what
            // g_2.a returns for the default FilteredGallerySort lists.
            NimbusAdPlacement(
                enabledDefault,
                frequencyDefault,
                offsetDefault,
                FilteredGallerySort()
            ).save()
        }
    }
}
