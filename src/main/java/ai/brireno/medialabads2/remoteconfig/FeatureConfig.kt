package ai.brireno.medialabads2.remoteconfig

/** Represents a significant feature that can be enabled/disabled/configured remotely */
data class FeatureConfig(
  val name: String,
  val enabled: Boolean,
  val cohort: Long?,
  val valueString: String?
)
