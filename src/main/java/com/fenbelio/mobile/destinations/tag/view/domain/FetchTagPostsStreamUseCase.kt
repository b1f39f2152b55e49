/*
 * Declares fetching one page of a tag's posts in a given sort, as UI content inside a Result.
 */
package com.fenbelio.mobile.destinations.tag.view.domain

import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagPostContent
import com.fenbelio.mobile.search.SearchSortType

interface FetchTagPostsStreamUseCase {
    suspend fun execute(tagName: String, sort: SearchSortType, page: Int): Result<List<TagPostContent>>
}
