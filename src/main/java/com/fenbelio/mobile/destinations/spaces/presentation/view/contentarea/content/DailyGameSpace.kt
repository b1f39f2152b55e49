/*
 * Wraps a daily-game SpaceDataModel as stream content of type DAILY_GAME, with adapter view type
 * 4.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content

import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel

data class DailyGameSpace(
    val data: SpaceDataModel,
) : SpacesStreamContent(SpacesStreamContent.Type.DAILY_GAME) {

    /**
     * Builds a new instance that shares the same data reference.
     */
    override fun copyContent(): DailyGameSpace = DailyGameSpace(data)

}
