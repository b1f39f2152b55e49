package ai.brireno.medialabads2.data

import androidx.annotation.RestrictTo

import w3.c

/**
 * Every field may be null except screenOrientation, connectionType and platform. platform defaults
 * to "android" when not passed.
 */
@RestrictTo
data class OpportunityData(
    @c("latitude")
    internal val latitude: Double?,
    @c("longitude")
    internal val longitude: Double?,
    @c("location_accuracy_meters")
    internal val accuracy: Float?,
    @c("location_enabled")
    internal val locationEnabled: Boolean?,
    @c("location_timestamp")
    internal val locationTimestamp: Long?,
    @c("aaid")
    internal val advertisingID: String?,
    @c("device_width")
    internal val deviceWidth: Int?,
    @c("device_height")
    internal val deviceHeight: Int?,
    @c("device_ppi")
    internal val devicePpi: Float?,
    @c("pxratio")
    internal val devicePxRatio: Float?,
    @c("device_sha1")
    internal val deviceSha1: String?,
    @c("device_md5")
    internal val deviceMd5: String?,
    @c("limited_ad_tracking")
    internal val limitedAdTracking: Boolean?,
    @c("carrier")
    internal val carrier: String?,
    @c("gender")
    internal val gender: String?,
    @c("age")
    internal val age: Int?,
    @c("screen_orientation")
    internal val screenOrientation: String,
    @c("platform")
    internal val platform: String = "android",
    @c("connection_type")
    internal val connectionType: Int,
    @c("email")
    internal val email: String?,
    @c("phone")
    internal val phone: String?,
    @c("lr_envelope")
    internal val envelope: EnvelopeData?
) {
    /**
     * A null accuracy reads as 0.0f, so a test cannot tell a missing value from a real zero.
     * Latitude, longitude and age use the same zero rule, and limitedAdTracking reads as false.
     */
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

    @RestrictTo
    fun tests_getLatitude(): Double = this.latitude ?: 0.0

    @RestrictTo
    fun tests_getLongitude(): Double = this.longitude ?: 0.0

    /**
     * platform is non-null, so this never actually returns null despite the String? type.
     */
    @RestrictTo
    fun tests_getPlatform(): String? = this.platform

    @RestrictTo
    fun tests_ismLimitedAdTracking(): Boolean = this.limitedAdTracking ?: false
}
