/*
 * Declares the Koin wiring for the tag screen: one shared TagRepositoryImpl, built over the API
 * obtained from a new TagApiProvider, backs four use cases that are created fresh on each
 * injection.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.destinations.tag.view.data.api.TagApiProvider
import com.fenbelio.mobile.destinations.tag.view.data.repository.TagRepository
import com.fenbelio.mobile.destinations.tag.view.data.repository.TagRepositoryImpl
import com.fenbelio.mobile.destinations.tag.view.domain.FetchTagInfoUseCase
import com.fenbelio.mobile.destinations.tag.view.domain.FetchTagInfoUseCaseImpl
import com.fenbelio.mobile.destinations.tag.view.domain.FetchTagPostsStreamUseCase
import com.fenbelio.mobile.destinations.tag.view.domain.FetchTagPostsStreamUseCaseImpl
import com.fenbelio.mobile.destinations.tag.view.domain.FollowTagUseCase
import com.fenbelio.mobile.destinations.tag.view.domain.FollowTagUseCaseImpl
import com.fenbelio.mobile.destinations.tag.view.domain.UnfollowTagUseCase
import com.fenbelio.mobile.destinations.tag.view.domain.UnfollowTagUseCaseImpl

import org.koin.dsl.bind
import org.koin.dsl.module

val tagModule = module {
    // single keeps one repository per Koin container, and bind also registers it under
    // TagRepository so every get<TagRepository>() below resolves to this same instance.
    single { TagRepositoryImpl(TagApiProvider().tagApi) } bind TagRepository::class
    // factory builds a new use case on every request, but each one receives the shared singleton
    // repository.
    factory<FetchTagInfoUseCase> { FetchTagInfoUseCaseImpl(get<TagRepository>()) }
    factory<FetchTagPostsStreamUseCase> { FetchTagPostsStreamUseCaseImpl(get<TagRepository>()) }
    factory<FollowTagUseCase> { FollowTagUseCaseImpl(get<TagRepository>()) }
    factory<UnfollowTagUseCase> { UnfollowTagUseCaseImpl(get<TagRepository>()) }
}
