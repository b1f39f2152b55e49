/*
 * Registers the settings feature's Koin definitions: one shared SettingsRepositoryImpl, built on
 * first request around the API from SettingsApiProvider, and two use cases created fresh for each
 * injection, whose get() calls resolve by their constructors' parameter types.
 */
package com.fenbelio.mobile.di.koin

import org.koin.dsl.bind
import org.koin.dsl.module
import com.fenbelio.mobile.destinations.settings.data.api.SettingsApiProvider
import com.fenbelio.mobile.destinations.settings.data.repository.SettingsRepository
import com.fenbelio.mobile.destinations.settings.data.repository.SettingsRepositoryImpl
import com.fenbelio.mobile.destinations.settings.domain.FetchMatureContentUseCase
import com.fenbelio.mobile.destinations.settings.domain.FetchMatureContentUseCaseImpl
import com.fenbelio.mobile.destinations.settings.domain.UpdateMatureContentSettingsUseCase
import com.fenbelio.mobile.destinations.settings.domain.UpdateMatureContentSettingsUseCaseImpl

val settingsModule = module {

    // bind also registers this one instance under SettingsRepository, so lookups by either type
    // return the same object.
    single {
        SettingsRepositoryImpl(
            settingsApi = SettingsApiProvider().getSettingsApi()
        )
    } bind SettingsRepository::class
    factory<FetchMatureContentUseCase> { FetchMatureContentUseCaseImpl(get()) }
    factory<UpdateMatureContentSettingsUseCase> { UpdateMatureContentSettingsUseCaseImpl(get()) }
}
