/*
 * Moves native interstitial settings between a server placement response, in-memory values and
 * SharedPreferences, using resource-string keys that both save and loadFromSharedPrefs resolve.
 * Every instance looks those keys up through ImgurApplication.component() in init, so the
 * component must exist before any instance is constructed.
 */
package com.fenbelio.mobile.ads.nativeiterstitial

import android.content.SharedPreferences
import android.content.res.Resources
import com.google.android.gms.common.util.CollectionUtils
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.model.FilteredGallerySort
import com.fenbelio.mobile.serverconfig.api.NativeInterstitialPlacementResponse

/**
 * Class that keeps track of settings related to the native interstitials
 */
data class NativeInterstitialSettings(
    val enabled: Boolean,
    val frequency: Int,
    val initialOffset: Int,
    val gallerySorts: FilteredGallerySort
) {

    /**
     * The keys are declared in the body, not the primary constructor, so they stay out of equals,
     * hashCode, toString and copy.
     */
    private val enabledPref: String
    private val frequencyPref: String
    private val offsetPref: String
    private val filteredGalleryUserPref: String
    private val filteredGalleryHotPref: String

    init {
        val res = ImgurApplication.component().resources()
        enabledPref = res.getString(R.string.pref_ni_enabled)
        frequencyPref = res.getString(R.string.pref_ni_frequency)
        offsetPref = res.getString(R.string.pref_ni_offset)
        filteredGalleryUserPref = res.getString(R.string.pref_ni_filtered_gallery_sort_user)
        filteredGalleryHotPref = res.getString(R.string.pref_ni_filtered_gallery_sort_hot)
    }

    constructor(response: NativeInterstitialPlacementResponse) : this(
        response.enabled,
        response.frequency,
        response.initialOffset,
        response.filteredGallerySorts
    )

    /**
     * Writes these settings to the shared preferences. Empty gallery sort lists are removed.
     */
    fun save() = with(ImgurApplication.component().sharedPrefs().edit()) {

        putBoolean(enabledPref, enabled)
        putInt(frequencyPref, frequency)
        putInt(offsetPref, initialOffset)
        if (!CollectionUtils.isEmpty(gallerySorts.user)) {
            // String sets drop duplicates and order, so a user list of a, a, b is stored, and
            // later loaded back, as a and b in any order.
            putStringSet(filteredGalleryUserPref, HashSet(gallerySorts.user))
        } else {
            remove(filteredGalleryUserPref)
        }

        if (!CollectionUtils.isEmpty(gallerySorts.hot)) {
            putStringSet(filteredGalleryHotPref, HashSet(gallerySorts.hot))
        } else {
            remove(filteredGalleryHotPref)
        }

        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting any failure.
        apply()
    }

    companion object {

        /**
         * These are returned when a key is missing; resetData writes the same enabled, frequency
         * and offset values, so a reset and an absent key read back alike.
         */
        private const val enabledDefault = false
        private const val frequencyDefault = -1
        private const val offsetDefault = -1

        /**
         * Resets all stored values to their defaults.
         */
        @JvmStatic
        fun resetData() = NativeInterstitialSettings(
            false,
            -1,
            -1,
            FilteredGallerySort()
        ).save()

        /**
         * Resolves the keys from the given Resources, though init still resolves its own copies
         * through the component.
         */
        fun loadFromSharedPrefs(prefs: SharedPreferences, res: Resources): NativeInterstitialSettings {
            val enabledPref = res.getString(R.string.pref_ni_enabled)
            val frequencyPref = res.getString(R.string.pref_ni_frequency)
            val offsetPref = res.getString(R.string.pref_ni_offset)
            val filteredGalleryUserPref = res.getString(R.string.pref_ni_filtered_gallery_sort_user)
            val filteredGalleryHotPref = res.getString(R.string.pref_ni_filtered_gallery_sort_hot)

            // A missing sort key yields the empty HashSet default, so the !! does not throw and
            // that list comes back empty.
            return NativeInterstitialSettings(
                prefs.getBoolean(enabledPref, enabledDefault),
                prefs.getInt(frequencyPref, frequencyDefault),
                prefs.getInt(offsetPref, offsetDefault),
                FilteredGallerySort(
                    ArrayList(prefs.getStringSet(filteredGalleryUserPref, HashSet())!!),
                    ArrayList(prefs.getStringSet(filteredGalleryHotPref, HashSet())!!)
                )
            )
        }

    }

}
