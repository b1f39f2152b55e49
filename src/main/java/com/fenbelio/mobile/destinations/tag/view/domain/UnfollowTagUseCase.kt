/*
 * Contract for unfollowing a tag, returning a success flag and the updated content list.
 */
package com.fenbelio.mobile.destinations.tag.view.domain

import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent

interface UnfollowTagUseCase {
    suspend fun execute(tagName: String, currentContentList: List<TagContent>): Pair<Boolean, List<TagContent>>
}
