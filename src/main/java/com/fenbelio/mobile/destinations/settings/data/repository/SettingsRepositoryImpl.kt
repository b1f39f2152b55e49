/*
 * Reads and writes the signed-in account's show_mature setting through SettingsApi, addressing the
 * account as "me", and turns each HTTP outcome into a Result that fails with
 * IllegalStateException.
 */
package com.fenbelio.mobile.destinations.settings.data.repository

import com.fenbelio.mobile.destinations.settings.data.api.SettingsApi

private const val ME = "me"
private const val MATURE_KEY = "show_mature"

class SettingsRepositoryImpl(private val settingsApi: SettingsApi) : SettingsRepository {

    override suspend fun fetchMatureContent(): Result<Boolean> = runCatching {
        val response = settingsApi.getSettings(ME)
        val showMature = response.body()?.data?.get(MATURE_KEY)
        // A 2xx reply whose data map lacks show_mature, or holds a non-Boolean there, also fails.
        if (!response.isSuccessful || showMature !is Boolean) {
            throw IllegalStateException("Settings request failed: ${response.code()}")
        }
        showMature
    }

    override suspend fun updateMatureContent(showMature: String): Result<Boolean> = runCatching {
        val response = settingsApi.updateMatureContent(ME, showMature)
        if (!response.isSuccessful) {
            throw IllegalStateException("Settings update failed: ${response.code()}")
        }
        true
    }
}
