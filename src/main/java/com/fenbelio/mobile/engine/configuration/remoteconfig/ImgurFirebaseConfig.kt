/*
 * Wraps the shared FirebaseRemoteConfig instance. The initializer sets a one-hour minimum fetch
 * interval, the fetch methods fetch and activate values and report success to a callback, and the
 * getters read values by key. JSON parameters are read as strings and turned into objects either
 * by Moshi reflection or by a supplied ConfigJsonParser. Parse failures go to Crashlytics and
 * yield a default instance instead.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.fenbelio.mobile.engine.analytics.crashlytics.Crashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val FETCH_TIMEOUT_MILLIS = 5000L

/**
 * Wrapper around [FirebaseRemoteConfig] for reading and refreshing remote config values.
 */
class ImgurFirebaseConfig {
    private val remoteConfig: FirebaseRemoteConfig
    /**
     * TimeUnit gives 3600 seconds, used as the minimum fetch interval, so fetches within an hour
     * of the last one may be answered from cached values.
     */
    private val cacheExpirationSeconds = TimeUnit.HOURS.toSeconds(1) // 1 hour in seconds
    private val configSettings: FirebaseRemoteConfigSettings

    fun fetch(onComplete: (Boolean) -> Unit) {
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            FirebaseLogger.logFetch(it)
            onComplete(it.isSuccessful)
        }
    }

    /**
     * Refreshes config with timeout; reports false if the fetch does not finish in time
     */
    fun refreshWithTimeout(onComplete: (Boolean) -> Unit) {
        // Timer on the main thread that reports false once 5000 ms pass without the fetch
        // finishing.
        val timeoutJob = GlobalScope.launch(Dispatchers.Main) {
            delay(FETCH_TIMEOUT_MILLIS)
            onComplete(false)
        }

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // The callback fires only once: if the timer already ran, isActive is false and a
                // late result is dropped; otherwise the timer is cancelled and the real result is
                // reported.
                if (timeoutJob.isActive) {
                    timeoutJob.cancel()
                    onComplete(it.isSuccessful)
                }
                // Logging happens whether or not the result was reported in time.
                FirebaseLogger.logFetch(it)
            }
    }

    fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }

    fun getDouble(key: String): Double {
        return remoteConfig.getDouble(key)
    }

    fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }

    fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    fun <T> getParam(key: String, jsonObjectClass: Class<T>): T {
        return parseJsonParam(getString(key), jsonObjectClass)
    }

    fun <T> getParam(key: String, parser: ConfigJsonParser<T>): T {
        return parser.parse(getString(key))
    }

    /**
     * A null or empty string, a JSON null literal, or any parse error all produce
     * jsonObjectClass.newInstance(), so the class needs an accessible no-argument constructor, as
     * data classes with all-defaulted fields have.
     */
    private fun <T> parseJsonParam(json: String?, jsonObjectClass: Class<T>): T {
        try {
            if (json == null || json.isEmpty()) {
                return jsonObjectClass.newInstance()
            }

            // KotlinJsonAdapterFactory lets missing JSON fields take the Kotlin default values;
            // the Moshi instance is rebuilt on every call.
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter: JsonAdapter<T> = moshi.adapter(jsonObjectClass)
            return adapter.fromJson(json) ?: jsonObjectClass.newInstance()
        } catch (e: Exception) {
            Crashlytics().logException(e)
            return jsonObjectClass.newInstance()
        }
    }

    init {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(cacheExpirationSeconds)
            .build()
        // The settings are applied asynchronously and are not awaited before any fetch.
        remoteConfig.setConfigSettingsAsync(configSettings)
        FirebaseLogger.logFirebaseToken()
    }
}
