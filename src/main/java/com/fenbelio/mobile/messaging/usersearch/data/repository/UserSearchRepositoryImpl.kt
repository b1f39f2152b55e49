/*
 * Fetches user search results through UserSearchApi and unwraps each response into a list of
 * users.
 */
package com.fenbelio.mobile.messaging.usersearch.data.repository

import io.reactivex.rxjava3.schedulers.Schedulers

import com.fenbelio.mobile.common.model.UserResult
import com.fenbelio.mobile.messaging.usersearch.data.api.gateway.UserSearchApi

import io.reactivex.rxjava3.core.Single

class UserSearchRepositoryImpl(
    val api: UserSearchApi
) : UserSearchRepository {

    override fun searchUsers(query: String): Single<List<UserResult>> {
        // The request runs on io and the unwrapping on computation; an unsuccessful response
        // becomes an empty list, not an error.
        return api.userSearch(query)
            .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                    .map { response ->
                    if(response.isSuccess) response.data!! else listOf()
                }
    }
}
