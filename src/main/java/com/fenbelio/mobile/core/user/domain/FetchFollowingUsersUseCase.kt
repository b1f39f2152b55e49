/*
 * Contract for fetching a page of FollowingUserData by page number.
 */
package com.fenbelio.mobile.core.user.domain

import com.fenbelio.mobile.core.user.FollowingUserData

interface FetchFollowingUsersUseCase {
    suspend operator fun invoke(page: Int): Result<List<FollowingUserData>>
}
