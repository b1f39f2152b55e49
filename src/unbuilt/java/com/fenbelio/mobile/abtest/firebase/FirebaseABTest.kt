/*
 * Wraps Firebase Remote Config to run the in-album ads A/B test. Construction applies settings and
 * registers a "disabled" default for the one test key. fetchConfig fetches with a 12-hour cache,
 * activates the result on success, then reports any non-default variant to analytics.
 * isInAlbumAdsEnabled reads the active value and, with only the default in place, returns true.
 */
package com.fenbelio.mobile.abtest.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.fenbelio.mobile.analytics.AbTestAnalytics
import timber.log.Timber

/**
 * A class that handles setting up Firebase and fetching remote config.
 */
class FirebaseABTest {
  private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
  private val cacheExpiration = 43200L // 12 hours in seconds

  init {
    remoteConfig.setConfigSettings(
        FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(false)
            .build()
    )
    // Defaults let getString return a known value for the key before any fetch has been activated.
    remoteConfig.setDefaults(createDefaults())
  }

  private fun createDefaults(): Map<String, Any> {
    val defaults = HashMap<String, Any>()
    defaults[ABTEST_INALBUM_ADS_KEY] = ABTEST_DEFAULT_VALUE
    return defaults
  }

  private fun reportAbTestsToAnalytics() {
    val abTests = HashMap<String, String>()

    val inAlbumAdsVariant = remoteConfig.getString(ABTEST_INALBUM_ADS_KEY)
    // Only variants other than the default are recorded; when none are, an empty map is still
    // reported.
    if (inAlbumAdsVariant != ABTEST_DEFAULT_VALUE) {
      abTests[ABTEST_INALBUM_ADS_KEY] = inAlbumAdsVariant
    }

    AbTestAnalytics.reportFirebaseAbTests(abTests)
  }

  /**
   * Fetch latest config data.
   */
  fun fetchConfig() {
    remoteConfig
        .fetch(cacheExpiration)
        .addOnCompleteListener { task ->
          if (task.isSuccessful) {
            Timber.d("Firebase remote config data fetched")
            // Activation must come before reporting so the report reads the freshly fetched value
            // rather than the previous one.
            remoteConfig.activateFetched()
            reportAbTestsToAnalytics()
          } else {
            Timber.e("Failed to fetch latest Firebase config data")
          }
        }
  }

  companion object {
    const val ABTEST_INALBUM_ADS_KEY = "Show_In_Album_Ads"
    const val ABTEST_INALBUM_ADS_VALUE_VARIANT = "no_ads"
    const val ABTEST_DEFAULT_VALUE = "disabled"
  }

  fun isInAlbumAdsEnabled(): Boolean {
    val inAlbumAdsValue = remoteConfig.getString(ABTEST_INALBUM_ADS_KEY)
    // Any value other than "no_ads", including the "disabled" default, leaves ads enabled.
    return inAlbumAdsValue != ABTEST_INALBUM_ADS_VALUE_VARIANT
  }
}
