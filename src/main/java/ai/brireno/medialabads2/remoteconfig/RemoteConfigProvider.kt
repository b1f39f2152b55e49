package ai.brireno.medialabads2.remoteconfig

/** Consumer facing remote config "API" */
interface RemoteConfigProvider {
  /** All current feature configs */
  fun getFeatures(): List<FeatureConfig>

  /** Add a (one time) listener for config updates from remote */
  fun addConfigsRefreshListener(listener: RemoteConfigUpdateListener)

  /**
   * Returns the config stored under this feature name, or null when no config with that name is
   * present.
   */
  fun getFeature(name: String): FeatureConfig?

  /**
   * Checks whether a feature is enabled
   *
   * @param name The name of the feature
   * @return Whether the feature is enabled
   */
  fun isFeatureEnabled(name: String): Boolean
}
