/*
 * Wraps the repository's tag info in TagInfoContent. Result.map changes only a success, so a
 * repository failure reaches the caller unchanged.
 */
package com.fenbelio.mobile.destinations.tag.view.domain

import com.fenbelio.mobile.destinations.tag.view.data.repository.TagRepository
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagInfoContent

class FetchTagInfoUseCaseImpl(private val repo: TagRepository) : FetchTagInfoUseCase {
    override suspend fun execute(tagName: String): Result<TagInfoContent> = repo.getTagInfo(tagName)
        .map { TagInfoContent(it) }
}
