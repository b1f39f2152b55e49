package com.fenbelio.mobile.engine.abtest.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

/**
 * wrapper for the ABTests.
 * Stores and fetches the tests (may) run through the Firebase Console.
 */
class FirebaseABTest {

    /**
     * Until a fetched config is activated, the in-album ads key reads as ABTEST_DEFAULT_VALUE.
     */
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        remoteConfig.setDefaultsAsync(createDefaults())
    }

    /**
     * Creates a Map of flags and their default values.
     *
     * @return Map<String, Any>
     */
    private fun createDefaults(): Map<String, Any> {
        val defaults = HashMap<String, Any>()
        defaults[ABTEST_INALBUM_ADS_KEY] = ABTEST_DEFAULT_VALUE
        return defaults
    }

    /**
     * Fetches the config.
     */
    fun fetchConfig() {
        remoteConfig.fetch()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.d("Firebase remote config data fetched")
                    // Fetched values take effect only after activation. A failed fetch is only
                    // logged, so the previous values stay in use.
                    remoteConfig.activate()
                } else {
                    Timber.w("Failed to fetch latest Firebase config data")
                }
            }
    }

    companion object {
        const val ABTEST_INALBUM_ADS_KEY = "Show_In_Album_Ads"
        const val ABTEST_DEFAULT_VALUE = "disabled"
    }
}
