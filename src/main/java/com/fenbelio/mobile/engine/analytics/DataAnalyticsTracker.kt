/*
 * Wraps a Mixpanel client, built from the application's token, that turns a category and type pair
 * into one event name and passes event and people properties on to it. Super properties registered
 * on the client go out with each tracked event. The constructor registers the platform and
 * signed-in values, and setUserId keeps signed-in in step with the identity. onUserIdentified runs
 * the per-user setters in a fixed order and ends by re-applying the ad UID, which must already be
 * a registered super property.
 */
package com.fenbelio.mobile.engine.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import android.app.Application
import com.fenbelio.mobile.R
import org.json.JSONException
import org.json.JSONObject

// region Keys
private const val AD_UID_KEY = "assembly_uid"
private const val DEVICE_ID_KEY = "Custom Device ID"
private const val GALLERY_LAYOUT_USER_PROPERTY = "Gallery Layout"
private const val NOTIFICATION_KEY = "Notification Permission"
private const val PLATFORM_KEY = "imgur_platform"
private const val PLATFORM_VALUE = "android"
private const val SESSION_COUNT_KEY = "Session Count"
private const val SIGNED_IN_KEY = "signed_in"
// endregion
// region property keys
const val BLOCKED_USERS_COUNT_PROPERTY = "blocked_user_count"
const val SHOW_MATURE_PROPERTY = "Show Mature"
const val TAG_COUNT_PROPERTY = "Tag Follow Count"
// endregion

class DataAnalyticsTracker(app: Application) {
    /**
     * The signed-in super property starts from people.isIdentified here, so events sent before any
     * setUserId call already carry it.
     */
    private val mixpanelClient = MixpanelAPI.getInstance(app.applicationContext, app.getString(R.string.mixpanel_token),false).apply {
        registerSuperPropertiesMap(mapOf(PLATFORM_KEY to PLATFORM_VALUE))
        registerSuperPropertiesMap(mapOf(SIGNED_IN_KEY to people.isIdentified))
    }

    @JvmOverloads
    fun logEvent(
        category: String,
        eventType: String? = null,
        eventProperties: JSONObject? = null
    ) {
        // For example, ("Creation", "Began") gives "Creation - Began", while ("Creation", null)
        // gives plain "Creation".
        val eventName = if (eventType != null) {
            createEventName(category, eventType)
        } else {
            category
        }
        trackEvent(eventName, eventProperties)
    }

    private fun createEventName(category: String, eventType: String): String =
        String.format("%s - %s", category, eventType)

    private fun setUserProperties(userProperties: JSONObject?) {
        mixpanelClient.people.set(userProperties)
    }

    private fun trackEvent(eventName: String, eventProperties: JSONObject? = null) {
        mixpanelClient.track(eventName, eventProperties)
    }

    /**
     * Unlike logEvent, this method needs an event type, so its name always has the "Category -
     * Type" form.
     */
    fun logEventWithUserProperties(
        category: String,
        eventType: String,
        eventProperties: JSONObject?,
        userProperties: JSONObject?
    ) {
        val eventName = createEventName(category, eventType)
        // The people properties are written before the event is tracked.
        setUserProperties(userProperties)
        trackEvent(eventName, eventProperties)
    }

    /**
     * Returns an empty string rather than null when the device ID is absent or stored as JSON
     * null, because isNull is true in both cases.
     */
    fun getDeviceId(): String = mixpanelClient.superProperties.let { if (it.isNull(DEVICE_ID_KEY)) "" else it.getString(DEVICE_ID_KEY) }

    /**
     * The value is moved off the older "Ad UID" key: that key is removed from both the people and
     * the super properties, and the value is then written under AD_UID_KEY in both.
     */
    fun setAdUID(uid: String) {
        mixpanelClient.people.unset("Ad UID")
        setUserProperty(AD_UID_KEY, uid)
        mixpanelClient.unregisterSuperProperty("Ad UID")
        mixpanelClient.registerSuperPropertiesMap(mapOf(AD_UID_KEY to uid))
    }

    fun setDeviceId(deviceId: String?) {
        mixpanelClient.registerSuperPropertiesMap(mapOf(DEVICE_ID_KEY to deviceId))
    }

    fun setEmeraldSubscribed(value: Boolean) {
        setUserProperty("Emerald Subscribed", value)
    }

    fun setNotificationStatus(enabled: Boolean) {
        val permission = if (enabled) "authorized" else "denied"
        setUserProperty(NOTIFICATION_KEY, permission)
        // When people.isIdentified is true the key is passed to unregisterSuperProperty instead of registering the value;
        // setSessionCount follows the same branch.
        if (!mixpanelClient.people.isIdentified) {
            mixpanelClient.registerSuperPropertiesMap(mapOf(NOTIFICATION_KEY to permission))
        } else {
            mixpanelClient.unregisterSuperProperty(NOTIFICATION_KEY)
        }
    }

    fun setSessionCount(count: Int) {
        // The count is always set on the people profile, whatever branch follows.
        setUserProperty(SESSION_COUNT_KEY, count)
        if (!mixpanelClient.people.isIdentified) {
            mixpanelClient.registerSuperPropertiesMap(mapOf(SESSION_COUNT_KEY to count))
        } else {
            mixpanelClient.unregisterSuperProperty(SESSION_COUNT_KEY)
        }
    }

    /**
     * getString throws JSONException when no ad UID super property exists, so setAdUID must have
     * run at least once before this method is called.
     */
    @Throws(JSONException::class)
    fun onUserIdentified(
        userId: String?,
        isSubscribed: Boolean,
        showMature: Boolean,
        pushNotificationsEnabled: Boolean,
        sessionCount: Int
    ) {
        setUserId(userId)
        setEmeraldSubscribed(isSubscribed)
        setUserProperty(SHOW_MATURE_PROPERTY, showMature)
        setNotificationStatus(pushNotificationsEnabled)
        setSessionCount(sessionCount)
        // The ad UID is read back from the super properties and applied again after the identity change.
        val adUid = mixpanelClient.superProperties.getString(AD_UID_KEY)
        setAdUID(adUid)
    }

    fun setUserId(id: String?) {
        if (id == null) {
            // The properties of the super properties are copied through their JSON text before reset() and registered
            // again afterwards, so the copy is taken before reset() runs.
            val mixpanel = mixpanelClient.superProperties
            val mixpanelProps = JSONObject(mixpanel.toString())
            mixpanelClient.reset()
            mixpanelClient.registerSuperProperties(mixpanelProps)
            // Gallery layout is dropped from the super properties on sign-out, but from the people
            // properties on sign-in.
            mixpanelClient.unregisterSuperProperty(GALLERY_LAYOUT_USER_PROPERTY)
        } else {
            mixpanelClient.identify(id)
            mixpanelClient.people.unset(GALLERY_LAYOUT_USER_PROPERTY)
        }
        // Runs after both branches, so the signed-in value always matches people.isIdentified after the
        // change.
        mixpanelClient.registerSuperPropertiesMap(mapOf(SIGNED_IN_KEY to mixpanelClient.people.isIdentified))
    }

    /**
     * Sends a single key and value through the same people.set path as the bulk user properties.
     */
    fun setUserProperty(key: String, value: Any) {
        val map: MutableMap<String, Any> = hashMapOf(key to value)
        val jsonObject = JSONObject(map)
        setUserProperties(jsonObject)
    }
}
