/*
 * Asks the repository to follow a tag, logs a follow event only when the call succeeds, and
 * returns the success flag together with a copy of the content list. In that copy the
 * TagInfoContent item is rebuilt to match the outcome. The caller's list is not modified.
 */
package com.fenbelio.mobile.destinations.tag.view.domain

import com.fenbelio.mobile.destinations.tag.view.data.repository.TagRepository
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagInfoContent
import com.fenbelio.mobile.engine.analytics.FollowAnalytics
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.TagAnalytics

class FollowTagUseCaseImpl(
    private val repo: TagRepository
) : FollowTagUseCase {

    override suspend fun execute(
        tagName: String,
        currentContentList: List<TagContent>
    ): Pair<Boolean, List<TagContent>> {
        val restResponse = repo.followTag(tagName)
        if (restResponse.isSuccess) {
            FollowAnalytics.trackTagFollowed(tagName, Location.FEATURED_TAG, TagAnalytics.TagOrigin.TAG)
        }

        val newList = mutableListOf<TagContent>().apply {
            addAll(currentContentList)
        }

        // The list must contain a TagInfoContent; with none, indexOfFirst gives -1 and the next
        // line throws.
        val tagInfoIndex = newList.indexOfFirst { it is TagInfoContent }
        val currentTagInfo = newList[tagInfoIndex] as TagInfoContent
        // On failure the flag becomes false, whatever it was before.
        newList[tagInfoIndex] = TagInfoContent(currentTagInfo.data.copy(isLoggedUserFollowing = restResponse.isSuccess))

        return Pair(restResponse.isSuccess, newList.toList())
    }
}
