/*
 * Fetches the daily game account token from the API and turns every non-cancellation failure, and
 * a null token, into an empty string.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.data

import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.data.api.gateway.DailyGameApi
import kotlin.coroutines.cancellation.CancellationException

class DailyGameRepositoryImpl (private val api: DailyGameApi) : DailyGameRepository {
    override suspend fun getDailyGameAccountToken(): String? {
        var dailyGameAccountTokenString : String? = ""
        try {
            dailyGameAccountTokenString = api.getDailyGameAccountToken().token
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine can stop.
            throw e
        } catch (e: Exception) {
            // Any failure yields an empty token
            return ""
        }
        // A response without a token also yields "", so callers never receive null.
        return dailyGameAccountTokenString ?: ""
    }
}
