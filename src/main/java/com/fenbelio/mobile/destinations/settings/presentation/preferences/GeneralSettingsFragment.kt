/*
 * Shows the general settings preferences and keeps the geo-notification switch in step with the
 * main push switch. The two are synced once when the preferences are created, and again on every
 * change of the push switch. The toolbar is retitled in onStart when hosted by
 * SettingsDestinationFragment.
 */
package com.fenbelio.mobile.destinations.settings.presentation.preferences

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.google.android.gms.common.annotation.KeepName
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment

@KeepName
class GeneralSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_general, rootKey)
        val geoNotificationKey =
            findPreference<SwitchPreferenceCompat>(getString(R.string.settings_key_push_geonotifications))
        // Turning push off unchecks the geo switch, and turning it on checks it again; returning
        // true lets the push value itself be saved.
        findPreference<SwitchPreferenceCompat>(getString(R.string.settings_key_push))
            ?.setOnPreferenceChangeListener { _, newValue ->
                if (newValue is Boolean) {
                    geoNotificationKey?.isChecked = newValue
                }
                true
            }
        // Reads the stored push value, defaulting to true when none is stored, and forces the geo
        // switch to match it each time the screen is built.
        val notificationsPreferenceValue =
            ImgurApplication.component().sharedPrefs()
                .getBoolean(ImgurApplication.component().resources().getString(R.string.settings_key_push), true)
        geoNotificationKey?.isChecked = notificationsPreferenceValue
    }

    override fun onStart() {
        super.onStart()
        val parentFrag = parentFragment
        if (parentFrag is SettingsDestinationFragment) {
            parentFrag.setupTitle(R.string.general_settings_acc_label)
        }
    }
}
