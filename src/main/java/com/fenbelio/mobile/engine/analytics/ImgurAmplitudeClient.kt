/*
 * Wraps the default Amplitude instance from Amplitude.getInstance(), so every ImgurAmplitudeClient
 * shares one underlying client. The init block sets it up on construction. The event methods build
 * names in the "category - type" form. Identity and user-property methods write straight to that
 * shared client.
 */
package com.fenbelio.mobile.engine.analytics

import android.app.Application

import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AmplitudeExperimentSettings

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify

open class ImgurAmplitudeClient(app: Application) {

    private val amplitudeClient: AmplitudeClient = Amplitude.getInstance()

    /**
     * initialize with the API key runs first; the calls after it set the device id source,
     * foreground session tracking, a 60,000 ms minimum gap between sessions, and turn SDK logging
     * off.
     */
    init {
        val key = app.getString(R.string.amplitude_api_key)
        amplitudeClient.initialize(app, key)
        amplitudeClient.useAdvertisingIdForDeviceId()
        amplitudeClient.enableForegroundTracking(app)
        amplitudeClient.setMinTimeBetweenSessionsMillis(TimeUnit.MINUTES.toMillis(1))
        amplitudeClient.enableLogging(false)
    }

    @JvmOverloads
    fun logEvent(
        category: String,
        eventType: String? = null,
        eventProperties: JSONObject? = null,
        groups: JSONObject? = null
    ) {
        // With a type, logEvent("Banana", "Modal Opened") sends "Banana - Modal Opened"; with a
        // null type the category alone is the event name.
        val eventName = if (eventType != null) {
            createEventName(category, eventType)
        } else {
            category
        }

        amplitudeClient.logEvent(eventName, eventProperties, groups)
    }

    /**
     * Event names follow a [object] - [action] naming convention. Ex: travel - flight detail
     */
    private fun createEventName(event: String, type: String): String {
        return "%s - %s".format(event, type)
    }

    /**
     * Null ids from the SDK come back as an empty string, never null.
     */
    fun getDeviceId(): String  = amplitudeClient.deviceId.orEmpty()

    fun getUserId(): String = amplitudeClient.userId.orEmpty()

    /**
     * Every entry is set on one Identify, which is sent in a single call. For example, {"t1": "A"}
     * under "Experiment" sets "Experiment - t1" = "A". An empty map still sends an Identify with
     * nothing set.
     */
    fun logAbTests(category: String, abTests: Map<String, String>) {
        val identify = Identify()

        for (test in abTests) {
            val testId = test.key
            val variantName = test.value

            identify.set(createEventName(category, testId), variantName)
        }

        amplitudeClient.identify(identify)
    }

    fun logEventWithUserProperties(
        category: String,
        eventType: String,
        eventProperties: JSONObject?,
        userProperties: JSONObject?
    ) {
        val eventName = createEventName(category, eventType)

        // User properties are set before the event is logged.
        amplitudeClient.setUserProperties(userProperties)
        amplitudeClient.logEvent(eventName, eventProperties)
    }

    fun setDeviceId(deviceId: String?) {
        amplitudeClient.setDeviceId(deviceId)
    }

    /**
     * Records the flag as the "Emerald Subscribed" user property.
     */
    fun setEmeraldSubscribed(value: Boolean) {
        val properties = mapOf<String, Any>(
            "Emerald Subscribed" to value
        )
        amplitudeClient.setUserProperties(JSONObject(properties))
    }

    fun setExperiment(amplitudeExperiment: AmplitudeExperimentSettings) {
        // Nothing is sent when the name is null. The property key is "experiment-<name>", with no
        // spaces, unlike createEventName.
        amplitudeExperiment.name?.let { experiment ->
            // Log the experiment attribute to Amplitude as user property.
            val variant = amplitudeExperiment.variant
            val eventName = "experiment-$experiment"

            amplitudeClient.identify(Identify().set(eventName, variant))
        }
    }

    fun setUserId(id: String?) {
        amplitudeClient.setUserId(id)
    }

    /**
     * Sends a one-key JSONObject as user properties.
     */
    fun setUserProperty(key: String, value: Any) {
        amplitudeClient.setUserProperties(JSONObject(mapOf(key to value)))
    }
}
