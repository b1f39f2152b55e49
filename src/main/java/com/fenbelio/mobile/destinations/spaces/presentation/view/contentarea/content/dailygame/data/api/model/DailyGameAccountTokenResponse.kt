/*
 * Response body for the daily-game account token; the token is nullable and defaults to null.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.data.api.model

data class DailyGameAccountTokenResponse(
    val token: String? = null
)
