/*
 * Contract for turning a trending space into the featured tag space, with failures reported as
 * strings.
 */
package com.fenbelio.mobile.destinations.spaces.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel

import io.reactivex.rxjava3.core.Single

interface GetFeaturedTagUseCase {
    fun execute(trendingSpace: SpaceDataModel): Single<UseCaseResult<SpaceDataModel, String>>
}
