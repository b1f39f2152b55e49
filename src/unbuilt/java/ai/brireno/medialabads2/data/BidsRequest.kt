package ai.brireno.medialabads2.data

import ai.brireno.medialabads2.BrireNoAdsSdkManager
import androidx.annotation.RestrictTo
import w3.c

@RestrictTo
data class BidsRequest(

    @c("app_id")
    internal val appId: String,

    @c("ad_unit")
    internal val adUnitId: String,

    @c("uid")
    internal val userId: String,

    @c("opportunity_data")
    internal val opportunityData: OpportunityData,

    @c("consent")
    internal val consent: Map<String, String>,

    @c("requirement_set")
    internal val privacyRequirementSet: Int,

    @c("auction_timeout")
    internal val auctionTimeoutMillis: Long = -1,

    @c("video_width")
    val videoWidthInDip: Int? = null,

    @c("video_height")
    val videoHeightInDip: Int? = null,

    @c("video_placement")
    val videoPlacement: Int? = null,

    @c("video_position")
    val videoPosition: Int? = null,

    @c("video_playback_method")
    val videoPlaybackMethod: Int? = null,

    @c("video_delivery")
    val videoDelivery: Int? = null,

    @c("additional_targeting")
    val additionalTargeting: Map<String, String>? = null,

    @c("bid_request_id")
    val bidRequestId: String? = null,

    @c("video_duration_seconds")
    val videoDurationSeconds: Int? = null,

    @c("currentContentURL")
    val currentContentUrl: String?,

    @c("requestCounters")
    val requestCounters: RequestCountersDto? = null,

    @c("topBid")
    val topBid: TopBidDto? = null,
) {

    /**
     * Declared in the body, so it is read from BrireNoAdsSdkManager each time an instance is
     * built, copy() included. It is also left out of equals, hashCode and toString.
     */
    @c("session_id")
    internal val sessionId: String = BrireNoAdsSdkManager.sessionId

    /**
     * The test getters widen non-null properties to nullable return types, so they never actually
     * return null.
     */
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

    /**
     * Gives -1 unless the caller passed an auction timeout.
     */
    @RestrictTo
    fun tests_getAuctionTimeoutMillis(): Long {
        return auctionTimeoutMillis
    }
}
