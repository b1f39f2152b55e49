/*
 * Wires the special-event and user-battle features into Koin. Each module holds one repository as
 * a shared single bound to its interface. Each use case is a factory that builds a new instance
 * per injection, with get() supplying the repository. The special-event repository needs
 * androidContext(), so Koin must be started with an Android context before that repository is
 * first resolved.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.events.special.data.repository.SpecialEventRepository
import com.fenbelio.mobile.events.special.data.repository.SpecialEventRepositoryImpl
import com.fenbelio.mobile.events.special.domain.GetEventButtonUrlUseCase
import com.fenbelio.mobile.events.special.domain.IsSpecialEventActiveUseCase
import com.fenbelio.mobile.events.special.domain.ToggleSpecialEventStateUseCase
import com.fenbelio.mobile.events.special.domain.UpdateFontUseCase
import com.fenbelio.mobile.events.userbattle.data.repository.UserBattleRepository
import com.fenbelio.mobile.events.userbattle.data.repository.UserBattleRepositoryImpl
import com.fenbelio.mobile.events.userbattle.data.source.remote.UserBattleRemoteDataSource
import com.fenbelio.mobile.events.userbattle.data.source.remote.api.UserBattleApiProvider
import com.fenbelio.mobile.events.userbattle.domain.GetUserBattleEventDataUseCase
import com.fenbelio.mobile.events.userbattle.domain.GetUserBattleEventDataUseCaseImpl
import com.fenbelio.mobile.events.userbattle.domain.GetUserBattlePostDataUseCase
import com.fenbelio.mobile.events.userbattle.domain.GetUserBattlePostDataUseCaseImpl
import com.fenbelio.mobile.events.userbattle.domain.InteractWithPostUseCase
import com.fenbelio.mobile.events.userbattle.domain.InteractWithPostUseCaseImpl
import com.fenbelio.mobile.events.userbattle.domain.ResetUserBattleDataUseCase
import com.fenbelio.mobile.events.userbattle.domain.ResetUserBattleDataUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val specialEventModule = module {
    // Any consumer asking for SpecialEventRepository or the Impl type gets this same instance.
    single {
        SpecialEventRepositoryImpl(androidContext())
    } bind SpecialEventRepository::class

    factory {
        IsSpecialEventActiveUseCase(get())
    }

    factory {
        ToggleSpecialEventStateUseCase(get())
    }

    factory {
        GetEventButtonUrlUseCase(get())
    }

    factory {
        UpdateFontUseCase(get())
    }
}

val userBattleModule = module {
    // The data source and API provider are built inline rather than injected, so they live as long
    // as the single repository and cannot be swapped through Koin.
    single {
        UserBattleRepositoryImpl(
            UserBattleRemoteDataSource(
                UserBattleApiProvider().api
            )
        )
    } bind UserBattleRepository::class

    // The type argument registers this factory under the interface, so consumers resolve
    // GetUserBattleEventDataUseCase, not the Impl class; the next three factories follow the same
    // pattern.
    factory<GetUserBattleEventDataUseCase> {
        GetUserBattleEventDataUseCaseImpl(get())
    }

    factory<ResetUserBattleDataUseCase> {
        ResetUserBattleDataUseCaseImpl(get())
    }

    factory<GetUserBattlePostDataUseCase> {
        GetUserBattlePostDataUseCaseImpl(get())
    }

    factory<InteractWithPostUseCase> {
        InteractWithPostUseCaseImpl(get())
    }
}
