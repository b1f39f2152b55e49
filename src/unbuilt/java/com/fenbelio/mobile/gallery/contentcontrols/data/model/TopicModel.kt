/*
 * Topic with an id, an optional name and a var isBlocked that callers can toggle before the mute
 * and unmute requests read it; fromApiModel copies the API's three fields one to one.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.model

import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.TopicApiModel

data class TopicModel(
    val id: Long,
    val name: String?,
    var isBlocked: Boolean
) {
    companion object {
        fun fromApiModel(apiModel: TopicApiModel): TopicModel {
            return TopicModel(
                id = apiModel.id,
                name = apiModel.name,
                isBlocked = apiModel.blocked
            )
        }
    }
}
