/*
 * Suspending execute takes the new setting as a String and yields a Boolean Result.
 */
package com.fenbelio.mobile.destinations.settings.domain

interface UpdateMatureContentSettingsUseCase {
    suspend fun execute(showMature: String): Result<Boolean>
}
