/*
 * Survey lifecycle events are logged under one Survey category. Each public method passes its own
 * event name to a shared helper, which adds no extra properties.
 */
package com.fenbelio.mobile.engine.analytics

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Analytics plumbing for the survey feature.
 */
object SurveyAnalytics: KoinComponent {

    private val SURVEY_CATEGORY_STRING = "Survey"
    private val SURVEY_EVENT_ABANDONED = "Abandoned"
    private val SURVEY_EVENT_COMPLETED = "Completed"
    private val SURVEY_EVENT_DISPLAYED = "Displayed"

    @JvmStatic
    fun trackAbandoned() {
        trackSurveyEvent(SURVEY_EVENT_ABANDONED)
    }

    @JvmStatic
    fun trackCompleted() {
        trackSurveyEvent(SURVEY_EVENT_COMPLETED)
    }

    @JvmStatic
    fun trackDisplayed() {
        trackSurveyEvent(SURVEY_EVENT_DISPLAYED)
    }

    /**
     * Resolves the tracker from Koin on every call, so Koin must be running before any survey
     * event is tracked.
     */
    private fun trackSurveyEvent(eventString: String ) {
        with (get<DataAnalyticsTracker>()) {
            logEvent(SURVEY_CATEGORY_STRING, eventString)
        }
    }
}
