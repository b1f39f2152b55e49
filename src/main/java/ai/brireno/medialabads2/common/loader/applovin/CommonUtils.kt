/*
 * Helpers for the AppLovin MAX integration that convert an ad's per-impression USD revenue into
 * CPM in cents, set SDK extra parameters that disable preloading and automatic retries, and build
 * an AdRevenueInfo from a possibly null ad. They also send load, display, waterfall and
 * floor-violation events through Analytics.track. The generic track slots (creativeId, customKey,
 * valueStr) carry different data depending on the event name.
 */
package ai.brireno.medialabads2.common.loader.applovin

import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.util.BrireNoAdUnitLog

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinSdkSettings

internal fun MaxAd.cpmPennies(): Int {
    // ALR = revenue, revenue is in USD per impression, CPM on the other hand is measured
    // per 1,000 impressions (1 mille). So, CPM = (revenue * 1000).

    // NB: store as pennies (cents) - e.g.
    // 1 USD to pennies = 1.00 * 100 = 100
    return (this.revenue * 1000 * 100).toInt()
}

fun AppLovinSdkSettings.disableAutoPreloading(adServerId: String) {
    setExtraParameter(DISABLE_B2B_KEY, adServerId)
}

fun AppLovinSdkSettings.disableAutoRetries() {
    // Comma separated list of ad formats for which automatic retries are disabled after a failed load.
    val value = "${MaxAdFormat.MREC.label}," +
            "${MaxAdFormat.BANNER.label}," +
            "${MaxAdFormat.INTERSTITIAL.label}," +
            "${MaxAdFormat.REWARDED.label}," +
            MaxAdFormat.REWARDED_INTERSTITIAL.label
    // The value is the five format labels joined by commas with no spaces, from MREC first to
    // REWARDED_INTERSTITIAL last.
    setExtraParameter(DISABLE_RETRIES_KEY, value)
}

const val DISABLE_B2B_KEY = "disable_b2b_ad_unit_ids"
const val DISABLE_RETRIES_KEY = "disable_auto_retry_ad_formats"

fun MaxAd?.getRevenueInfo(adUnit: AdUnit, adUnitName: String): AdRevenueInfo {
    // A null receiver gives null placement, network and source fields and a value of 0.0; negative
    // revenue is also reported as 0.0.
    return AdRevenueInfo(
        adPlatform = "APPLOVIN",
        adUnit = adUnit.id,
        adFormat = adUnitName,
        adPlacementId = this?.placement,
        adNetworkPlacement = this?.networkPlacement,
        adSource = this?.networkName,
        value = if (this != null && this.revenue >= 0.0) this.revenue else 0.0,
        currency = AdRevenueInfo.Constants.USD_CURRENCY
    )
}

internal fun Analytics.trackAppLovinCreativeIdReceived(creativeId: String, ad: MaxAd?, adUnit: AdUnit) {
    track(
        "AppLovin Ad Creative ID Received",
        adUnitId = adUnit.id,
        creativeId = ad?.creativeId,
        valueStr = creativeId,
        network = ad?.networkName,
        placement = ad?.placement
    )
}

internal fun Analytics.trackDisplayFailedEvent(
    ad: MaxAd?, adUnit: AdUnit, error: MaxError?
) {
    // errorCode holds the MAX error code, while customKey and valueStr hold the mediated network's
    // own message and code.
    track(
        "AppLovin Ad Display Failed",
        adUnitId = adUnit.id,
        errorCode = error?.code,
        creativeId = ad?.creativeId,
        customKey = error?.mediatedNetworkErrorMessage,
        valueStr = error?.mediatedNetworkErrorCode?.toString(),
        network = ad?.networkName,
        placement = ad?.placement,
        value = ad?.cpmPennies()
    )
}

internal fun Analytics.trackFailedEvent(
    anaBid: AnaBid?, adUnit: AdUnit, error: MaxError?, adServer: String? = null) {
    // The error message goes into the creativeId slot, and a missing adServer is tracked as the
    // literal text "null".
    track(
        "AppLovin Ad Load Failed",
        adUnitId = adUnit.id,
        errorCode = error?.code,
        creativeId = error?.message,
        customKey = adServer ?: "null",
        valueStr = anaBid?.id
    )
}

internal fun Analytics.trackLoadedEvent(
    ad: MaxAd?, anaBid: AnaBid?, adUnit: AdUnit, adServer: String
) {
    track(
        "AppLovin Ad Loaded",
        adUnitId = adUnit.id,
        creativeId = ad?.creativeId,
        customKey = adServer,
        network = ad?.networkName,
        placement = ad?.placement,
        value = ad?.cpmPennies(),
        valueStr = anaBid?.id
    )
}

internal fun Analytics.trackWaterfallErrorEvent(
    adUnit: AdUnit, error: MaxError?, logger: BrireNoAdUnitLog
) {
    // Nothing is logged or tracked if the error, its waterfall or its response list is null;
    // otherwise each network response gives one log line and one event.
    error?.waterfall?.networkResponses?.let {
        for (waterfallNetwork in it) {
            val network = waterfallNetwork.mediatedNetwork?.name
            val state = waterfallNetwork.adLoadState
            val err = waterfallNetwork.error?.message
            logger.v(
                "trackWaterfallErrorEvent",
                "onAdLoadFailed - waterfall - network: $network state: $state, err: $err"
            )

            // valueStr repeats the top-level error code for every network, errorCode is that
            // network's own code, and customKey is the load state's ordinal as text.
            track(
                "AppLovin Waterfall Error",
                adUnitId = adUnit.id,
                errorCode = waterfallNetwork.error?.code,
                valueStr = error.code.toString(),
                latency = waterfallNetwork.latencyMillis,
                creativeId = waterfallNetwork.error?.message,
                network = waterfallNetwork.mediatedNetwork?.name,
                customKey = waterfallNetwork.adLoadState?.ordinal?.toString()
            )
        }
    }
}

fun MaxAd.verifyPriceFloors(
    anaBid: AnaBid?, adUnit: AdUnit,
    analytics: Analytics, logger: BrireNoAdUnitLog
) {
    // NB: store as pennies (cents) - e.g.
    // 1 USD to pennies = 1.00 * 100 = 100
    val alrPennies = cpmPennies()
    // A missing bid becomes -1, which cannot exceed the cents value of an ad with non-negative
    // revenue, so no violation is reported.
    val anaPennies = anaBid?.value ?: -1

    // Ads whose network name contains "Facebook" skip both the log line and the check.
    if (!networkName.contains("Facebook")) {
        logger.v(
            "verifyPriceFloors",
            "AppLovin value: $alrPennies, ANA value: $anaPennies"
        )

        // ANA 300 against revenue 0.0025 (250 cents) is tracked as a violation; errorCode holds
        // the ANA value and value holds the AppLovin value.
        if (anaPennies > alrPennies) {
            analytics.track(
                "ANA Floor Violated",
                adUnitId = adUnit.id,
                creativeId = creativeId,
                errorCode = anaPennies,
                valueStr = anaBid?.id,
                placement = placement,
                network = networkName,
                value = alrPennies
            )

            logger.e(
                "verifyPriceFloors",
                "ANA floor violated - AppLovin ad value: $alrPennies, ANA bid value: $anaPennies"
            )
        }
    }
}
