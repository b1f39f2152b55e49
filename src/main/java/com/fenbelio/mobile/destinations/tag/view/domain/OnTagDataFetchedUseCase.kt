/*
 * Assembles the first full tag list once data arrives, in this fixed order: an optional headliner,
 * the tag info if present, the sort row, the posts, a page-1 loading marker and
 * NUM_POST_PLACEHOLDERS_TO_USE placeholders.
 */
package com.fenbelio.mobile.destinations.tag.view.domain

import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.HeadlinerContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.PostPlaceholderContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagInfoContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagLoadingPageContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagPostContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagSortContent
import com.fenbelio.mobile.search.SearchSortType

class OnTagDataFetchedUseCase {

    operator fun invoke(
        tagInfo: TagInfoContent?,
        tagPosts: List<TagPostContent>,
        hasHeadlinerAvailable: Boolean,
        sort: SearchSortType
    ): List<TagContent> {
        val newList = mutableListOf<TagContent>()

        // A headliner is added only when the caller reports one is available and the ads flag
        // allows it in tag spaces.
        if (hasHeadlinerAvailable && AdsFeatureFlags.headliner.canShowHeadlinerAdInTagSpaces()) {
            newList.add(HeadlinerContent())
        }

        tagInfo?.let { newList.add(it) }

        newList.add(TagSortContent(sort))
        newList.addAll(tagPosts)

        // Added even when tagPosts is empty. With three posts, the sort row is followed by 3 + 1 +
        // 20 = 24 rows.
        val loadingNextPage = TagLoadingPageContent(1)
        newList.add(loadingNextPage)

        val placeHolders = List(NUM_POST_PLACEHOLDERS_TO_USE) {
            PostPlaceholderContent()
        }
        newList.addAll(placeHolders)

        return newList
    }
}
