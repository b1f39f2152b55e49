package ai.brireno.medialabads2.video.internal

import ai.brireno.medialabads2.analytics.AdUnitAnalytics

/**
 * The player of a video ad unit, written from the member that its injector sets.
 */
internal class VideoAdsPlayer {
    internal lateinit var analytics: AdUnitAnalytics
}
