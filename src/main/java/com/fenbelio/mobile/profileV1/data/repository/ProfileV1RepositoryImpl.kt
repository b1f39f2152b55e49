/*
 * Implements the profile repository on top of ProfileV1Api and keeps a local ObjectBox copy of the
 * signed-in user's appreciation link as an AppreciationEntity row. Each network write turns its
 * response into a Result with mapToResult and touches the table only inside Result.map, so the
 * local copy changes only after a successful call. Loading the user's own profile and saving a
 * link clear the table and write one row, editing finds that row by username and updates it, and
 * removal clears the table. The current username comes from an auth object resolved through Koin
 * when each step runs.
 */
package com.fenbelio.mobile.profileV1.data.repository

import com.fenbelio.mobile.common.kotlin.mapToResult
import com.fenbelio.mobile.engine.authentication.ImgurAuth
import com.fenbelio.mobile.engine.db.objectbox.putSafely
import com.fenbelio.mobile.profileV1.data.api.gateway.ProfileV1Api
import com.fenbelio.mobile.profileV1.data.api.model.AppreciationInfoRequestBody
import com.fenbelio.mobile.profileV1.data.api.model.AppreciationProviderApiModel
import com.fenbelio.mobile.profileV1.data.api.model.ProfileDataApiModel
import com.fenbelio.mobile.profileV1.data.model.AppreciationData
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * KoinComponent lets the methods call get() to resolve the auth object at use time instead of
 * taking it in the constructor.
 */
class ProfileV1RepositoryImpl(
    val api: ProfileV1Api
) : ProfileV1Repository, KoinComponent {

    override suspend fun loadProfileData(username: String): Flow<ProfileDataApiModel> {
        // The flow is cold, so the account request and any caching run again on every collection,
        // and emit suspends until the collector has handled the response, so the cache write
        // starts only after that.
        return flow {
            val response = api.getAccount(username)
            emit(response)

            // Only the signed-in user's own appreciation link is cached locally
            val auth: ImgurAuth = get()
            // The comparison is exact and case-sensitive, and a null usernameSafe never matches,
            // so nothing is cached then.
            val isOwnProfile = username == auth.usernameSafe
            if (isOwnProfile && response.appreciations?.isNotEmpty() == true) {
                // Only the first entry is kept; a response with two appreciations caches just the
                // first.
                val appreciation = response.appreciations?.firstOrNull()
                if (appreciation != null) {
                    // The server reports a disabled flag, so it is inverted to fill the entity's
                    // enabled field.
                    val isEnabled = !response.isAppreciationDisabled
                    saveAppreciationToDB(
                        username = username,
                        isAppreciationBanned = response.isAppreciationBanned,
                        isAppreciationEnabled = isEnabled,
                        AppreciationData(
                            appreciation.id!!,
                            appreciation.providerName!!,
                            appreciation.icon!!,
                            appreciation.providerUsername!!
                        )
                    )
                }
            }
        }
    }


    override suspend fun enableAppreciationLinks(enabled: Boolean): Result<Boolean> {
        val response = if (!enabled) {
            api.disableAppreciationLinks()
        } else {
            api.enableAppreciationLinks()
        }
        // The lambda runs only on success and yields true even when no user is signed in or no
        // cached row exists to update.
        return response.mapToResult().map {
            val auth: ImgurAuth = get()
            val usernameSafe = auth.usernameSafe
            if (usernameSafe != null) {
                editAppreciationLinkDB(
                    username = usernameSafe,
                    isAppreciationEnabled = enabled
                )
            }
            true
        }
    }

    override suspend fun loadAppreciationProviders(): List<AppreciationProviderApiModel> {
        // Returns the API list as it is, with no caching and no Result wrapping.
        return api.getAppreciationProviders()
    }

    override suspend fun removeAppreciationProvider(id: Long): Result<Boolean> {
        val response = api.removeAppreciationProvider(id)
        return response.mapToResult().map {
            // Clears the whole table rather than deleting only the row with this id.
            removeAppreciationFromDB()
            true
        }
    }

    override suspend fun editAppreciationLink(
        appreciationLinkId: Long,
        appreciationData: AppreciationData
    ): Result<Boolean> {
        // Only the provider id and credentials are sent; the name and icon are used only for the
        // local row.
        val requestBody = AppreciationInfoRequestBody(
            appreciationData.providerId,
            appreciationData.providerCredentials
        )
        val res = api.editAppreciationLink(
            appreciationLinkId,
            requestBody
        )
        return res.mapToResult().map {
            val auth: ImgurAuth = get()
            val usernameSafe = auth.usernameSafe
            if (usernameSafe != null) {
                // appreciationLinkId goes into the providerId slot, so it becomes the cached row's
                // id, just as loadProfileData stores appreciation.id there.
                editAppreciationLinkDB(
                    usernameSafe,
                    providerData = AppreciationData(
                        appreciationLinkId,
                        appreciationData.providerName,
                        appreciationData.providerIconUrl,
                        appreciationData.providerCredentials
                    )
                )
            }
            true
        }
    }

    override suspend fun saveAppreciationLinkInfo(
        isAppreciationEnabled: Boolean,
        providerData: AppreciationData
    ): Result<Boolean> {
        val requestBody = AppreciationInfoRequestBody(
            providerData.providerId,
            providerData.providerCredentials
        )
        val res = api.saveAppreciationProvider(requestBody)
        return res.mapToResult().map {
            val auth: ImgurAuth = get()
            val usernameSafe = auth.usernameSafe
            // Unlike the other writes, a missing username turns a successful call into
            // success(false) and skips the cache.
            if (usernameSafe == null) {
                false
            } else {
                // The banned flag is stored as false here; the next own-profile load replaces the
                // row with the server's value.
                saveAppreciationToDB(usernameSafe, false, isAppreciationEnabled, providerData)
                true
            }
        }

    }

    private fun saveAppreciationToDB(
        username: String,
        isAppreciationBanned: Boolean,
        isAppreciationEnabled: Boolean,
        providerData: AppreciationData
    ) {
        val table = com.fenbelio.mobile.engine.db.objectbox.ImgurBox.boxStore
            .boxFor(com.fenbelio.mobile.engine.db.objectbox.model.AppreciationEntity::class.java)
        // removeAll before put leaves just this row; for example, after saving provider 7 the
        // table holds only the row with id 7.
        table.removeAll()
        table.putSafely(
            com.fenbelio.mobile.engine.db.objectbox.model.AppreciationEntity(
                id = providerData.providerId,
                username = username,
                isAppreciationEnabled = isAppreciationEnabled,
                isBanned = isAppreciationBanned,
                providerName = providerData.providerName,
                providerIconUrl = providerData.providerIconUrl,
                providerCredentials = providerData.providerCredentials
            )
        )
    }

    private fun editAppreciationLinkDB(
        username: String,
        isAppreciationEnabled: Boolean? = null,
        providerData: AppreciationData? = null
    ) {
        val table =
            com.fenbelio.mobile.engine.db.objectbox.ImgurBox.boxStore
                .boxFor(com.fenbelio.mobile.engine.db.objectbox.model.AppreciationEntity::class.java)
        // Finds the first row whose username matches exactly, including case; if there is none,
        // the method changes nothing.
        val appreciation = table.query().equal(
            com.fenbelio.mobile.engine.db.objectbox.model.AppreciationEntity_.username,
            username,
            QueryBuilder.StringOrder.CASE_SENSITIVE
        ).build()
            .findFirst()
        appreciation?.let {
            // A null argument leaves that part unchanged, so enableAppreciationLinks changes only
            // the flag and editAppreciationLink only the provider fields.
            if (isAppreciationEnabled != null) {
                it.isAppreciationEnabled = isAppreciationEnabled
            }
            if (providerData != null) {
                it.id = providerData.providerId
                it.providerName = providerData.providerName
                it.providerIconUrl = providerData.providerIconUrl
                it.providerCredentials = providerData.providerCredentials
            }
            table.putSafely(it)
        }
    }

    private fun removeAppreciationFromDB() {
        val table =
            com.fenbelio.mobile.engine.db.objectbox.ImgurBox.boxStore
                .boxFor(com.fenbelio.mobile.engine.db.objectbox.model.AppreciationEntity::class.java)
        table.removeAll()
    }
}
