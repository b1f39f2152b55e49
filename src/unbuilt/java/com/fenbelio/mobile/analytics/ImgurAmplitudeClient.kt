/*
 * Holds one client object obtained once from a_2 and makes four setup calls on it in the
 * constructor, so every later method works on an already configured instance. Each event name is
 * built as the category, a spaced hyphen, then the event type. The shorter logEvent overloads pass
 * null for the omitted arguments and call the four-argument form.
 */
package com.fenbelio.mobile.analytics

import android.app.Application

import com.fenbelio.mobile.R
import com.fenbelio.mobile.remoteconfig.model.AmplitudeExperimentSettings

import d.c.a.a_2
import d.c.a.n_2
import d.c.a.u

import org.json.JSONObject

open class ImgurAmplitudeClient(app: Application) {
    private val amplitudeClient: n_2 = a_2.a()

    /**
     * These calls run in this fixed order on each construction; the first one receives the
     * application and the string read from R.string.amplitude_api_key.
     */
    init {
        amplitudeClient.a(app, app.getString(R.string.amplitude_api_key))
        amplitudeClient.b()
        amplitudeClient.a(app)
        amplitudeClient.a(false)
    }

    /**
     * Example: category "Gallery" and eventType "Open" produce "Gallery - Open".
     */
    private fun createEventName(category: String, eventType: String): String {
        return String.format("%s - %s", category, eventType)
    }

    /**
     * All entries are collected into one u object and handed to the client in a single call after
     * the loop, which still happens when the map is empty.
     */
    fun logAbTests(category: String, abTests: Map<String, String>) {
        val identify = u()
        val filtered = abTests
        for ((key, value) in filtered) {
            val eventName = createEventName(category, key)
            identify.a(eventName, value)
        }
        amplitudeClient.a(identify)
    }

    fun logEvent(category: String, eventType: String, eventProperties: JSONObject?, groups: JSONObject?) {
        val eventName = createEventName(category, eventType)
        amplitudeClient.a(eventName, eventProperties, groups)
    }

    fun logEvent(category: String, eventType: String) {
        logEvent(category, eventType, null, null)
    }

    fun logEvent(category: String, eventType: String, eventProperties: JSONObject?) {
        logEvent(category, eventType, eventProperties, null)
    }

    /**
     * userProperties goes to the client in a call made before the event call, and either
     * JSONObject may be null.
     */
    fun logEventWithUserProperties(category: String, eventType: String, eventProperties: JSONObject?, userProperties: JSONObject?) {
        val eventName = createEventName(category, eventType)
        amplitudeClient.a(userProperties)
        amplitudeClient.a(eventName, eventProperties)
    }

    fun setDeviceId(deviceId: String?) {
        amplitudeClient.b(deviceId)
    }

    /**
     * When the name is null, this returns without touching the client. Otherwise, for example,
     * name "checkout" gives the key "experiment-checkout", paired with the variant, which is not
     * null-checked.
     */
    fun setExperiment(amplitudeExperiment: AmplitudeExperimentSettings) {
        if (amplitudeExperiment.name == null) {
            return
        }
        val variant = amplitudeExperiment.variant
        val key = "experiment-" + amplitudeExperiment.name
        val amplitudeClient = this.amplitudeClient
        val identify = u()
        identify.a(key, variant)
        amplitudeClient.a(identify)
    }

    fun setUserId(userId: String?) {
        amplitudeClient.c(userId)
    }
}
