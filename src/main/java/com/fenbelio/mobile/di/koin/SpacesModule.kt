/*
 * Registers the spaces feature's Koin definitions: use cases as factories, so each injection
 * builds a new one, and the daily game and snacks repositories as singletons built on first
 * request from their API providers. Each get() is resolved by the constructor's parameter type, so
 * that type must be bound in a loaded module.
 */
package com.fenbelio.mobile.di.koin

import org.koin.dsl.module
import com.fenbelio.mobile.destinations.spaces.data.api.SnacksApiProvider
import com.fenbelio.mobile.destinations.spaces.data.repository.SnacksRepository
import com.fenbelio.mobile.destinations.spaces.data.repository.SnacksRepositoryImpl
import com.fenbelio.mobile.destinations.spaces.domain.GetFeaturedTagSpaceUseCase
import com.fenbelio.mobile.destinations.spaces.domain.GetFeaturedTagSpaceUseCaseImpl
import com.fenbelio.mobile.destinations.spaces.domain.GetSpacesStreamUseCase
import com.fenbelio.mobile.destinations.spaces.domain.GetSnacksUseCase
import com.fenbelio.mobile.destinations.spaces.domain.GetSnacksUseCaseImpl
import com.fenbelio.mobile.destinations.spaces.domain.GetSpacesStreamUseCaseImpl
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.data.DailyGameRepository
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.data.DailyGameRepositoryImpl
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.data.api.DailyGameApiProvider

val spacesModule = module {

    // This use case takes no constructor arguments, so each request costs only a new object.
    factory<GetSpacesStreamUseCase> {
        GetSpacesStreamUseCaseImpl()
    }

    factory<GetFeaturedTagSpaceUseCase> {
        GetFeaturedTagSpaceUseCaseImpl(get())
    }

    // Bound only under DailyGameRepository, so asking for DailyGameRepositoryImpl by its own type
    // finds no definition.
    single<DailyGameRepository> {
        DailyGameRepositoryImpl(
            api = DailyGameApiProvider().dailyGameApi
        )
    }

    // The snacks space and bars read their pages through this use case (SnacksViewModel).
    single<SnacksRepository> { SnacksRepositoryImpl(SnacksApiProvider().api) }

    factory<GetSnacksUseCase> { GetSnacksUseCaseImpl(get()) }
}
