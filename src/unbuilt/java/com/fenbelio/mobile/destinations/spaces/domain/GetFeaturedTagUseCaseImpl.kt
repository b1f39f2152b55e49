/*
 * Fetches the featured tag and returns the given trending space retyped as a tag space, with
 * errors wrapped as string results.
 */
package com.fenbelio.mobile.destinations.spaces.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel
import com.fenbelio.mobile.destinations.spaces.data.model.TagSpaceType
import com.fenbelio.mobile.destinations.spaces.data.repository.SpacesRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class GetFeaturedTagUseCaseImpl(
    private val repo: SpacesRepository
) : GetFeaturedTagUseCase {
    override fun execute(
        trendingSpace: SpaceDataModel
    ): Single<UseCaseResult<SpaceDataModel, String>> {
        return repo.getFeaturedTag()
            .observeOn(Schedulers.computation())
            .map { tagItem ->
                trendingSpace.copy(type = TagSpaceType(tagItem))
            }
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
