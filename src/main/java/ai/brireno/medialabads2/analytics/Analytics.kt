/*
 * Wraps BrireNoAnalytics: track turns its non-null arguments into a property map and sends it as
 * an event, and this class is registered as the heartbeat listener. Heartbeats are counted into
 * SharedPreferences during a session. The next instance reads that total when it is constructed
 * and resets the stored value, so calculateLastSessionStats reports on the previous session. For
 * each ad unit that method reads request, fill, impression and view counters from the same
 * preferences, derives rounded rates, tracks them and then zeroes those counters. Under UI
 * testing, events and heartbeat results are also passed to UITestComponent.
 */
package ai.brireno.medialabads2.analytics

import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.di.SdkModule
import ai.brireno.medialabads2.di.UITestComponent
import ai.brireno.medialabads2.util.BrireNoLog
import ai.brireno.medialabanalytics.HeartbeatListener
import ai.brireno.medialabanalytics.BrireNoAnalytics

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.util.Pair

import com.google.gson.JsonObject

class Analytics(context: Context, private val sharedPreferences: SharedPreferences, private val brireNoAnalytics: BrireNoAnalytics): HeartbeatListener {

    companion object {
        const val KEY_HEARTBEAT_COUNT = "ai.brireno.heartbeats"
        const val FORMAT_KEY = "format"
    }

    /**
     * Heartbeat total left in preferences by the previous instance; it is read once in init and
     * stays fixed for this object's lifetime.
     */
    private val lastSessionHeartbeats: Int

    init {
        // The value is read before the reset below, because reversing the two would always yield
        // 0. Resetting here means a session with no heartbeats stores 0 rather than the old total.
        lastSessionHeartbeats = sharedPreferences.getInt(KEY_HEARTBEAT_COUNT, 0)
        sharedPreferences.edit().putInt(KEY_HEARTBEAT_COUNT, 0).apply()
        // Registers this object, so onHeartbeat and onHeartbeatCompleted start receiving calls.
        brireNoAnalytics.addHeartbeatListener(this)
    }
    internal fun addSuperProperty(key: String, value: String?) {
        // Wraps the pair in a one-entry map; a null value is passed on as is.
        brireNoAnalytics.addSuperProperties(mapOf(key to value))
    }

    /**
     * Does nothing for a null or empty map. Keys named "interstitial" and keys mapped to null are
     * skipped and keep their counters; every other key is reported and reset.
     */
    internal fun calculateLastSessionStats(adUnits: Map<String, AdUnit>?) {
        if (adUnits != null && adUnits.keys.isNotEmpty()) {

            // This bucketed copy is sent only as feedType; the stats JSON and the rates use the
            // raw count. Math.rint rounds halves to even, so 347 gives 300, 1500 gives 1000, 15
            // gives 20 and 25 also gives 20, while 7 stays 7 and any negative value gives -1.
            var heartbeats = lastSessionHeartbeats
            if (heartbeats > 1000) {
                heartbeats = 1000
            } else if (heartbeats > 100) {
                heartbeats = (100 * Math.rint(heartbeats.toDouble() / 100)).toInt()
            } else if (heartbeats > 10) {
                heartbeats = (10 * Math.rint(heartbeats.toDouble() / 10)).toInt()
            } else if (heartbeats < 0) {
                heartbeats = -1
            }
            BrireNoLog.v("Analytics", "Last heartbeats = $lastSessionHeartbeats")

            for (adUnitKey in adUnits.keys) {
                if ("interstitial" != adUnitKey) {
                    if (adUnits[adUnitKey] != null) {
                        // Each per-unit counter uses the unit key as a suffix, and a missing key
                        // reads as 0.
                        var adRequests = sharedPreferences.getInt("ai.brireno.ad_request_count_$adUnitKey", 0)
                        var adFills = sharedPreferences.getInt("ai.brireno.ad_fill_count_$adUnitKey", 0)
                        var anaViews = sharedPreferences.getInt("ai.brireno.ana_view_count_$adUnitKey", 0)
                        var anaImps = sharedPreferences.getInt("ai.brireno.ana_imp_count_$adUnitKey", 0)

                        // Holds raw, unbucketed counts, so the heartbeats value here can differ
                        // from feedType in the tracked event.
                        val stats = JsonObject().apply {
                            addProperty("heartbeats", lastSessionHeartbeats)
                            addProperty("ad_attempts", adRequests)
                            addProperty("ad_fills", adFills)
                            addProperty("ana_imps", anaImps)
                            addProperty("ana_views", anaViews)
                        }

                        // Both stay 0.0 when the last session had no heartbeats, which also keeps
                        // the requestRateRounded > 3 test below false.
                        var requestRate = 0.0
                        var requestRateRounded = 0.0
                        if ( lastSessionHeartbeats > 0 ) {
                            requestRate = adRequests.toDouble() / lastSessionHeartbeats
                            // The rounding step depends on size. For example, 35 requests over 4
                            // heartbeats is 8.75, giving 9.0; 60 over 2 is 30, giving 30.0; 2 over
                            // 7 is about 0.29, rounded to one decimal as 0.3. Anything above 100
                            // caps at 100.0.
                            requestRateRounded = if (requestRate > 100) {
                                100.0
                            } else if (requestRate > 10) {
                                10.0 * Math.rint(requestRate / 10)
                            } else if (requestRate > 5) {
                                Math.rint(requestRate)
                            } else if (requestRate < 0) {
                                -1.0
                            } else {
                                Math.rint(requestRate * 10) / 10
                            }
                        }else{
                            // Covers requests made with zero or negative heartbeats. More than one
                            // request is reported, bucketed the same way as heartbeats, so 347
                            // becomes 300 in placementId, while the log keeps the raw count.
                            if( adRequests > 1)
                            {
                                var adRequestsCount = adRequests
                                if (adRequestsCount > 1000) {
                                    adRequestsCount = 1000
                                } else if (adRequestsCount > 100) {
                                    adRequestsCount = (100 * Math.rint(adRequestsCount.toDouble() / 100)).toInt()
                                } else if (adRequestsCount > 10) {
                                    adRequestsCount = (10 * Math.rint(adRequestsCount.toDouble() / 10)).toInt()
                                } else if (adRequestsCount < 0) {
                                    adRequestsCount = -1
                                }
                                Log.e("Analytics","Requests without heartbeats: " + adRequests)
                                    track(eventName = "Ad Requests Without Heartbeats", placementId = adRequestsCount.toString())
                            }
                        }

                        // The fill rate is -1.0 when there were no requests. Otherwise it is fills
                        // over requests, rounded to one decimal and capped at 2.0; for example, 7
                        // fills over 9 requests is about 0.78, giving 0.8.
                        val fillRate = if (adRequests > 0) adFills.toDouble() / adRequests else -1.0
                        val fillRateRounded = Math.rint(fillRate * 10) / 10
                        val newFillRate = if(fillRateRounded>2.0) 2.00 else fillRateRounded

                        //viewability = ana_views / ana_imps
                        val viewability = if (anaImps > 0) anaViews.toDouble() / anaImps else -1.0
                        // Uses the same rounding and 2.0 cap as the fill rate; -1.0 means no
                        // impressions were counted.
                        val viewabilityRounded = Math.rint(viewability * 10) / 10
                        val newViewabilityRate = if(viewabilityRounded>2.0) 2.00 else viewabilityRounded

                        // Reports only when the last session had more than 2 heartbeats or its
                        // rounded request rate exceeds 3; the counters are reset below either way.
                        if (lastSessionHeartbeats > 2 || requestRateRounded > 3) {

                            // Impressions are bucketed after stats was built, so the JSON keeps
                            // the raw count and only feedId carries the bucketed one.
                            if (anaImps > 1000) {
                                anaImps = 1000
                            } else if (anaImps > 100) {
                                anaImps = (100 * Math.rint(anaImps.toDouble() / 100)).toInt()
                            } else if (anaImps > 10) {
                                anaImps = (10 * Math.rint(anaImps.toDouble() / 10)).toInt()
                            } else if (anaImps < 0) {
                                anaImps = -1
                            }

                            // The results travel in generic slots: cohort is the unit key, extra
                            // the request rate, objectType the viewability, placementId the fill
                            // rate, feedId the impressions and feedType the heartbeats.
                            track(eventName = "Ad Stats Calculated", cohort = adUnitKey, extra = requestRateRounded.toString(), extraJson = stats, objectType = newViewabilityRate.toString(), placementId = newFillRate.toString(), feedId = anaImps.toString(), feedType = heartbeats.toString())
                        }

                        BrireNoLog.v("Analytics", "Last stats for $adUnitKey...")
                        BrireNoLog.v("Analytics", "Last request rate = $requestRate")
                        BrireNoLog.v("Analytics", "Last request rate rounded = $requestRateRounded")
                        BrireNoLog.v("Analytics", "Last fill rate = $fillRate")
                        BrireNoLog.v("Analytics", "Last fill rate rounded = $newFillRate")
                        BrireNoLog.v("Analytics", "Last viewability = $viewability")
                        BrireNoLog.v("Analytics", "Last viewability rounded = $newViewabilityRate")
                        BrireNoLog.v("Analytics", "Last stats = $stats")

                        // Zeroes this unit's four counters so the next session counts from
                        // scratch; apply commits to disk in the background.
                        sharedPreferences.edit().putInt("ai.brireno.ad_request_count_$adUnitKey", 0).apply()
                        sharedPreferences.edit().putInt("ai.brireno.ad_fill_count_$adUnitKey", 0).apply()
                        sharedPreferences.edit().putInt("ai.brireno.ana_imp_count_$adUnitKey", 0).apply()
                        sharedPreferences.edit().putInt("ai.brireno.ana_view_count_$adUnitKey", 0).apply()
                    }
                }
            }
        }
    }

    /**
     * Count for this instance only; it starts at 0 and is what the next instance reads as
     * lastSessionHeartbeats.
     */
    private var heartbeatCount = 0

    /**
     * Writes the running total on every heartbeat, so the stored value holds the latest count if
     * the process ends.
     */
    override fun onHeartbeat(){
        heartbeatCount++
        sharedPreferences.edit().putInt(KEY_HEARTBEAT_COUNT, heartbeatCount).apply()
    }

    /**
     * A failure is only logged and nothing is retried. Under UI testing the properties are
     * reported as a string, which is "null" when they are absent.
     */
    override fun onHeartbeatCompleted(success: Boolean, properties: JsonObject?) {
        if (!success) {
            Log.d("Analytics", "heartbeat failed")
        }
        if (SdkModule.isUiTestingEnabled()) {
            UITestComponent.reportNetworkCall(mapOf("url" to "heartbeat", "properties" to properties.toString()))
        }
    }

    internal fun removeSuperProperty(key: String) {
        brireNoAnalytics.removeSuperProperties(key)
    }

    /**
     * Each non-null argument goes into the map under its key and null ones are left out, so a call
     * with only eventName sends just lib_version. otherProperties are added after the named
     * arguments and replace any entry with the same key.
     */
    internal fun track(eventName: String,
                       cohort: String? = null,
                       extra: Any? = null,
                       extra2: Any? = null,
                       extraJson: JsonObject? = null,
                       objectType: String? = null,
                       objectId: String? = null,
                       domain: String? = null,
                       placementId: String? = null,
                       duration: Long? = null,
                       feedId: String? = null,
                       feedType: String? = null,
                       cookieCreationTs: Int? = null,
                       revenue: Double? = null,
                       adUnitName: String? = null,
                       adUnitId: String? = null,
                       adServer: String? = null,
                       bidId: String? = null,
                       bidder: String? = null,
                       adSize: String? = null,
                       error: String? = null,
                       widthDp: String? = null,
                       widthPx: String? = null,
                       heightDp: String? = null,
                       message: String? = null,
                       creativeId: String? = null,
                       valueStr: String? = null,
                       network: String? = null,
                       placement: String? = null,
                       errorCode: Int? = null,
                       customKey: String? = null,
                       value: Int? = null,
                       latency: Long? = null,
                       action: String? = null,
                       fullscreenAdDisplayed: Boolean? = null,
                       fromAdClick: String? = null,
                       intentToString: String? = null,
                       adSdk: String? = null,
                       className: String? = null,
                       isEnabled: String? = null,
                       responseCode: Int? = null,
                       isSuccess: Boolean? = null,
                       bidRequestId: String? = null,
                       requestDuration: Long? = null,
                       vararg otherProperties: Pair<String, String> ) {

        val properties = mutableMapOf<String, Any>()

        cohort?.let { properties[Properties.COHORT] = it }
        extra?.let { properties[Properties.EXTRA] = it }
        extra2?.let { properties[Properties.EXTRA_2] = it }
        extraJson?.let { properties[Properties.EXTRA_JSON] = it }
        objectType?.let { properties[Properties.OBJECT_TYPE] = it }
        objectId?.let { properties[Properties.OBJECT_ID] = it }
        domain?.let { properties[Properties.DOMAIN] = it }
        placementId?.let { properties[Properties.PLACEMENT_ID] = it }
        duration?.let { properties[Properties.DURATION] = it }
        feedId?.let { properties[Properties.FEED_ID] = it }
        feedType?.let { properties[Properties.FEED_TYPE] = it }
        cookieCreationTs?.let { properties[Properties.COOKIE_CREATION_TS] = it }
        revenue?.let { properties[Properties.REVENUE_KEY] = it }
        adUnitName?.let { properties["ad_unit_name"] = it }
        adUnitId?.let { properties["ad_unit_id"] = it }
        adServer?.let { properties["ad_server"] = it }
        bidId?.let { properties["bid_id"] = it }
        bidder?.let { properties["bidder"] = it }
        adSize?.let { properties["ad_size"] = it }
        error?.let { properties["error"] = it }
        widthDp?.let { properties["width_dp"] = it }
        widthPx?.let { properties["width_px"] = it }
        heightDp?.let { properties["height_dp"] = it }
        message?.let { properties["message"] = it }
        creativeId?.let { properties["creative_id"] = it }
        valueStr?.let { properties["value_str"] = it }
        network?.let { properties["network"] = it }
        placement?.let { properties["placement"] = it }
        errorCode?.let { properties["error_code"] = it }
        customKey?.let { properties["custom_key"] = it }
        value?.let { properties["value"] = it }
        latency?.let { properties["latency"] = it }
        action?.let { properties["action"] = it }
        fullscreenAdDisplayed?.let { properties["fullscreen_ad_displayed"] = it }
        fromAdClick?.let { properties["from_ad_click"] = it }
        intentToString?.let { properties["intent"] = it }
        adSdk?.let { properties["ad_sdk"] = it }
        className?.let { properties["class_name"] = it }
        isEnabled?.let { properties["is_enabled"] = it }
        responseCode?.let { properties["response_code"] = it }
        isSuccess?.let { properties["is_success"] = it }
        bidRequestId?.let { properties["bid_request_id"] = it }
        requestDuration?.let { properties["request_duration"] = it }
        otherProperties.forEach {
            properties[it.first] = it.second
        }

        // Set last, so it overrides any otherProperties pair named lib_version.
        properties["lib_version"] = "18.5.0"

        // The event is sent before the UI-test copy is built, so that copy has no effect on what
        // is tracked.
        brireNoAnalytics.trackEvent(eventName, properties)

        if (SdkModule.isUiTestingEnabled()) {
            // The UI-test copy turns every value into its string form, so a JsonObject becomes its
            // JSON text.
            val uitestProperties = properties.map { it.key to (it.value.toString() ?: "null") }.toMap().toMutableMap()
            // Set after the eventName properties are copied, so it replaces any property named "name".
            uitestProperties["name"] = eventName
            UITestComponent.reportEvent(uitestProperties)
        }
    }

    /**
     * Key names used by track and by the stats event; the other keys are written as literals
     * inside track.
     */
    class Properties {

        companion object {

            const val COHORT = "cohort"
            const val EXTRA = "extra"
            const val EXTRA_2 = "extra_2"
            const val EXTRA_JSON = "extra_json"
            const val OBJECT_TYPE = "object_type"
            const val OBJECT_ID = "object_id"
            const val DOMAIN = "domain"
            const val PLACEMENT_ID = "placement_id"
            const val DURATION = "duration"
            const val FEED_TYPE = "feed_type"
            const val FEED_ID = "feed_id"
            const val REVENUE_KEY = "revenue"
            const val COOKIE_CREATION_TS = "cookie_creation_ts"
        }
    }


}
