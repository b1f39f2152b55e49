package com.fenbelio.mobile.core.tags.domain

import com.fenbelio.mobile.core.tags.TagData
import com.fenbelio.mobile.core.tags.data.repository.TagsRepository

/**
 * Use case for getting the featured tag.
 */
class GetFeaturedTagUseCase(private val repository: TagsRepository) {

    /**
     * The repository result passes through unchanged.
     */
    suspend operator fun invoke(): Result<TagData?> {
        return repository.getFeaturedTag()
    }
}
