/*
 * Passes execute straight to SettingsRepository.fetchMatureContent, so its value and failures are
 * the repository's, unchanged.
 */
package com.fenbelio.mobile.destinations.settings.domain

import com.fenbelio.mobile.destinations.settings.data.repository.SettingsRepository

class FetchMatureContentUseCaseImpl(private val repository: SettingsRepository) :
    FetchMatureContentUseCase {
    override suspend fun execute(): Result<Boolean> = repository.fetchMatureContent()
}
