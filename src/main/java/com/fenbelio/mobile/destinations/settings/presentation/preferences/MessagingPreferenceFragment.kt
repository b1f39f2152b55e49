/*
 * Builds the messaging settings screen from an XML resource and keeps the light, vibrate and sound
 * switches enabled only while the message-notification switch is on. onCreatePreferences stores
 * the three dependent switches in fields and sets their starting state from MessagingHelper. It
 * then hooks the notification switch so every toggle passes through updateRelatedPrefs. onStart
 * titles the enclosing settings fragment.
 */
package com.fenbelio.mobile.destinations.settings.presentation.preferences

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import com.fenbelio.mobile.messaging.MessagingHelper

class MessagingPreferenceFragment : PreferenceFragmentCompat() {

    /**
     * Set in onCreatePreferences; if a key is missing from the XML the field stays null and
     * updateRelatedPrefs skips it.
     */
    var ledPref: SwitchPreferenceCompat? = null
    var vibPref: SwitchPreferenceCompat? = null
    var soundPref: SwitchPreferenceCompat? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_messaging, rootKey)
        ledPref = findPreference(getString(R.string.messaging_light_pref_key))
        vibPref = findPreference(getString(R.string.messaging_vibrate_pref_key))
        soundPref = findPreference(getString(R.string.messaging_sound_pref_key))
        val notificationsPref =
            findPreference<SwitchPreferenceCompat>(getString(R.string.messaging_notification_pref_key))
        // Starting state comes from MessagingHelper, not from the switch's own checked value.
        updateRelatedPrefs(MessagingHelper.isMessageNotificationEnabled())
        notificationsPref?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                updateRelatedPrefs(newValue as Boolean)
                // Returning true lets the switch store the new value.
                true
            }
    }

    override fun onStart() {
        super.onStart()
        val parentFrag = parentFragment
        if (parentFrag is SettingsDestinationFragment) {
            parentFrag.setupTitle(R.string.messaging)
        }
    }

    /**
     * Enables or disables all three dependent switches together, for example false greys out
     * light, vibrate and sound at once.
     */
    fun updateRelatedPrefs(isNotificationEnabled: Boolean) {
        ledPref?.isEnabled = isNotificationEnabled
        vibPref?.isEnabled = isNotificationEnabled
        soundPref?.isEnabled = isNotificationEnabled
    }
}
