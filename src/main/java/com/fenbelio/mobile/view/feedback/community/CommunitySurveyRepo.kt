package com.fenbelio.mobile.view.feedback.community

private const val PLATFORM = "android"
/**
 * Survey-response and people endpoints of the Delighted v1 API.
 */
private const val DELIGHTED_SURVEY_URL = "https://api.delighted.com/v1/survey_responses.json"
private const val DELIGHTED_PEOPLE_URL = "https://api.delighted.com/v1/people.json"
