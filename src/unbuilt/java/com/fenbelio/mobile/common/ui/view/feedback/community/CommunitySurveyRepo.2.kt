package com.fenbelio.mobile.common.ui.view.feedback.community

/**
 * Survey responses and people lookups both go to these endpoints.
 */
private const val DELIGHTED_SURVEY_URL = "https://api.delighted.com/v1/survey_responses.json"
private const val DELIGHTED_PEOPLE_URL = "https://api.delighted.com/v1/people.json"
private const val PLATFORM = "android"
