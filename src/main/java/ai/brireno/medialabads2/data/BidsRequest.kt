/*
 * Carries one bid request, with JSON names given by SerializedName. Required fields are the app,
 * ad unit, user, opportunity, consent and privacy-set values. Optional fields are the video,
 * targeting, counter and top-bid data. The session id is not passed in but copied from
 * BrireNoAdsSdkManager when an instance is built. The tests_ methods give test code read access to
 * internal properties.
 */
package ai.brireno.medialabads2.data

import ai.brireno.medialabads2.BrireNoAdsSdkManager
import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName

/**
 * auctionTimeoutMillis falls back to -1 when not given. currentContentUrl has no default, so it
 * must always be passed, even as null. Because it follows defaulted parameters, a caller who skips
 * those has to pass it by name.
 */
@RestrictTo
data class BidsRequest(

    @SerializedName("app_id")
    internal val appId: String,

    @SerializedName("ad_unit")
    internal val adUnitId: String,

    @SerializedName("uid")
    internal val userId: String,

    @SerializedName("opportunity_data")
    internal val opportunityData: OpportunityData,

    @SerializedName("consent")
    internal val consent: Map<String, String?>,

    @SerializedName("requirement_set")
    internal val privacyRequirementSet: Int,

    @SerializedName("auction_timeout")
    internal val auctionTimeoutMillis: Long = -1,

    @SerializedName("video_width")
    val videoWidthInDip: Int? = null,

    @SerializedName("video_height")
    val videoHeightInDip: Int? = null,

    @SerializedName("video_placement")
    val videoPlacement: Int? = null,

    @SerializedName("video_position")
    val videoPosition: Int? = null,

    @SerializedName("video_playback_method")
    val videoPlaybackMethod: Int? = null,

    @SerializedName("video_delivery")
    val videoDelivery: Int? = null,

    @SerializedName("additional_targeting")
    val additionalTargeting: Map<String, String>? = null,

    @SerializedName("bid_request_id")
    val bidRequestId: String? = null,

    @SerializedName("video_duration_seconds")
    val videoDurationSeconds: Int? = null,

    @SerializedName("currentContentURL")
    val currentContentUrl: String?,

    @SerializedName("requestCounters")
    val requestCounters: RequestCountersDto? = null,

    @SerializedName("topBid")
    val topBid: TopBidDto? = null,
) {

    /**
     * Declared in the body, so it is read from BrireNoAdsSdkManager each time an instance is
     * built, copy() included. It is also left out of equals, hashCode and toString.
     */
    @SerializedName("session_id")
    internal val sessionId: String = BrireNoAdsSdkManager.sessionId

    // These getters widen the non-null adUnitId, userId and opportunityData to nullable return
    // types.
    @RestrictTo
    fun tests_getAdUnitID(): String? {
        return adUnitId
    }

    @RestrictTo
    fun tests_getUserID(): String? {
        return userId
    }

    @RestrictTo
    fun tests_getOpportunityData(): OpportunityData? {
        return opportunityData
    }

    // Yields -1 for a request built without an explicit timeout.
    @RestrictTo
    fun tests_getAuctionTimeoutMillis(): Long {
        return auctionTimeoutMillis
    }
}
