/*
 * Unfollows a tag through the repository, logs an unfollow event only on success, and returns the
 * success flag with a copy of the content list. In that copy the TagInfoContent item is rebuilt to
 * match the outcome.
 */
package com.fenbelio.mobile.destinations.tag.view.domain

import com.fenbelio.mobile.destinations.tag.view.data.repository.TagRepository
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagInfoContent
import com.fenbelio.mobile.engine.analytics.FollowAnalytics
import com.fenbelio.mobile.engine.analytics.Location

class UnfollowTagUseCaseImpl(
    private val repo: TagRepository
) : UnfollowTagUseCase {

    override suspend fun execute(
        tagName: String,
        currentContentList: List<TagContent>
    ): Pair<Boolean, List<TagContent>> {
        val restResponse = repo.unfollowTag(tagName)
        if (restResponse.isSuccess) {
            FollowAnalytics.trackTagUnfollowed(tagName, Location.FEATURED_TAG)
        }

        val newList = mutableListOf<TagContent>().apply {
            addAll(currentContentList)
        }

        // Requires a TagInfoContent in the list; with none, the index is -1 and the lookup throws.
        val tagInfoIndex = newList.indexOfFirst { it is TagInfoContent }
        val currentTagInfo = newList[tagInfoIndex] as TagInfoContent
        // Following is set to true when the call fails and to false only on success.
        newList[tagInfoIndex] = TagInfoContent(currentTagInfo.data.copy(isLoggedUserFollowing = !restResponse.isSuccess))

        return Pair(restResponse.isSuccess, newList.toList())
    }
}
