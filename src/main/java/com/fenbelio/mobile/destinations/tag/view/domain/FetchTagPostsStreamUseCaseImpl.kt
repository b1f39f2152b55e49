/*
 * Fetches one page of a tag's posts from the repository and wraps each data model in
 * TagPostContent, keeping the list order.
 */
package com.fenbelio.mobile.destinations.tag.view.domain

import com.fenbelio.mobile.destinations.tag.view.data.repository.TagRepository
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagPostContent
import com.fenbelio.mobile.search.SearchSortType

class FetchTagPostsStreamUseCaseImpl(private val repo: TagRepository) : FetchTagPostsStreamUseCase {
    /**
     * A failure passes through the outer map unchanged, and an empty page gives an empty list.
     */
    override suspend fun execute(tagName: String, sort: SearchSortType, page: Int): Result<List<TagPostContent>> =
        repo.getPostsForTag(tagName, sort, page).map { it.map { m -> TagPostContent(m) } }
}
