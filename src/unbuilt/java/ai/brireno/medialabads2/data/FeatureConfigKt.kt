/*
 * Maps a feature config response to FeatureConfig, returning null when the name is null or blank
 * so callers can drop that entry.
 */
@file:JvmName("FeatureConfigKt")

package ai.brireno.medialabads2.data

internal fun FeatureConfigResponse.toDomain(): FeatureConfig? {
    val featureName = name
    return if (featureName.isNullOrBlank()) {
        null
    } else {
        // A null enabled becomes false; cohort and valueString pass through and may be null.
        FeatureConfig(
            name = featureName,
            enabled = enabled == true,
            cohort = cohort,
            valueString = valueString,
        )
    }
}
