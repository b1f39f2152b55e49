/*
 * Fetches a page of snacks from the API and converts the raw response into a SnacksDataModel.
 * Which API call is made depends on whether a next-page URL was supplied, and threading is fixed
 * here before the stream leaves the repository.
 */
package com.fenbelio.mobile.destinations.spaces.data.repository

import com.fenbelio.mobile.destinations.spaces.data.api.gateway.SnacksApi
import com.fenbelio.mobile.destinations.spaces.data.model.SnacksDataModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class SnacksRepositoryImpl(private val snacksApi: SnacksApi) : SnacksRepository {
    /**
     * The default of null comes from the interface, so a call with no argument takes the
     * first-page branch.
     */
    override fun getSnacks(nextPageUrl: String?): Observable<SnacksDataModel> =
        when (nextPageUrl) {
            null -> snacksApi.getSnacks()
            else -> snacksApi.getSnacks(nextPageUrl)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map(SnacksDataModel.Companion::fromApiResponse)
}
