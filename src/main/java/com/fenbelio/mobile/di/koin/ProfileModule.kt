package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.destinations.profile.domain.GetProfileFavoritesUseCase
import com.fenbelio.mobile.destinations.profile.domain.GetProfileFavoritesUseCaseImpl
import com.fenbelio.mobile.destinations.profile.domain.GetProfilePostsUseCase
import com.fenbelio.mobile.destinations.profile.domain.GetProfilePostsUseCaseImpl
import org.koin.dsl.module

val profileModule = module {
	// Factories with no dependencies: each injection builds a new instance, and nothing here is
	// shared.
	factory<GetProfilePostsUseCase> { GetProfilePostsUseCaseImpl() }
	factory<GetProfileFavoritesUseCase> { GetProfileFavoritesUseCaseImpl() }
}
