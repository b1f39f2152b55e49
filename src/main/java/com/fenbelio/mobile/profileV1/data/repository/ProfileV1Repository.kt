/*
 * Declares the profile data operations: loading a profile as a flow, and listing, toggling,
 * adding, editing and removing appreciation links, with most writes reporting success as a Result
 * of Boolean.
 */
package com.fenbelio.mobile.profileV1.data.repository

import com.fenbelio.mobile.profileV1.data.api.model.AppreciationProviderApiModel
import com.fenbelio.mobile.profileV1.data.api.model.ProfileDataApiModel
import com.fenbelio.mobile.profileV1.data.model.AppreciationData
import kotlinx.coroutines.flow.Flow

interface ProfileV1Repository {
    suspend fun loadProfileData(username: String): Flow<ProfileDataApiModel>
    suspend fun enableAppreciationLinks(enabled: Boolean): Result<Boolean>
    suspend fun loadAppreciationProviders(): List<AppreciationProviderApiModel>
    suspend fun removeAppreciationProvider(id: Long): Result<Boolean>
    /**
     * appreciationLinkId names the existing link to change, while appreciationData carries its new
     * provider and credentials.
     */
    suspend fun editAppreciationLink(
        appreciationLinkId: Long,
        appreciationData: AppreciationData
    ): Result<Boolean>

    suspend fun saveAppreciationLinkInfo(
        isAppreciationEnabled: Boolean,
        providerData: AppreciationData
    ): Result<Boolean>
}
