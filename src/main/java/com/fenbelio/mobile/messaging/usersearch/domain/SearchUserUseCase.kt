/*
 * Declares a user search that emits either display-ready user rows or an error message.
 */
package com.fenbelio.mobile.messaging.usersearch.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.search.UserViewModel
import io.reactivex.rxjava3.core.Single

interface SearchUserUseCase {
    fun execute(query: String): Single<UseCaseResult<List<UserViewModel>, String>>
}
