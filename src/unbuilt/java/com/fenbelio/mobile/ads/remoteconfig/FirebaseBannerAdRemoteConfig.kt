package com.fenbelio.mobile.ads.remoteconfig

import android.content.res.Resources
import android.text.TextUtils

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.FabricUtils

import n.a.b_2

import org.json.JSONObject

import java.util.HashMap

class FirebaseBannerAdRemoteConfig(private val res: Resources) {

    private val remoteConfig: FirebaseRemoteConfig? = FirebaseRemoteConfig.getInstance()
    private val cacheExpiration: Long = 43200 // 12 hours in seconds

    private var defaultsMap: MutableMap<String, Any>

    init {
        // Set remote config settings
        remoteConfig?.setConfigSettings(
            FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
        )
        // This must be built before setDefaults, and before any lookup, since isValidKey and every
        // fallback read it.
        defaultsMap = createDefaults()
        remoteConfig?.setDefaults(defaultsMap)
    }

    private fun createDefaults(): MutableMap<String, Any> = HashMap<String, Any>().apply {
        val delayBetweenAdLoadsMillis = res.getString(R.string.delay_between_ad_loads)
        // This default stays a String, unlike the other numeric defaults, which are stored as Int.
        put(DELAY_BETWEEN_AD_LOADS, delayBetweenAdLoadsMillis)
        put(MAX_ADS_IN_CIRCULATION, res.getInteger(R.integer.max_ads_in_circulation))
        put(STORAGE_CAPACITY_HEADER_AD, res.getInteger(R.integer.storage_capacity_header_ad))
        put(STORAGE_CAPACITY_FOOTER_AD, res.getInteger(R.integer.storage_capacity_footer_ad))
        put(STORAGE_CAPACITY_IN_ALBUM_AD, res.getInteger(R.integer.storage_capacity_in_album_ad))
        put(STORAGE_CAPACITY_FEED_320_X_50_AD, res.getInteger(R.integer.storage_capacity_feed_320_x_50_ad))
        put(BACK_FILL_CAPACITY_HEADER_AD, res.getInteger(R.integer.back_fill_capacity_header_ad))
        put(BACK_FILL_CAPACITY_DEFAULT, res.getInteger(R.integer.back_fill_capacity_default))
        put(PREFETCH_COUNT_HEADER_AD, res.getInteger(R.integer.prefetch_count_header_ad))
        put(PREFETCH_COUNT_FOOTER_AD, res.getInteger(R.integer.prefetch_count_footer_ad))
        put(PREFETCH_COUNT_IN_ALBUM_AD, res.getInteger(R.integer.prefetch_count_in_album_ad))
        put(PREFETCH_COUNT_FEED_320_X_50_AD, res.getInteger(R.integer.prefetch_count_feed_320_x_50_ad))
        put(SINGLETON_ADS_ENABLED, res.getBoolean(R.bool.singleton_ads_enabled))
        // toInt throws NumberFormatException if the resource string is not an integer.
        put(REFRESH_INTERVAL_MILLIS, res.getString(R.string.refresh_interval_millis).toInt())
    }

    /**
     * Gets value from remote config for corresponding parameter
     */
    private fun getParamValue(key: String): Any? {
        var obj: Any? = null
        val valueStr = remoteConfig?.getString(BANNER_AD_SETTINGS_KEY)
        if (!TextUtils.isEmpty(valueStr)) {
            // Malformed JSON throws JSONException here. It is not caught, so it reaches the caller
            // of getRemoteConfigValue.
            val jsonObj = JSONObject(valueStr)
            if (jsonObj.has(PARAMS_KEY)) {
                val paramsArray = jsonObj.getJSONArray(PARAMS_KEY)
                // Expected shape is {"params":[{"max_ads_in_circulation":3}, ...]}. The first
                // entry holding the key wins, and if no entry has it, null is returned so the
                // caller falls back to the default.
                for (i in 0 until paramsArray.length()) {
                    val paramObj = paramsArray.getJSONObject(i)
                    if (paramObj.has(key)) {
                        obj = paramObj.get(key)
                        break
                    }
                }
            } else {
                return defaultsMap[key]
            }
        } else {
            // getString yields an empty string until banner_ad_settings has been fetched and
            // activated.
            b_2.c("Firebase remote config returned empty or null")
            return defaultsMap[key]
        }
        return obj
    }

    /**
     * Simple check to make sure key is a valid config value
     */
    private fun isValidKey(key: String): Boolean {
        return defaultsMap.containsKey(key)
    }

    /**
     * Simple check that the remote config value is valid.
     * A boolean is always valid; a number is valid if it is at least 0 and below the max value of its type
     */
    private fun isValidValue(o: Any, key: String): Boolean {
        if (o is String) {
            val value: Long
            try {
                value = java.lang.Long.parseLong(o)
            } catch (nfe: NumberFormatException) {
                b_2.b("Error parsing value for key: %s", key)
                return false
            }
            // The upper bound is exclusive and negatives are rejected: "0" passes, while "-5" and
            // Long.MAX_VALUE fail.
            return value in 0 until Long.MAX_VALUE
        } else if (o is Int) {
            // This accepts 0 up to Int.MAX_VALUE - 1.
            return o in 0 until Int.MAX_VALUE
        } else if (o is Boolean) {
            // any boolean is a valid value
            return true
        }
        return false
    }

    /**
     * For debugging purposes. This will print the instance token needed to add a testing device.
     */
    private fun logFirebaseToken() {
        val firebaseInstanceId = FirebaseInstanceId.getInstance()
        firebaseInstanceId.instanceId
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    b_2.e("Firebase getInstanceId failed", task.exception)
                }

                // Get new Instance ID token
                val result = task.result
                b_2.c("Firebase Instance ID Token: %s", result?.token)
            }
    }

    /**
     * Fetches firebase remote config data and activates it when the fetch succeeds.
     * onComplete is called once the fetch has finished, whether it succeeded or not.
     */
    fun fetchConfig(onComplete: () -> Unit) {
        // A cached fetch younger than cacheExpiration (43200 s = 12 × 3600) is reused instead of
        // hitting the network.
        remoteConfig?.fetch(cacheExpiration)
            ?.addOnCompleteListener {
                if (it.isSuccessful) {
                    b_2.a("Firebase banner ad remote config data fetched")
                    // Fetched values only become visible to getString after activation. Without
                    // it, reads keep returning the previously active set.
                    remoteConfig?.activateFetched()
                } else {
                    b_2.e("Failed to fetch Firebase banner ad remote config")
                }
                // This runs on success and failure. If remoteConfig is null, fetch is never called
                // and onComplete never runs.
                onComplete()
            }
    }

    /**
     * Method used to retrieve remote config data of a corresponding key. Defaults are set in this class so that
     * if the remote value is missing or invalid, it will fall back to the default from the resources
     *
     * @param key The remote config constant to request
     * @return The stored value corresponding to the key, or the default.  Null if key is not found
     */
    fun getRemoteConfigValue(key: String): Any? {
        // Ensure valid key
        if (!isValidKey(key)) {
            // If this returns, lookup continues, and an unknown key yields whatever valid remote
            // value is found, otherwise null.
            FabricUtils.crashInDebugAndLogToFabricInProd(RuntimeException("Invalid remote config key: $key"), true)
        }

        val value = getParamValue(key)

        // A remote value is used only if it is non-null, passes isValidValue and differs from the
        // default. Any other result, including a Long or Double parsed from JSON, falls back to
        // defaultsMap, which is null for an unknown key.
        return if (value != null && isValidValue(value, key) && value != defaultsMap[key]) {
            value
        } else {
            defaultsMap[key]
        }
    }
}

// Firebase Remote Config keys
const val DELAY_BETWEEN_AD_LOADS = "delay_between_ad_loads"
const val MAX_ADS_IN_CIRCULATION = "max_ads_in_circulation"
const val BACK_FILL_CAPACITY_HEADER_AD = "back_fill_capacity_header_ad"
const val BACK_FILL_CAPACITY_DEFAULT = "back_fill_capacity_default"
const val STORAGE_CAPACITY_HEADER_AD = "storage_capacity_header_ad"
const val STORAGE_CAPACITY_FOOTER_AD = "storage_capacity_footer_ad"
const val STORAGE_CAPACITY_IN_ALBUM_AD = "storage_capacity_in_album_ad"
const val STORAGE_CAPACITY_FEED_320_X_50_AD = "storage_capacity_feed_320_x_50_ad"
const val PREFETCH_COUNT_HEADER_AD = "prefetch_count_header_ad"
const val PREFETCH_COUNT_FOOTER_AD = "prefetch_count_footer_ad"
const val PREFETCH_COUNT_IN_ALBUM_AD = "prefetch_count_in_album_ad"
const val PREFETCH_COUNT_FEED_320_X_50_AD = "prefetch_count_feed_320_x_50_ad"
const val SINGLETON_ADS_ENABLED = "singleton_ads_enabled"
const val REFRESH_INTERVAL_MILLIS = "refresh_interval_millis"

// JSON keys
private const val BANNER_AD_SETTINGS_KEY = "banner_ad_settings"
private const val PARAMS_KEY = "params"
