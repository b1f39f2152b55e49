/*
 * Gives a suspending way to fetch the daily game account token.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.data

interface DailyGameRepository {
    suspend fun getDailyGameAccountToken() : String?
}
