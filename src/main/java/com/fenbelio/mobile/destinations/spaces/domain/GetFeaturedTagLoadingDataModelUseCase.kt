package com.fenbelio.mobile.destinations.spaces.domain

import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel

/**
 * A use case to fetch an empty featured tag [SpaceDataModel] while loading to show to user.
 */
interface GetFeaturedTagLoadingDataModelUseCase {
    /**
     * Fetch the loading data model.
     */
    fun execute(): SpaceDataModel
}
