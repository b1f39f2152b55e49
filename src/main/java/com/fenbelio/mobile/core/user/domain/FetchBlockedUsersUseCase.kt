/*
 * Contract for loading the blocked users list; forceRefresh defaults to false.
 */
package com.fenbelio.mobile.core.user.domain

import com.fenbelio.mobile.core.user.BlockedUserData

interface FetchBlockedUsersUseCase {
    suspend operator fun invoke(forceRefresh: Boolean = false): Result<List<BlockedUserData>>
}
