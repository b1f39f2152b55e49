/*
 * Turns a tag info response into a plain model by copying the fields of its tag item one to one.
 * The only renamings are followers to followersNum and the nested follow status to
 * isLoggedUserFollowing.
 */
package com.fenbelio.mobile.destinations.tag.view.data.model

import com.fenbelio.mobile.common.model.TagInfoResponse
import com.fenbelio.mobile.common.model.TagItem

data class TagDataModel(
    val name: String,
    val displayName: String,
    val description: String?,
    val followersNum: Int,
    val totalItems: Int,
    val backgroundHash: String?,
    val isPromoted: Boolean,
    val isLoggedUserFollowing: Boolean
) {
    companion object {
        /**
         * The only public entry point. fromTagItem stays private, so a model is built only from a
         * full info response.
         */
        fun fromTagInfoResponse(response: TagInfoResponse) =
            fromTagItem(response.tagItem)

        private fun fromTagItem(tagItem: TagItem) = TagDataModel(
            name = tagItem.name,
            displayName = tagItem.displayName,
            description = tagItem.description,
            followersNum = tagItem.followers,
            totalItems = tagItem.totalItems,
            backgroundHash = tagItem.backgroundHash,
            isPromoted = tagItem.isPromoted,
            isLoggedUserFollowing = tagItem.tagFollow.status
        )
    }
}
