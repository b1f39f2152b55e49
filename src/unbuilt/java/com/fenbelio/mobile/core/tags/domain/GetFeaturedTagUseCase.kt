package com.fenbelio.mobile.core.tags.domain

import com.fenbelio.mobile.core.tags.TagData
import com.fenbelio.mobile.core.tags.data.repository.TagsRepository

/**
 * Use case for getting the featured tag.
 */
class GetFeaturedTagUseCase(private val repository: TagsRepository) {

    /**
     * Not an operator, so callers write invoke() explicitly. The repository result passes through
     * unchanged.
     */
    suspend fun invoke(): Result<TagData> {
        return repository.getFeaturedTag()
    }
}
