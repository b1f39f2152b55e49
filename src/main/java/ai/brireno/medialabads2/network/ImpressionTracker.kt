package ai.brireno.medialabads2.network

/** Tells the ad server that the ad of a bid was shown. */
internal interface ImpressionTracker {
    fun track(bidId: String?)
}
