/*
 * Maps the daily game space to the daily game feed value.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

import com.fenbelio.mobile.common.model.SpaceFeedType

class DailyGameType: SpaceType() {
    override fun spacesValue(): String = SpaceFeedType.DAILY_GAME.value
}
