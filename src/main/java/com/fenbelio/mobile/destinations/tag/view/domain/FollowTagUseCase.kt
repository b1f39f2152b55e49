/*
 * Declares following a tag given the current content list, returning a Boolean paired with a list.
 */
package com.fenbelio.mobile.destinations.tag.view.domain

import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent

interface FollowTagUseCase {
    suspend fun execute(tagName: String, currentContentList: List<TagContent>): Pair<Boolean, List<TagContent>>
}
