/*
 * Maps three API topic types onto one app model, copying id and name and setting the blocked flag.
 */
package com.fenbelio.mobile.destinations.contentcontrols.data.model

import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.TopicApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.api.model.postdetails.PostDetailsTopicApiModel
import com.fenbelio.mobile.common.model.posts.api.TopicApiModel as PostTopicApiModel

data class TopicModel(
    val id: Long,
    val name: String?,
    var isBlocked: Boolean
) {

    companion object {
        fun fromApiModel(apiModel: TopicApiModel): TopicModel {
            return TopicModel(apiModel.id, apiModel.name, apiModel.blocked)
        }

        /**
         * Post topic sources carry no blocked state here, so topics from them start unblocked.
         */
        fun fromApiModel(apiModel: PostDetailsTopicApiModel): TopicModel {
            return TopicModel(apiModel.id, apiModel.name, false)
        }

        fun fromApiModel(apiModel: PostTopicApiModel): TopicModel {
            return TopicModel(apiModel.id, apiModel.name, false)
        }
    }
}
