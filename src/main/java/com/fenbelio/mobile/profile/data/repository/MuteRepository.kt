/*
 * Contract for loading muted users, wrapped in a Result for failures.
 */
package com.fenbelio.mobile.profile.data.repository

import com.fenbelio.mobile.profile.data.model.MutedUserModel

interface MuteRepository {

    suspend fun loadMutedUsers(): Result<List<MutedUserModel>>
}
