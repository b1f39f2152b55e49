/*
 * Holds feature configs in a map keyed by name. The map is seeded from a JSON list in
 * SharedPreferences when the lazily built singleton is created, and setFeatures replaces it
 * wholesale. setFeatures marks the service loaded, runs and drops the pending one-shot listeners,
 * then writes the new list back as JSON. Reading the cache does not set loaded, so listeners wait
 * for the first setFeatures.
 */
package ai.brireno.medialabads2.remoteconfig

import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.util.BrireNoLog
import android.content.SharedPreferences
import androidx.annotation.RestrictTo
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Provides configuration of ad unit features from a remote source. This class is thread-safe - all
 * public operations are synchronized on a shared lock.
 */
open class RemoteConfigService : RemoteConfigServiceType {
  companion object {
    private val instance: Lazy<RemoteConfigService> = lazy { create() }

    const val FEATURE_CONFIGS_KEY = "ai.brireno.medialabads2.feature_configs"

    @JvmStatic
    fun getInstance(): RemoteConfigProvider {
      return instance.value
    }

    private fun create(): RemoteConfigService {
      if (!Dagger.isInitialized()) {
        throw IllegalStateException("BrireNoAds has not been initialized")
      }

      val service = RemoteConfigService()
      // Injection must come first, because loadCachedConfigs reads sharedPreferences, which is
      // uninitialized until then.
      Dagger.sdkComponent.inject(service)
      service.loadCachedConfigs()
      return service
    }
  }

  @Inject internal lateinit var sharedPreferences: SharedPreferences

  private val featureMap: MutableMap<String, FeatureConfig> = mutableMapOf()

  private var loaded = false

  private var refreshListeners: MutableSet<RemoteConfigUpdateListener> = mutableSetOf()

  private fun persistFeatures(features: List<FeatureConfig>) {
    val json = Gson().toJson(features)
    sharedPreferences.edit().putString(FEATURE_CONFIGS_KEY, json).apply()
  }

  private fun notifyRefreshListeners() {
    refreshListeners.forEach { it.onRemoteConfigUpdated() }
    refreshListeners.clear()
  }

  private fun loadCachedConfigs() {
    val json = sharedPreferences.getString(FEATURE_CONFIGS_KEY, null)
    if (json != null) {
      val configList = Gson().fromJson(json, Array<FeatureConfig>::class.java).toList()
      featureMap.clear()
      // associateBy keeps the last config for a repeated name; for example, two entries named "x"
      // leave only the second.
      featureMap.putAll(configList.associateBy { it.name })
      BrireNoLog.v("RemoteConfigService", "Loaded configs from cache: $featureMap")
    }
  }

  @RestrictTo
  internal fun forceReinitFromCacheForTests() {
    featureMap.clear()
    loadCachedConfigs()
  }

  @Synchronized
  override fun addConfigsRefreshListener(listener: RemoteConfigUpdateListener) {
    // This is true only after setFeatures, so a late listener is called at once on the caller's
    // thread and is never stored.
    if (loaded) {
      // Already loaded
      listener.onRemoteConfigUpdated()
      return
    }
    refreshListeners.add(listener)
  }

  @Synchronized
  override fun getFeature(name: String): FeatureConfig? {
    // Returns a copy so the caller holds an object separate from the stored one.
    return featureMap[name]?.copy()
  }

  @Synchronized override fun getFeatures(): List<FeatureConfig> = featureMap.values.toList()

  override fun isFeatureEnabled(name: String): Boolean = synchronized(this) {
    // An unknown name yields false.
    featureMap[name]?.enabled == true
  }

  @Synchronized
  override fun setFeatures(features: List<FeatureConfig>) {
    featureMap.clear()
    featureMap.putAll(features.associateBy { it.name })
    loaded = true
    BrireNoLog.v("RemoteConfigService", "Updated remote configs: $featureMap")

    // Listeners run while the lock is held, before the new list is persisted.
    notifyRefreshListeners()
    persistFeatures(features)
  }
}
