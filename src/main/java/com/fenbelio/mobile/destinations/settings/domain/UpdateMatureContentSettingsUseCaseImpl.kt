/*
 * Forwards the String unchanged to SettingsRepository.updateMatureContent; with
 * SettingsRepositoryImpl, success is always true and a non-2xx reply is a failure.
 */
package com.fenbelio.mobile.destinations.settings.domain

import com.fenbelio.mobile.destinations.settings.data.repository.SettingsRepository

class UpdateMatureContentSettingsUseCaseImpl(private val repository: SettingsRepository) :
    UpdateMatureContentSettingsUseCase {
    override suspend fun execute(showMature: String): Result<Boolean> =
        repository.updateMatureContent(showMature)
}
