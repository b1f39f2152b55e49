package ai.brireno.medialabads2.remoteconfig

/** Interface through which remote configs can be updated; should only be accessed internally */
interface RemoteConfigStore {
  /** Updates the FeatureConfigs  */
  fun setFeatures(features: List<FeatureConfig>)
}
