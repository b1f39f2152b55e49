/*
 * Carries whether the feedback dialog is enabled and a random-chance number, read from JSON with
 * false and 1000 as defaults.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

/**
 * @param shouldShowDialog Should this dialog be shown.
 */
data class CommunityFeedbackSettings(
    @Json(name = "show_dialog") var shouldShowDialog: Boolean = false,
    @Json(name = "random_chance") var randomChance: Int = 1000,
) {
    companion object {
        const val FIREBASE_KEY = "community_feedback_setting"
    }
}
