/*
 * Contract for fetching the whole muted-user list, with failures wrapped in Result.
 */
package com.fenbelio.mobile.profile.blockedusers.data.repository

import com.fenbelio.mobile.profile.blockedusers.data.model.MutedUserModel

interface MuteRepository {
    suspend fun loadMutedUsers(): Result<List<MutedUserModel>>
}
