package com.fenbelio.mobile.destinations.spaces.domain

import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel

/**
 * Fills the trending space with the featured tag.
 */
interface GetFeaturedTagSpaceUseCase {
    suspend fun execute(trendingSpace: SpaceDataModel): Result<SpaceDataModel>
}
