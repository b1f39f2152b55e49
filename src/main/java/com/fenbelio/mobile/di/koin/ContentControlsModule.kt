/*
 * Declares the Koin definitions for content controls: one shared repository built over the topics
 * and muted-tags APIs, and six use cases for fetching, muting and unmuting topics and tags. Each
 * use case is created fresh on every request but is handed that same repository. Nothing here runs
 * until the module is loaded into a Koin container.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.destinations.contentcontrols.data.api.MutedTagsApiProvider
import com.fenbelio.mobile.destinations.contentcontrols.data.api.TopicsApiProvider
import com.fenbelio.mobile.destinations.contentcontrols.data.repository.ContentControlsRepository
import com.fenbelio.mobile.destinations.contentcontrols.data.repository.ContentControlsRepositoryImpl
import com.fenbelio.mobile.destinations.contentcontrols.domain.FetchMutedTagsUseCase
import com.fenbelio.mobile.destinations.contentcontrols.domain.FetchMutedTagsUseCaseImpl
import com.fenbelio.mobile.destinations.contentcontrols.domain.FetchTopicsUseCase
import com.fenbelio.mobile.destinations.contentcontrols.domain.FetchTopicsUseCaseImpl
import com.fenbelio.mobile.destinations.contentcontrols.domain.MuteTagsUseCase
import com.fenbelio.mobile.destinations.contentcontrols.domain.MuteTagsUseCaseImpl
import com.fenbelio.mobile.destinations.contentcontrols.domain.MuteTopicsUseCase
import com.fenbelio.mobile.destinations.contentcontrols.domain.MuteTopicsUseCaseImpl
import com.fenbelio.mobile.destinations.contentcontrols.domain.UnmuteTagsUseCase
import com.fenbelio.mobile.destinations.contentcontrols.domain.UnmuteTagsUseCaseImpl
import com.fenbelio.mobile.destinations.contentcontrols.domain.UnmuteTopicsUseCase
import com.fenbelio.mobile.destinations.contentcontrols.domain.UnmuteTopicsUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val contentControlsModule =
    module {
        // Koin runs this lambda once per container, on first lookup unless eager creation is
        // configured. Both API providers are therefore called only once, and every use case shares
        // the objects they return.
        single {
            // The bind adds ContentControlsRepository as a second type key for this one instance.
            // Lookups by either the interface or ContentControlsRepositoryImpl return the same
            // object.
            ContentControlsRepositoryImpl(
                topicsApi = TopicsApiProvider().getTopicsApi(),
                mutedTagsApi = MutedTagsApiProvider().getMutedTagsApi(),
            )
        } bind ContentControlsRepository::class

        // The type argument registers the factory under the use-case interface rather than the
        // Impl class, so callers must request the interface.
        factory<FetchTopicsUseCase> {
            // get() takes its type from the repo parameter and resolves it from the container. If
            // no matching definition is loaded, Koin throws when the use case is requested.
            FetchTopicsUseCaseImpl(
                repo = get()
            )
        }

        factory<MuteTopicsUseCase> {
            MuteTopicsUseCaseImpl(
                repo = get()
            )
        }

        factory<UnmuteTopicsUseCase> {
            UnmuteTopicsUseCaseImpl(
                repo = get()
            )
        }

        // The tag use cases follow the same pattern and receive the same repository instance as
        // the topic ones.
        factory<FetchMutedTagsUseCase> {
            FetchMutedTagsUseCaseImpl(
                repo = get()
            )
        }

        factory<MuteTagsUseCase> {
            MuteTagsUseCaseImpl(
                repo = get()
            )
        }

        factory<UnmuteTagsUseCase> {
            UnmuteTagsUseCaseImpl(
                repo = get()
            )
        }
    }
