package ai.brireno.medialabads2.data

import androidx.annotation.RestrictTo

/**
 * @attribute name The name of the feature.
 * @attribute enabled If true, the feature is enabled.
 * @attribute cohort The cohort the user is assigned to.
 * @attribute valueString A feature-specific string value.
 */
@RestrictTo
data class FeatureConfig(
    internal val name: String,
    internal val enabled: Boolean,
    internal val cohort: Long?,
    internal val valueString: String?,
)
