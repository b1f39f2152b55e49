/*
 * Contract for fetching one page of snacks, the first page when no next-page URL is given.
 */
package com.fenbelio.mobile.destinations.spaces.data.repository

import com.fenbelio.mobile.destinations.spaces.data.model.SnacksDataModel
import io.reactivex.rxjava3.core.Observable

interface SnacksRepository {
    fun getSnacks(nextPageUrl: String? = null): Observable<SnacksDataModel>
}
