package ai.brireno.medialabads2.data

import com.google.gson.annotations.SerializedName

/**
 * One feature of the ad server's "features" list, as sent; toDomain turns it into a FeatureConfig.
 */
data class FeatureConfigResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("cohort") val cohort: Long?,
    @SerializedName("value") val valueString: String?,
)
