/*
 * Builds the list shown while tag content loads: a tag header, real or placeholder, then a sort
 * placeholder, then NUM_POST_PLACEHOLDERS_TO_USE post placeholders.
 */
package com.fenbelio.mobile.destinations.tag.view.domain

import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.PostPlaceholderContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagInfoContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagInfoPlaceholderContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagSortPlaceholderContent

class OnLoadingContentUseCase {

    operator fun invoke(
        oldContentList: List<TagContent>
    ): List<TagContent> {
        val newList = mutableListOf<TagContent>()

        // An empty list gets a header placeholder; otherwise only its TagInfoContent items
        // survive, with equal ones merged by toSet. For example, [info, sort, 5 posts] becomes
        // [info, sort placeholder, 20 post placeholders].
        if (oldContentList.isEmpty()) {
            newList.add(TagInfoPlaceholderContent())
        } else {
            newList.addAll(
                oldContentList.filterIsInstance<TagInfoContent>().toSet()
            )
        }

        newList.add(TagSortPlaceholderContent())
        newList.addAll(List(NUM_POST_PLACEHOLDERS_TO_USE) { PostPlaceholderContent() })

        return newList.toList()
    }
}
