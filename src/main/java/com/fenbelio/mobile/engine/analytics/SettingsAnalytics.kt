/*
 * Settings screen events are sent to the tracker that Koin supplies, all under the shared category
 * in NAME, with each event name taken from the nested EventName enum. Every method resolves the
 * tracker again on each call, so Koin must be started before any of them runs. Methods that carry
 * extra data put it in a string-keyed map, which becomes the JSON properties. The avatar and cover
 * photo methods share one helper and differ only in the event name.
 */
package com.fenbelio.mobile.engine.analytics

import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object SettingsAnalytics: KoinComponent {
    private val NAME = "Settings"
    private val KEY_IDENTIFIER = "Identifier"
    private val KEY_PHOTOS_DELETED = "Photos Deleted"
    private val KEY_CURRENT_ACCOUNT = "Current Account"
    private val KEY_VALUE = "Value"
    private val VALUE_GRANTED = "Granted"
    private val VALUE_REVOKED = "Revoked"

    private val KEY_BIO_CHANGED = "Bio Changed"
    private val KEY_USERNAME_CHANGED = "Username Changed"
    private val KEY_EMAIL_CHANGED = "Email Changed"
    private val KEY_REMOVED_COUNT = "Removed Count"

    @JvmStatic
    fun trackOpened() {
        get<DataAnalyticsTracker>().logEvent(NAME, EventName.OPENED.value)
    }

    /**
     * All three flags are always sent together, so a change to only the bio still logs false under
     * the username and email keys.
     */
    @JvmStatic
    fun trackProfileEdited(
        isBioChanged: Boolean,
        isUserNameChanged: Boolean,
        isEmailChanged: Boolean
    ) {

        val map: MutableMap<String, Any> = hashMapOf()

        map[KEY_BIO_CHANGED] = isBioChanged
        map[KEY_USERNAME_CHANGED] = isUserNameChanged
        map[KEY_EMAIL_CHANGED] = isEmailChanged

        get<DataAnalyticsTracker>().logEvent(NAME, EventName.PROFILE_EDITED.value, JSONObject(map as Map<Any?, Any?>))
    }

    @JvmStatic
    fun trackAvatarChanged(defaultName: String) {
        trackChangeImage(EventName.AVATAR_CHANGED, defaultName)
    }

    @JvmStatic
    fun trackCoverPhotoChanged(defaultName: String) {
        trackChangeImage(EventName.COVER_PHOTO_CHANGED, defaultName)
    }

    /**
     * The name passed in is sent under the Identifier key, so trackCoverPhotoChanged("x") logs
     * Cover Photo Changed with Identifier "x".
     */
    @JvmStatic
    private fun trackChangeImage(event: EventName, defaultName: String) {
        val map: MutableMap<String, Any> = hashMapOf()

        map[KEY_IDENTIFIER] = defaultName

        get<DataAnalyticsTracker>().logEvent(NAME, event.value, JSONObject(map as Map<Any?, Any?>))
    }

    @JvmStatic
    fun trackPasswordChanged() {
        get<DataAnalyticsTracker>().logEvent(NAME, EventName.PASSWORD_CHANGED.value)
    }

    @JvmStatic
    fun trackAccountDeleted(isPhotosDeleted: Boolean) {
        val map: MutableMap<String, Any> = hashMapOf()

        map[KEY_PHOTOS_DELETED] = isPhotosDeleted

        get<DataAnalyticsTracker>().logEvent(NAME, EventName.ACCOUNT_DELETED.value, JSONObject(map as Map<Any?, Any?>))
    }

    @JvmStatic
    fun trackAccountSignedOut(isCurrentAccount: Boolean) {
        val map: MutableMap<String, Any> = hashMapOf()

        map[KEY_CURRENT_ACCOUNT] = isCurrentAccount

        get<DataAnalyticsTracker>().logEvent(NAME, EventName.ACCOUNT_SIGNED_OUT.value, JSONObject(map as Map<Any?, Any?>))
    }

    @JvmStatic
    fun trackTargetingConsentChanged(isRevokeConsent : Boolean) {
        val map: MutableMap<String, Any> = hashMapOf()
        // A true flag reports Revoked and false reports Granted, so callers pass whether consent
        // was withdrawn, not whether it is held.
        map[KEY_VALUE] = if (isRevokeConsent) VALUE_REVOKED else VALUE_GRANTED
        get<DataAnalyticsTracker>().logEvent(NAME, EventName.TARGETING_CONSENT_CHANGED.value, JSONObject(map as Map<Any?, Any?>))
    }

    @JvmStatic
    fun trackMuteListEdited(countDeletedFromMuteList: Int) {
        // A count of zero logs nothing; any other value, including a negative one, is sent
        // unchanged as Removed Count.
        if (countDeletedFromMuteList == 0) {
            return
        }
        val map: MutableMap<String, Any> = hashMapOf()
        map[KEY_REMOVED_COUNT] = countDeletedFromMuteList
        get<DataAnalyticsTracker>().logEvent(NAME, EventName.MUTE_LIST_EDITED.value, JSONObject(map as Map<Any?, Any?>))
    }

    /* ----------------- Events ----------------------*/
    enum class EventName(val value:String) {
        OPENED("Opened"),
        ACCOUNT_SIGNED_OUT("Account Signed Out"),
        PROFILE_EDITED("Profile Edited"),
        AVATAR_CHANGED("Avatar Changed"),
        COVER_PHOTO_CHANGED("Cover Photo Changed"),
        PASSWORD_CHANGED("Password Changed"),
        ACCOUNT_DELETED("Account Deleted"),
        MUTE_LIST_EDITED("Mute List Edited"),
        TARGETING_CONSENT_CHANGED("Targeting Consent Changed")
    }
}
