/*
 * Holds the device, location, advertising-ID and user attributes for an ad opportunity, each
 * mapped by Gson to the JSON key in its @SerializedName, such as location_accuracy_meters for
 * accuracy or lr_envelope for envelope. Fields are internal, so code outside the module reads some
 * of them only through the tests_ getters, and those getters turn a null number or flag into zero
 * or false.
 */
package ai.brireno.medialabads2.data

import androidx.annotation.RestrictTo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter except platform lacks a default, so callers pass each one, null where unknown;
 * screenOrientation and connectionType cannot be null.
 */
@RestrictTo
data class OpportunityData(
    @SerializedName("latitude")
    internal val latitude: Double?,
    @SerializedName("longitude")
    internal val longitude: Double?,
    @SerializedName("location_accuracy_meters")
    internal val accuracy: Float?,
    @SerializedName("location_enabled")
    internal val locationEnabled: Boolean?,
    @SerializedName("location_timestamp")
    internal val locationTimestamp: Long?,
    @SerializedName("aaid")
    internal val advertisingID: String?,
    @SerializedName("device_width")
    internal val deviceWidth: Int?,
    @SerializedName("device_height")
    internal val deviceHeight: Int?,
    @SerializedName("device_ppi")
    internal val devicePpi: Float?,
    @SerializedName("pxratio")
    internal val devicePxRatio: Float?,
    @SerializedName("device_sha1")
    internal val deviceSha1: String?,
    @SerializedName("device_md5")
    internal val deviceMd5: String?,
    @SerializedName("limited_ad_tracking")
    internal val limitedAdTracking: Boolean?,
    @SerializedName("carrier")
    internal val carrier: String?,
    @SerializedName("gender")
    internal val gender: String?,
    @SerializedName("age")
    internal val age: Int?,
    @SerializedName("screen_orientation")
    internal val screenOrientation: String,
    @SerializedName("platform")
    internal val platform: String = "android",
    @SerializedName("connection_type")
    internal val connectionType: Int,
    @SerializedName("email")
    internal val email: String?,
    @SerializedName("phone")
    internal val phone: String?,
    @SerializedName("lr_envelope")
    internal val envelope: EnvelopeData?
) {
    // Returns 0.0f for a null accuracy, so an absent reading and a zero reading look the same
    // here.
    @RestrictTo
    fun tests_getAccuracy(): Float = this.accuracy ?: 0.0f

    @RestrictTo
    fun tests_getAdvertisingID(): String? = this.advertisingID

    @RestrictTo
    fun tests_getAge(): Int = this.age ?: 0

    @RestrictTo
    fun tests_getDeviceMd5(): String? = this.deviceMd5

    @RestrictTo
    fun tests_getDeviceSha1(): String? = this.deviceSha1

    @RestrictTo
    fun tests_getGender(): String? = this.gender

    // A null latitude becomes 0.0; with tests_getLongitude, a missing fix reads as 0.0, 0.0.
    @RestrictTo
    fun tests_getLatitude(): Double = this.latitude ?: 0.0

    @RestrictTo
    fun tests_getLongitude(): Double = this.longitude ?: 0.0

    // The return type is nullable even though platform itself is non-null.
    @RestrictTo
    fun tests_getPlatform(): String? = this.platform

    // A null limitedAdTracking is reported as false.
    @RestrictTo
    fun tests_ismLimitedAdTracking(): Boolean = this.limitedAdTracking ?: false
}
