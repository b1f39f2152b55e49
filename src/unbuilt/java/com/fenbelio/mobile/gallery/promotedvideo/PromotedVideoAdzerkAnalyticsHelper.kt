/*
 * Turns playback progress, call-to-action clicks and audio toggles for one post into numbered
 * impression events sent through PromotedPostHost. Progress milestones are tracked in a
 * per-instance set, so each one is sent at most once however often progress is reported. Click and
 * audio events are sent on every call.
 */
package com.fenbelio.mobile.gallery.promotedvideo

import androidx.compose.runtime.internal.StabilityInferred
import com.fenbelio.mobile.gallery.inside.PromotedPostHost
import com.fenbelio.suite.OpenForTesting
import timber.log.Timber

@OpenForTesting
@Deprecated(message = "Remove this class after Adzerk is removed from the app.")
@StabilityInferred(parameters = 0)
open class PromotedVideoAdzerkAnalyticsHelper(
    private val postId: String,
    private val promotedPostHost: PromotedPostHost
) {

    private val firedEvents = mutableSetOf<Int>()

    /**
     * Progress is a fraction of the video. For example, 0.6 collects 70, 71 and 72, while a
     * negative value collects nothing.
     */
    fun trackVideoProgressEvent(videoProgress: Float) {
        val events = mutableListOf<Int>()

        // Video started
        if (videoProgress >= 0) {
            events.add(70)
        }
        // First quarter complete
        if (videoProgress >= 0.25) {
            events.add(71)
        }
        // Second quarter complete
        if (videoProgress >= 0.50) {
            events.add(72)
        }
        // Third quarter complete
        if (videoProgress >= 0.75) {
            events.add(73)
        }
        // Video complete
        if (videoProgress >= 1) {
            events.add(74)
        }

        // Only ids not already in firedEvents are sent. After a call with 0.6, a call with 0.8
        // sends just 73.
        for (i in events - firedEvents) {
            promotedPostHost.fireImpression(postId, i)
        }

        firedEvents.addAll(events)
    }

    fun trackCallToActionClick() {
        Timber.i("Adzerk - Firing Call To Action (CTA) clicked event")
        // Click event
        promotedPostHost.fireImpression(postId, 2)
    }

    fun trackAudioEvent(audioEnabled: Boolean) {
        if (audioEnabled) {
            // Audio on
            promotedPostHost.fireImpression(postId, 76)
        } else {
            // Audio off
            promotedPostHost.fireImpression(postId, 75)
        }
    }
}
