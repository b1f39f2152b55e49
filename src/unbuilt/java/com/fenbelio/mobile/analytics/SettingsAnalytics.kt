/*
 * Reports settings and account actions to Amplitude under the "Settings" category, with event
 * names drawn from EventName. Most trackers put their arguments in a HashMap, convert it to a
 * JSONObject and log it. trackOpened and trackPasswordChanged send the event name alone. Avatar
 * and cover photo changes share one private helper that differs only in the event it is given.
 * Nothing is stored between calls, so each tracker stands on its own.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import org.json.JSONObject

class SettingsAnalytics {

    /**
     * Each value is the literal event name that is logged, so changing a string changes what
     * Amplitude receives.
     */
    enum class EventName(val value: String) {
        OPENED("Opened"),
        ACCOUNT_SIGNED_OUT("Account Signed Out"),
        PROFILE_EDITED("Profile Edited"),
        AVATAR_CHANGED("Avatar Changed"),
        COVER_PHOTO_CHANGED("Cover Photo Changed"),
        PASSWORD_CHANGED("Password Changed"),
        ACCOUNT_DELETED("Account Deleted"),
        MUTE_LIST_EDITED("Mute List Edited"),
        TARGETING_CONSENT_CHANGED("Targeting Consent Changed");
    }

    companion object {
        private const val NAME = "Settings"

        private const val KEY_BIO_CHANGED = "Bio Changed"
        private const val KEY_CURRENT_ACCOUNT = "Current Account"
        private const val KEY_EMAIL_CHANGED = "Email Changed"
        private const val KEY_IDENTIFIER = "Identifier"
        private const val KEY_PHOTOS_DELETED = "Photos Deleted"
        private const val KEY_REMOVED_COUNT = "Removed Count"
        private const val KEY_USERNAME_CHANGED = "Username Changed"
        private const val KEY_VALUE = "Value"

        private const val VALUE_GRANTED = "Granted"
        private const val VALUE_REVOKED = "Revoked"

        @JvmStatic
        fun trackAccountDeleted(photosDeleted: Boolean) {
            val data = HashMap<String, Any?>().apply{
                put(KEY_PHOTOS_DELETED, photosDeleted)
            }
            ImgurApplication.component().amplitude().logEvent(NAME, EventName.ACCOUNT_DELETED.value, JSONObject(data))
        }

        @JvmStatic
        fun trackAccountSignedOut(currentAccount: Boolean) {
            val data = HashMap<String, Any?>().apply{
                put(KEY_CURRENT_ACCOUNT, currentAccount)
            }
            ImgurApplication.component().amplitude().logEvent(NAME, EventName.ACCOUNT_SIGNED_OUT.value, JSONObject(data))
        }

        @JvmStatic
        fun trackAvatarChanged(defaultName: String) {
            trackChangeImage(EventName.AVATAR_CHANGED, defaultName)
        }

        @JvmStatic
        fun trackCoverPhotoChanged(defaultName: String) {
            trackChangeImage(EventName.COVER_PHOTO_CHANGED, defaultName)
        }

        @JvmStatic
        fun trackMuteListEdited(removedCount: Int) {
            // Only exactly zero is skipped. Any other count, a negative one included, is still
            // logged; for example, removedCount = 3 sends Removed Count 3.
            if (removedCount == 0) {
                // Nothing was removed
                return
            }

            val data = HashMap<String, Any?>().apply{
                put(KEY_REMOVED_COUNT, removedCount)
            }
            ImgurApplication.component().amplitude().logEvent(NAME, EventName.MUTE_LIST_EDITED.value, JSONObject(data))
        }

        @JvmStatic
        fun trackOpened() {
            // No properties object is passed for Opened, so the two-argument logEvent form is used
            // here and in trackPasswordChanged.
            ImgurApplication.component().amplitude().logEvent(NAME, EventName.OPENED.value)
        }

        @JvmStatic
        fun trackPasswordChanged() {
            ImgurApplication.component().amplitude().logEvent(NAME, EventName.PASSWORD_CHANGED.value)
        }

        @JvmStatic
        fun trackProfileEdited(bioChanged: Boolean, usernameChanged: Boolean, emailChanged: Boolean) {
            // All three flags are sent on every call, so false values are logged too rather than
            // omitted.
            val data = HashMap<String, Any?>().apply{
                put(KEY_BIO_CHANGED, bioChanged)
                put(KEY_USERNAME_CHANGED, usernameChanged)
                put(KEY_EMAIL_CHANGED, emailChanged)
            }
            ImgurApplication.component().amplitude().logEvent(NAME, EventName.PROFILE_EDITED.value, JSONObject(data))
        }

        /**
         * @param revoked Whether the user has revoked consent.
         */
        @JvmStatic
        fun trackTargetingConsentChanged(revoked: Boolean) {
            // The Boolean is turned into a string value: revoked = true logs Value "Revoked", and
            // false logs "Granted".
            val data = HashMap<String, Any?>().apply{
                put(KEY_VALUE, if (revoked) VALUE_REVOKED else VALUE_GRANTED)
            }
            ImgurApplication.component().amplitude().logEvent(NAME, EventName.TARGETING_CONSENT_CHANGED.value, JSONObject(data))
        }

        /**
         * The public callers pass a non-null String, but this parameter accepts null, and whatever
         * arrives is stored as Identifier under the event named by name.value.
         */
        @JvmStatic
        private fun trackChangeImage(name: EventName, defaultName: String?) {
            val data = HashMap<String, Any?>().apply{
                put(KEY_IDENTIFIER, defaultName)
            }
            ImgurApplication.component().amplitude().logEvent(NAME, name.value, JSONObject(data))
        }
    }
}
