/*
 * Battle event display settings decoded by Moshi; every value, including the interaction limit and
 * event images, arrives as a nullable string with no parsing here.
 */
package com.fenbelio.mobile.userbattle.data.source.remote.api

import com.squareup.moshi.Json

/**
 * Kotlin names differ from the JSON keys, e.g. modal_top_text fills modalSubtitle, so match server
 * payloads by key.
 */
data class UserBattleMetadataApiModel(
    @Json(name = "modal_background") var modalBgUrl: String? = null,
    @Json(name = "modal_top_text") var modalSubtitle: String? = null,
    @Json(name = "modal_bottom_lose_text") var modalDefeatText: String? = null,
    @Json(name = "modal_bottom_win_text") var modalVictoryText: String? = null,
    @Json(name = "top_icon") var scoreHeaderIconUrl: String? = null,
    @Json(name = "interaction_icon") var interactionIconUrl: String? = null,
    @Json(name = "event_images") var eventImages: String? = null,
    @Json(name = "user_interaction_limit") var userInteractionLimit: String? = null,
    @Json(name = "event_name") var eventName: String? = null,
)
