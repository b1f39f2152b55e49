package com.fenbelio.mobile.messaging.usersearch.data.repository

import com.fenbelio.mobile.common.model.UserResult

import zb.w

interface UserSearchRepository {

    /**
     * Returns the users matching the query text.
     */
    fun searchUsers(query: String): w<List<UserResult>>
}
