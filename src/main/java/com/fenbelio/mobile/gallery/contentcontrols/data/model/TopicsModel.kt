package com.fenbelio.mobile.gallery.contentcontrols.data.model

import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.TopicApiModel

data class TopicsModel(
    val id: Int, // Integer assigned to the topic, -1 if missing
    val name: String, // Human-readable string naming the topic
    val isActive: Boolean, // Whether the topic is active
) {
    companion object {
        /**
         * Missing fields get defaults instead of failing the conversion, so an empty name or a
         * false isActive may mean the field was absent.
         */
        fun fromApiModel(apiModel: TopicApiModel): TopicsModel {
            return TopicsModel(
                id = apiModel.id ?: -1,
                name = apiModel.name ?: "",
                isActive = apiModel.isActive ?: false
            )
        }
    }
}
