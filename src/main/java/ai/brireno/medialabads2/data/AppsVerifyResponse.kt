/*
 * Holds the server's verify reply as Gson reads it through the SerializedName keys, with every
 * field nullable so that a missing key stays null. The raw partner config map is private, and
 * callers reach it only through its conversion to an SdkPartner-keyed EnumMap.
 */
package ai.brireno.medialabads2.data

import android.util.Log
import androidx.annotation.RestrictTo
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.EnumMap

@RestrictTo
data class AppsVerifyResponse(
    @SerializedName("base_url") internal val baseUrl: String?,
    @SerializedName("viewed_wait_time") internal val adLoadTimeWindowMillis: Long?,
    @SerializedName("sync_urls") internal val cookieSyncUrls: ArrayList<String>?,
    @SerializedName("ad_units") internal val adUnits: Map<String, AdUnit>?,
    @SerializedName("accept_third_party_cookies") internal val acceptThirdPartyCookies: Boolean?,
    @SerializedName("sdk_partner_configs") private val sdkPartnerConfigs: Map<String, JsonObject>?,
    @SerializedName("validation") internal val deviceValidationResponse: DeviceValidationResponse?,
    @SerializedName("features") internal val features: List<FeatureConfigResponse>?
) {
    // Convert Map<String, j> to Map<SdkPartner, j>
    // If some entries failed to convert, they will not be in the map
    internal fun getSdkPartnerConfigs(): EnumMap<SdkPartner, JsonObject?> {
        // An EnumMap iterates in the enum's declared order, and it comes back empty rather than
        // null when the source map is null.
        val partnerConfigsEnum = EnumMap<SdkPartner, JsonObject?>(SdkPartner::class.java)
        sdkPartnerConfigs?.keys?.forEach { key ->
            val sdkPartner = SdkPartner.fromString(key)
            // Entries resolving to UNKNOWN are dropped, so the result can be smaller than the
            // input, and if two keys resolve to the same partner, the one iterated later wins.
            if (sdkPartner != SdkPartner.UNKNOWN) {
                partnerConfigsEnum[sdkPartner] = sdkPartnerConfigs[key]
            } else {
                Log.e(AppsVerifyResponse::class.java.simpleName, "Received unknown SDK partner config")
            }
        }
        return partnerConfigsEnum
    }
}
