/*
 * Shows a single mature-content switch and passes each change to SettingsViewModel as a string.
 * The view model comes from the same back-stack-scoped delegate and class that
 * SettingsDestinationFragment uses, and that fragment refreshes the flag for logged-in users. The
 * toolbar is retitled in onStart when the parent is SettingsDestinationFragment.
 */
package com.fenbelio.mobile.destinations.settings.presentation.preferences

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.google.android.gms.common.annotation.KeepName
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import com.fenbelio.mobile.destinations.settings.viewmodel.SettingsViewModel
import org.koin.core.component.KoinComponent

@KeepName
class MatureToggleFragment : PreferenceFragmentCompat(), KoinComponent {

    private val viewModel: SettingsViewModel by BackStackScopeViewModel(SettingsViewModel::class)
    /**
     * Forwards changes of the mature content preference to the view model.
     */
    private val sBindPreferenceSummaryToValueListener = Preference.OnPreferenceChangeListener { preference, value ->
        val stringValue = value.toString()
        // The key check limits forwarding to the mature switch; the switch's Boolean arrives as
        // "true" or "false" via toString, so turning it on sends "true".
        if (preference.context.getString(R.string.setting_key_mature) == preference.key) {
            viewModel.updateMatureContentFlag(stringValue)
        }
        // The change is always accepted, so the switch stores its new value whatever the view
        // model does with it.
        true
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_mature_toggle, rootKey)
        // If the XML has no preference with this key, no listener is attached and changes are not
        // forwarded.
        findPreference<SwitchPreferenceCompat>(getString(R.string.setting_key_mature))?.apply {
            onPreferenceChangeListener = sBindPreferenceSummaryToValueListener
        }
    }

    override fun onStart() {
        super.onStart()
        val parentFrag = parentFragment
        if (parentFrag is SettingsDestinationFragment) {
            // Reapplied on every start, so returning to this screen puts its title back.
            parentFrag.setupTitle(R.string.mature_settings_acc_label)
        }
    }
}
