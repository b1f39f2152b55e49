package ai.brireno.medialabads2.data

import android.util.Log
import androidx.annotation.RestrictTo
import com.google.gson.j
import java.util.EnumMap
import w3.c

@RestrictTo
data class AdUnit(
        @c("id")
        val id: String,
        @c("ad_server")
        val adServer: String,
        @c("ad_server_id")
        val adServerId: String,
        @c("sizes")
        val adSizes: List<String>?,
        @c("refresh_interval_ms")
        val refreshIntervalMilliseconds: Long = 0,
        @c("ad_server_timeout_ms")
        val adServerTimeoutMilliseconds: Long?,
        @c("minimum_actions")
        val interstitialMinimumActions: Int?,
        @c("probability")
        val interstitialProbability: Double?,
        @c("max_per_session")
        val interstitialMaxPerSession: Int?,
        @c("actions")
        val actions: List<String>?,
        @c("minimum_refresh_interval_ms")
        val minRefreshIntervalMilliseconds: Long,
        @c("click_span_limit")
        val clickSpanLimit: Int?,
        @c("click_limit_span_millis")
        val clickLimitSpanMillis: Long?,
        @c("click_margin_top")
        val clickMarginTop: Int = 0,
        @c("click_margin_bottom")
        val clickMarginBottom: Int = 0,
        @c("impression_type")
        val impType: String? = null,
        @c("preload_count")
        val preloadCount: Int = 0,
        @c("sdk_partner_configs")
        private val _sdkPartnerConfigs: Map<String, j>? = null,
        @c("ad_free")
        val adFree: Boolean = false,
        @c("reward_value")
        val rewardValue: Int? = null,
        @c("reward_text")
        val rewardText: String? = null
) {
    /**
     * Derived from the size strings on every access; nothing is cached.
     */
    val adSize: AdSize
        get() = AdSize.fromStringSizes(adSizes)

    val impressionType: ImpressionType
        get() = ImpressionType.fromString(impType)

    // Known partners keyed by enum; unknown partner names are logged and skipped.
    val sdkPartnerConfigs: EnumMap<SdkPartner, j?>
        get() {
            val sdkPartnerJsons = _sdkPartnerConfigs
            // A new map is built on every read, so changes a caller makes to the result are not
            // kept, and repeated reads repeat the parsing and logging.
            val sdkPartnerConfigs = EnumMap<SdkPartner, j?>(SdkPartner::class.java)
            // A missing or null config map gives an empty result rather than null.
            sdkPartnerJsons?.keys?.forEach { key ->
                val partner = SdkPartner.fromString(key)
                if (partner != SdkPartner.UNKNOWN) {
                    // If two keys resolve to the same partner, the one iterated last overwrites
                    // the earlier value.
                    sdkPartnerConfigs[partner] = sdkPartnerJsons[key]
                } else {
                    // Only the fact is logged; the unrecognised key itself is not included.
                    Log.e(AdUnit::class.java.simpleName, "Received unknown SDK partner config")
                }
            }
            return sdkPartnerConfigs
        }
}
