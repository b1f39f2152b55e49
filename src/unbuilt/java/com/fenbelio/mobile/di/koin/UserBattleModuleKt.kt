/*
 * Builds a Koin module for the user battle feature. It holds one repository, built on a remote
 * data source over the API provider's api, and four use cases that each resolve it.
 * getUserBattleModule returns that same module instance for loading into Koin.
 */
@file:JvmName("UserBattleModuleKt")

package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.userbattle.data.repository.UserBattleRepository
import com.fenbelio.mobile.userbattle.data.repository.UserBattleRepositoryImpl
import com.fenbelio.mobile.userbattle.data.source.remote.UserBattleRemoteDataSource
import com.fenbelio.mobile.userbattle.data.source.remote.api.UserBattleApiProvider
import com.fenbelio.mobile.userbattle.domain.GetUserBattleEventDataUseCase
import com.fenbelio.mobile.userbattle.domain.GetUserBattleEventDataUseCaseImpl
import com.fenbelio.mobile.userbattle.domain.GetUserBattlePostDataUseCase
import com.fenbelio.mobile.userbattle.domain.GetUserBattlePostDataUseCaseImpl
import com.fenbelio.mobile.userbattle.domain.InteractWithPostUseCase
import com.fenbelio.mobile.userbattle.domain.InteractWithPostUseCaseImpl
import com.fenbelio.mobile.userbattle.domain.ResetUserBattleDataUseCase
import com.fenbelio.mobile.userbattle.domain.ResetUserBattleDataUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

private val userBattleModule = module {
	// single keeps one repository per Koin container, so every use case shares it. bind also lets
	// it resolve as the interface type.
	single { UserBattleRepositoryImpl(UserBattleRemoteDataSource(UserBattleApiProvider().api)) } bind UserBattleRepository::class
	// factory builds a new use case on every request, but each one wraps the shared repository.
	factory<GetUserBattleEventDataUseCase> { GetUserBattleEventDataUseCaseImpl(get<UserBattleRepository>()) }
	factory<ResetUserBattleDataUseCase> { ResetUserBattleDataUseCaseImpl(get<UserBattleRepository>()) }
	factory<GetUserBattlePostDataUseCase> { GetUserBattlePostDataUseCaseImpl(get<UserBattleRepository>()) }
	factory<InteractWithPostUseCase> { InteractWithPostUseCaseImpl(get<UserBattleRepository>()) }
}

fun getUserBattleModule() = userBattleModule
