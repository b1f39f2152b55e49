/*
 * Passes the loading-state featured tag request straight to the spaces repository without changing
 * the result.
 */
package com.fenbelio.mobile.destinations.spaces.domain

import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel
import com.fenbelio.mobile.destinations.spaces.data.repository.SpacesRepository

class GetFeaturedTagLoadingDataModelUseCaseImpl(
    private val repo: SpacesRepository
) : GetFeaturedTagLoadingDataModelUseCase {
    override fun execute(): SpaceDataModel {
        // Each call asks the repository again.
        return repo.getLoadingTagDataModel()
    }
}
