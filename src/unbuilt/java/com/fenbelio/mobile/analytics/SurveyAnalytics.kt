/*
 * Sends Survey lifecycle events (Abandoned, Completed and Displayed) to Amplitude. As an object,
 * SurveyAnalytics is a single instance, and each public call passes one fixed event name to
 * trackSurveyEvent.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication

object SurveyAnalytics {


    private val SURVEY_CATEGORY_STRING = "Survey"

    private val SURVEY_EVENT_ABANDONED = "Abandoned"
    private val SURVEY_EVENT_COMPLETED = "Completed"
    private val SURVEY_EVENT_DISPLAYED = "Displayed"

    @JvmStatic
    fun trackAbandoned() = trackSurveyEvent(SURVEY_EVENT_ABANDONED)

    @JvmStatic
    fun trackCompleted() = trackSurveyEvent(SURVEY_EVENT_COMPLETED)

    @JvmStatic
    fun trackDisplayed() = trackSurveyEvent(SURVEY_EVENT_DISPLAYED)

    private fun trackSurveyEvent(event: String) {
        ImgurApplication.component().amplitude().logEvent(SURVEY_CATEGORY_STRING, event)
    }

}
