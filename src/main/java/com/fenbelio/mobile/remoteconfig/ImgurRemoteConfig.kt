/*
 * Wraps the Firebase Remote Config singleton for subclasses that supply their own default values.
 * On construction it applies settings and registers the map returned by createDefaults.
 * fetchConfig later pulls values and activates them only when the fetch succeeds. Subclasses reach
 * the instance and the stored defaults through protected accessors.
 */
package com.fenbelio.mobile.remoteconfig

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import timber.log.Timber

abstract class ImgurRemoteConfig {
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    private val cacheExpiration: Long = 43200 // 12 hours in seconds.

    private var defaultsMap: Map<String, Any>

    init {
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .build()
        )

        defaultsMap = createDefaults()
        remoteConfig.setDefaultsAsync(defaultsMap)
    }

    protected abstract fun cacheRemoteConfig()
    protected abstract fun createDefaults(): Map<String, Any>

    private fun logFirebaseToken(){
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.e("Firebase getInstanceId failed", task.exception)
                }

                // Get new Instance ID token; only its start is logged since the full value is a credential
                val token = task.result!!.token
                Timber.i("Firebase Instance ID Token: %s...", token.take(6))
            }
    }

    fun fetchConfig() {
        // Values fetched less than 43200 seconds ago are reused from cache without a network
        // request.
        remoteConfig.fetch(cacheExpiration)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    Timber.d("Firebase remote config data fetched")
                    // Activation makes fetched values visible to getters; after a failed fetch,
                    // the previously active values or defaults stay in effect.
                    remoteConfig.activate()
                } else {
                    Timber.e("Failed to fetch Firebase remote config")
                }
            }
    }

    protected fun getDefaultsMap(): Map<String, Any> {
        return defaultsMap
    }

    protected fun getRemoteConfig(): FirebaseRemoteConfig {
        return remoteConfig
    }

    /**
     * Only the stored map is replaced; it is not re-registered with Remote Config as defaults.
     */
    protected fun setDefaultsMap(defaultsMap: Map<String, Any>) {
        this.defaultsMap = defaultsMap
    }
}
