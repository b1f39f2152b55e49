/*
 * Appends a fetched page of posts to the tag list, first removing the old loading marker and
 * placeholders so they never accumulate.
 */
package com.fenbelio.mobile.destinations.tag.view.domain

import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.PostPlaceholderContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagLoadingPageContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagPostContent

class OnPageLoadedUseCase {

    operator fun invoke(
        oldContentList: List<TagContent>,
        newPageItems: List<TagPostContent>,
        pageNumber: Int
    ): List<TagContent> {
        val newList = oldContentList.filter {
            it !is TagLoadingPageContent && it !is PostPlaceholderContent
        }.toMutableList()

        newList.addAll(newPageItems)

        // An empty page adds no marker or placeholders, so the list ends at the last post. For
        // example, [info, sort, 10 posts, loading(1), 20 placeholders] plus 10 posts for page 2
        // gives [info, sort, 20 posts, loading(2), 20 placeholders].
        if (newPageItems.isNotEmpty()) {

            val loadingPageContent = TagLoadingPageContent(pageNumber)
            newList.add(loadingPageContent)

            newList.addAll(List(NUM_POST_PLACEHOLDERS_TO_USE) { PostPlaceholderContent() })
        }

        return newList
    }
}
