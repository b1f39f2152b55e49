/*
 * Binds four profile interfaces to factories; none is a singleton, so every injection builds a new
 * instance.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.destinations.profile.domain.GetProfileFavoritesUseCase
import com.fenbelio.mobile.destinations.profile.domain.GetProfileFavoritesUseCaseImpl
import com.fenbelio.mobile.destinations.profile.domain.GetProfilePostsUseCase
import com.fenbelio.mobile.destinations.profile.domain.GetProfilePostsUseCaseImpl
import com.fenbelio.mobile.profile.data.api.ProfileV3ApiProvider
import com.fenbelio.mobile.profile.data.repository.MuteRepository
import com.fenbelio.mobile.profile.data.repository.MuteRepositoryImpl
import com.fenbelio.mobile.profile.domain.FetchMutedUsersUseCase
import com.fenbelio.mobile.profile.domain.FetchMutedUsersUseCaseImpl
import org.koin.dsl.module

val profileModule = module {
	factory<GetProfilePostsUseCase> { GetProfilePostsUseCaseImpl() }
	factory<GetProfileFavoritesUseCase> { GetProfileFavoritesUseCaseImpl() }
	// Being a factory, this creates a fresh ProfileV3ApiProvider and API on every resolution.
	factory<MuteRepository> { MuteRepositoryImpl(ProfileV3ApiProvider().getProfileV3Api()) }
	// get() resolves the type declared by the constructor's parameter, so that type must be bound
	// in a loaded module.
	factory<FetchMutedUsersUseCase> { FetchMutedUsersUseCaseImpl(get()) }
}
