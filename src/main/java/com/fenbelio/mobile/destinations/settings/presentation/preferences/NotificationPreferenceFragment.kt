/*
 * Builds the push-notification settings screen from an XML resource and sends each toggle to
 * UserRepository. onCreatePreferences finds six preferences by string-resource key and gives each
 * the same change listener. When nobody is logged in it removes four of them, leaving only the
 * message and group-post toggles. The listener maps the changed key back to its resource id and
 * calls updateNotificationPreference. That method runs updatePushPreferences on an IO coroutine
 * and logs the result. onStart sets the parent settings fragment's title.
 */
package com.fenbelio.mobile.destinations.settings.presentation.preferences

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.gms.common.annotation.KeepName
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.core.user.data.repository.UserRepository
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

@KeepName
class NotificationPreferenceFragment : PreferenceFragmentCompat() {

    private val userRepository: UserRepository by inject()
    /**
     * A non-Boolean value, or a key that matches none of the six branches, sends nothing but is
     * still accepted. Keys are resolved through the application context, so this works without the
     * fragment's own context.
     */
    private val sNotifPrefListener =
        Preference.OnPreferenceChangeListener { preference, newValue ->
            if (newValue is Boolean) {
                val context = ImgurApplication.getAppContext()
                // Each branch compares the key string with a resource string. For example, turning
                // the mention switch off calls
                // updateNotificationPreference(R.string.mention_push_settings_key, false).
                when (preference.key) {
                    context.getString(R.string.message_push_settings_key) -> {
                        updateNotificationPreference(
                            attributeKey = R.string.message_push_settings_key,
                            isEnabled = newValue
                        )
                    }

                    context.getString(R.string.mention_push_settings_key) -> {
                        updateNotificationPreference(
                            attributeKey = R.string.mention_push_settings_key,
                            isEnabled = newValue
                        )
                    }

                    context.getString(R.string.group_invite_push_settings_key) -> {
                        updateNotificationPreference(
                            attributeKey = R.string.group_invite_push_settings_key,
                            isEnabled = newValue
                        )
                    }

                    context.getString(R.string.group_post_push_settings_key) -> {
                        updateNotificationPreference(
                            attributeKey = R.string.group_post_push_settings_key,
                            isEnabled = newValue
                        )
                    }

                    context.getString(R.string.facebook_contact_push_settings_key) -> {
                        updateNotificationPreference(
                            attributeKey = R.string.facebook_contact_push_settings_key,
                            isEnabled = newValue
                        )
                    }

                    context.getString(R.string.follower_id_push_settings_key) -> {
                        updateNotificationPreference(
                            attributeKey = R.string.follower_id_push_settings_key,
                            isEnabled = newValue
                        )
                    }
                }
            }
            // The change is accepted at once, before the repository call finishes and whatever its
            // result.
            true
        }

    @Suppress("CheckResult")
    private fun updateNotificationPreference(attributeKey: Int, isEnabled: Boolean) {
        // A new scope is made for each call and is not tied to the fragment's lifecycle, so the
        // request keeps running after the screen closes.
        CoroutineScope(Dispatchers.IO).launch {
            // The map key is the integer resource id, not the preference's key string. Each toggle
            // sends its own one-entry map.
            val result = userRepository.updatePushPreferences(
                mapOf(
                    attributeKey to isEnabled
                )
            )
            Timber.d("updateNotificationPreference attributeKey: $attributeKey : $isEnabled result: $result")
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_notifications, rootKey)
        val messageNotifPref =
            findPreference<Preference>(getString(R.string.message_push_settings_key))
        val mentionNotifPref =
            findPreference<Preference>(getString(R.string.mention_push_settings_key))
        val newFollowerNotifPref =
            findPreference<Preference>(getString(R.string.follower_id_push_settings_key))
        val groupPostNotifPref =
            findPreference<Preference>(getString(R.string.group_post_push_settings_key))
        val groupInviteNotifPref =
            findPreference<Preference>(getString(R.string.group_invite_push_settings_key))
        val facebookFriendJoinImgurNotifPref =
            findPreference<Preference>(getString(R.string.facebook_contact_push_settings_key))
        // One listener instance serves all six preferences; its when-block tells them apart by
        // key.
        messageNotifPref?.onPreferenceChangeListener = sNotifPrefListener
        mentionNotifPref?.onPreferenceChangeListener = sNotifPrefListener
        newFollowerNotifPref?.onPreferenceChangeListener = sNotifPrefListener
        groupPostNotifPref?.onPreferenceChangeListener = sNotifPrefListener
        groupInviteNotifPref?.onPreferenceChangeListener = sNotifPrefListener
        facebookFriendJoinImgurNotifPref?.onPreferenceChangeListener = sNotifPrefListener
        // Logged-out users lose the mention, follower, Facebook-contact and group-invite toggles.
        // Their listeners were attached above but can no longer fire.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn) {
            // non-user preference
            if (mentionNotifPref != null) {
                preferenceScreen.removePreference(mentionNotifPref)
            }
            if (newFollowerNotifPref != null) {
                preferenceScreen.removePreference(newFollowerNotifPref)
            }
            if (facebookFriendJoinImgurNotifPref != null) {
                preferenceScreen.removePreference(facebookFriendJoinImgurNotifPref)
            }
            if (groupInviteNotifPref != null) {
                preferenceScreen.removePreference(groupInviteNotifPref)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val parentFrag = parentFragment
        // The title is set only when the parent is a SettingsDestinationFragment; any other host
        // leaves it unchanged.
        if (parentFrag is SettingsDestinationFragment) {
            parentFrag.setupTitle(R.string.notifications)
        }
    }
}
