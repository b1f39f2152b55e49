package com.fenbelio.mobile.destinations.settings.data.repository

/**
 * The signed-in account's settings on the server.
 */
interface SettingsRepository {
    /**
     * The account's show_mature setting.
     */
    suspend fun fetchMatureContent(): Result<Boolean>

    suspend fun updateMatureContent(showMature: String): Result<Boolean>
}
