/*
 * Sends the daily game analytics events through the tracker that Koin supplies. The sign-up event
 * carries only a category and a type. The played-game event also carries a JSON object with the
 * game id, day id and win value.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame

import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

private const val EVENT_CATEGORY = "Daily Games"
private const val SIGN_UP_CTA_EVENT_TYPE = "Sign up CTA"
private const val GAME_PLAYED_EVENT_TYPE = "Game Played"

private const val EVENT_PROPERTY_GAME_ID = "gameId"
private const val EVENT_PROPERTY_DAY_ID = "dayId"
private const val EVENT_PROPERTY_WIn = "win"

class DailyGameAnalytics {
    companion object : KoinComponent {

        fun logSignUpCTA() {
            val tracker: DataAnalyticsTracker = get()
            tracker.logEvent(EVENT_CATEGORY, SIGN_UP_CTA_EVENT_TYPE)
        }

        /**
         * Resolves the tracker on each call; for example ("g1", "d2", 1) logs the properties
         * {"gameId":"g1","dayId":"d2","win":1}, and the bridge passes -1 as win when the page sent
         * none.
         */
        fun logGamePlayed(gameId : String, dayId : String, win : Int) {
            val hashMapEventProperties = HashMap<String, Any?>().apply {
                put(EVENT_PROPERTY_GAME_ID, gameId)
                put(EVENT_PROPERTY_DAY_ID, dayId)
                put(EVENT_PROPERTY_WIn, win)
            }
            val eventProperties = JSONObject(hashMapEventProperties)
            val tracker: DataAnalyticsTracker = get()
            tracker.logEvent(EVENT_CATEGORY, GAME_PLAYED_EVENT_TYPE, eventProperties)
        }
    }
}
