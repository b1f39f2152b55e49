/*
 * Sends rating prompt analytics under the "Rating Prompt" category: when the prompt is displayed,
 * when the user interacts with a score, and when the flow completes with a destination. Payload
 * keys are constants at file level. Enum values are mapped to their display strings before
 * logging, so enum constant names never reach the tracker. RmaAnalytics is a class rather than an
 * object, so callers need an instance, though it keeps no state.
 */
package com.fenbelio.mobile.engine.analytics

import org.json.JSONObject
import org.koin.core.component.KoinComponent

private const val CATEGORY_STRING = "Rating Prompt"
private const val EVENT_COMPLETED = "Completed"
private const val EVENT_DISPLAYED = "Displayed"
private const val EVENT_INTERACTED = "Interacted"

private const val PROPERTY_DESTINATION = "Destination"
private const val PROPERTY_ELIGIBILITY = "Eligibility"
private const val PROPERTY_LOCATION = "Location"
private const val PROPERTY_SCORE = "Score"
private const val PROPERTY_TYPE = "Dialog type"

class RmaAnalytics : KoinComponent {

    /**
     * The score is logged as the raw Int given, next to the display string of the chosen
     * destination.
     */
    fun trackRmaCompleted(score: Int, destination: DestinationType) {
        val payload = mapOf(
            PROPERTY_SCORE to score,
            PROPERTY_DESTINATION to destination.value
        )
        getKoin()
            .get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
            .logEvent(
                CATEGORY_STRING,
                EVENT_COMPLETED,
                JSONObject(payload))
    }

    /**
     * The dialog type is fixed to the in-app review label, so every display event reports it
     * whatever the eligibility or location.
     */
    fun trackRmaDisplayed(eligibilityType: EligibilityType, location: LocationType) {
        val payload = mapOf(
            PROPERTY_ELIGIBILITY to eligibilityType.value,
            PROPERTY_LOCATION to location.location,
            PROPERTY_TYPE to "Google in-app review"
        )
        getKoin()
            .get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
            .logEvent(
                CATEGORY_STRING,
                EVENT_DISPLAYED,
                JSONObject(payload))
    }

    fun trackRmaInteracted(score: Int) {
        val payload = mapOf(PROPERTY_SCORE to score)
        getKoin()
            .get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
            .logEvent(
                CATEGORY_STRING,
                EVENT_INTERACTED,
                JSONObject(payload))
    }

    /**
     * Each value string is what gets logged, so changing a string alters the recorded data while
     * renaming a constant does not. The same holds for the other two enums.
     */
    enum class DestinationType(val value: String) {
        DECLINED_FEEDBACK("Declined Feedback"),
        GAVE_FEEDBACK("Gave Feedback"),
        DECLINED_APP_STORE_RATING("Declined App Store Rating"),
        PROCEED_APP_STORE_RATING("Proceeded to App Store Rating"),
        CLOSED("Closed")
    }

    enum class EligibilityType(val value: String) {
        FAVORITED("Favorited"),
        NOTIFICATION("Notification"),
        UPVOTED("Upvoted"),
        HIT_MOST_VIRAL("Hit most viral"),
        DAYS_OF_INSTALLATION("Days of installation"),
        SESSIONS("Sessions")
    }

    enum class LocationType(val location: String) {
        SPACES("Spaces"),
        POST("Post")
    }

}
