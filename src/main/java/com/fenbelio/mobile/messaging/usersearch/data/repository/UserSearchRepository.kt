/*
 * Contract for searching users by query text, emitting the matching results as one list.
 */
package com.fenbelio.mobile.messaging.usersearch.data.repository

import com.fenbelio.mobile.common.model.UserResult

import io.reactivex.rxjava3.core.Single

interface UserSearchRepository {

    fun searchUsers(query: String): Single<List<UserResult>>
}
