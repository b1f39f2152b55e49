package com.fenbelio.mobile.engine.db.objectbox.model

import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A post's topic as stored with the post (PostEntity.topics); id is the topic's own id, dbId the
 * row's key.
 */
@Entity
data class TopicEntity(
    @Id var dbId: Long = 0,
    val id: Long = 0,
    val name: String? = null,
    val isBlocked: Boolean = false
) {
    companion object {
        fun fromTopicApiModel(topicModel: TopicModel): TopicEntity = TopicEntity(
            id = topicModel.id,
            name = topicModel.name,
            isBlocked = topicModel.isBlocked
        )
    }
}
