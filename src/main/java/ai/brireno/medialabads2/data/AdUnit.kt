/*
 * Holds one ad unit's settings as read from JSON by Gson, with each field bound by its serialized
 * name. Three computed properties turn the raw size strings, impression string and partner map
 * into typed values. They recompute on every read, so nothing is cached and the stored fields stay
 * as parsed.
 */
package ai.brireno.medialabads2.data

import android.util.Log
import androidx.annotation.RestrictTo
import com.google.gson.JsonObject
import java.util.EnumMap
import com.google.gson.annotations.SerializedName

@RestrictTo
data class AdUnit(
        @SerializedName("id")
        val id: String,
        @SerializedName("ad_server")
        val adServer: String,
        @SerializedName("ad_server_id")
        val adServerId: String,
        @SerializedName("sizes")
        val adSizes: List<String>?,
        @SerializedName("refresh_interval_ms")
        val refreshIntervalMilliseconds: Long = 0,
        @SerializedName("ad_server_timeout_ms")
        val adServerTimeoutMilliseconds: Long?,
        @SerializedName("minimum_actions")
        val interstitialMinimumActions: Int?,
        @SerializedName("probability")
        val interstitialProbability: Double?,
        @SerializedName("max_per_session")
        val interstitialMaxPerSession: Int?,
        @SerializedName("actions")
        val actions: List<String>?,
        @SerializedName("minimum_refresh_interval_ms")
        val minRefreshIntervalMilliseconds: Long,
        @SerializedName("click_span_limit")
        val clickSpanLimit: Int?,
        @SerializedName("click_limit_span_millis")
        val clickLimitSpanMillis: Long?,
        @SerializedName("click_margin_top")
        val clickMarginTop: Int = 0,
        @SerializedName("click_margin_bottom")
        val clickMarginBottom: Int = 0,
        @SerializedName("impression_type")
        val impType: String? = null,
        @SerializedName("preload_count")
        val preloadCount: Int = 0,
        @SerializedName("sdk_partner_configs")
        private val _sdkPartnerConfigs: Map<String, JsonObject>? = null,
        @SerializedName("ad_free")
        val adFree: Boolean = false,
        @SerializedName("reward_value")
        val rewardValue: Int? = null,
        @SerializedName("reward_text")
        val rewardText: String? = null
) {
    // Passes the possibly null size list straight to the parser on each access.
    val adSize: AdSize
        get() = AdSize.fromStringSizes(adSizes)

    // Parses impType on each access, and impType may be null when the JSON omits it.
    val impressionType: ImpressionType
        get() = ImpressionType.fromString(impType)

    // Known partners keyed by enum; unknown partner names are logged and skipped.
    val sdkPartnerConfigs: EnumMap<SdkPartner, JsonObject?>
        get() {
            val sdkPartnerJsons = _sdkPartnerConfigs
            // An EnumMap orders entries by enum declaration, not by JSON key order, and a missing
            // source map gives an empty result rather than null.
            val sdkPartnerConfigs = EnumMap<SdkPartner, JsonObject?>(SdkPartner::class.java)
            sdkPartnerJsons?.keys?.forEach { key ->
                val partner = SdkPartner.fromString(key)
                if (partner != SdkPartner.UNKNOWN) {
                    // If two different keys resolve to the same partner, the key iterated later
                    // overwrites the earlier one. A JSON null value is stored as null.
                    sdkPartnerConfigs[partner] = sdkPartnerJsons[key]
                } else {
                    // Only a generic message is logged, so the offending key name is not recorded.
                    Log.e(AdUnit::class.java.simpleName, "Received unknown SDK partner config")
                }
            }
            // A new map is built for each caller, so changes to it do not reach this unit.
            return sdkPartnerConfigs
        }
}
