package com.fenbelio.mobile.messaging.usersearch.data.repository

import Xb.a_2

import com.fenbelio.mobile.common.model.UserResult
import com.fenbelio.mobile.messaging.usersearch.data.api.gateway.UserSearchApi

import zb.w

class UserSearchRepositoryImpl(
    val api: UserSearchApi
) : UserSearchRepository {

    override fun searchUsers(query: String): w<List<UserResult>> {
        // An unsuccessful response gives an empty list. A success with null data throws.
        return api.userSearch(query)
            .y(a_2.b())
                .q(a_2.a())
                    .p { response ->
                    if(response.isSuccess) response.data!! else listOf()
                }
    }
}
