/*
 * Wires the ProfileV1 feature: one repository over its API is shared, and six factory-built use
 * cases for profile data and appreciation links each receive that same instance.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.profileV1.data.api.ProfileV1ApiProvider
import com.fenbelio.mobile.profileV1.data.repository.ProfileV1Repository
import com.fenbelio.mobile.profileV1.data.repository.ProfileV1RepositoryImpl
import com.fenbelio.mobile.profileV1.domain.EditAppreciationLinkUseCase
import com.fenbelio.mobile.profileV1.domain.EditAppreciationLinkUseCaseImpl
import com.fenbelio.mobile.profileV1.domain.EnableAppreciationLinksUseCase
import com.fenbelio.mobile.profileV1.domain.EnableAppreciationLinksUseCaseImpl
import com.fenbelio.mobile.profileV1.domain.GetAppreciationProvidersUseCase
import com.fenbelio.mobile.profileV1.domain.GetAppreciationProvidersUseCaseImpl
import com.fenbelio.mobile.profileV1.domain.GetProfileDataUseCase
import com.fenbelio.mobile.profileV1.domain.GetProfileDataUseCaseImpl
import com.fenbelio.mobile.profileV1.domain.RemoveAppreciationProviderUseCase
import com.fenbelio.mobile.profileV1.domain.RemoveAppreciationProviderUseCaseImpl
import com.fenbelio.mobile.profileV1.domain.SaveAppreciationLinkInfoUseCase
import com.fenbelio.mobile.profileV1.domain.SaveAppreciationLinkInfoUseCaseImpl
import org.koin.dsl.binds
import org.koin.dsl.module

val profileV1Module = module {
	// Created once per Koin container; binds adds ProfileV1Repository as a lookup type, which
	// every get<ProfileV1Repository>() below needs, since the primary type is the Impl class.
	single {
		ProfileV1RepositoryImpl(
			api = ProfileV1ApiProvider().api
		)
	} binds arrayOf(ProfileV1Repository::class)
	// factory<GetProfileDataUseCase> registers the interface rather than the Impl class, so
	// injection must ask for the interface; a new use case is made on each request.
	factory<GetProfileDataUseCase> { GetProfileDataUseCaseImpl(profileV1Repository = get<ProfileV1Repository>()) }
	factory<GetAppreciationProvidersUseCase> {
		GetAppreciationProvidersUseCaseImpl(profileV1Repository = get<ProfileV1Repository>())
	}
	factory<SaveAppreciationLinkInfoUseCase> {
		SaveAppreciationLinkInfoUseCaseImpl(profileV1Repository = get<ProfileV1Repository>())
	}
	factory<RemoveAppreciationProviderUseCase> {
		RemoveAppreciationProviderUseCaseImpl(profileV1Repository = get<ProfileV1Repository>())
	}
	factory<EditAppreciationLinkUseCase> {
		EditAppreciationLinkUseCaseImpl(profileV1Repository = get<ProfileV1Repository>())
	}
	// Every use case instance, including this one, holds a reference to the same repository
	// singleton rather than its own copy.
	factory<EnableAppreciationLinksUseCase> {
		EnableAppreciationLinksUseCaseImpl(profileV1Repository = get<ProfileV1Repository>())
	}
}
