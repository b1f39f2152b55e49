package com.fenbelio.mobile.destinations.spaces.domain

import com.fenbelio.mobile.core.tags.domain.GetFeaturedTagUseCase
import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel
import com.fenbelio.mobile.destinations.spaces.data.model.TagSpaceType

class GetFeaturedTagSpaceUseCaseImpl(
    private val getFeaturedTagUseCase: GetFeaturedTagUseCase
) : GetFeaturedTagSpaceUseCase {
    override suspend fun execute(trendingSpace: SpaceDataModel): Result<SpaceDataModel> =
        // No featured tag (a null result) fails like a failed lookup, so the header drops the space.
        getFeaturedTagUseCase.invoke().mapCatching { tag ->
            trendingSpace.copy(title = tag!!.displayName, type = TagSpaceType(tag))
        }
}
