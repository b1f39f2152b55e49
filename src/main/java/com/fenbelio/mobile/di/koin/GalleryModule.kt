/*
 * Wires the gallery and Following-feed object graph into Koin so callers can ask for interfaces
 * and receive configured implementations. Long-lived state lives in singletons: the seen-state
 * manager, the blocked-list manager, the viral tracker and the gallery repository. The use cases
 * are factories, rebuilt on every request around those shared singletons. Feed data flows from an
 * API provider, through a remote data source, into the repository. Feed use cases then pass it
 * through a filter use case that combines seen state, blocked lists and comment filtering.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.core.gallery.data.repository.GalleryRepository
import com.fenbelio.mobile.core.gallery.data.repository.GalleryRepositoryImpl
import com.fenbelio.mobile.core.gallery.data.source.remote.GalleryRemoteDataSource
import com.fenbelio.mobile.core.gallery.data.source.remote.api.GalleryApiProvider
import com.fenbelio.mobile.core.gallery.domain.FilterCommentsUseCase
import com.fenbelio.mobile.core.gallery.domain.FilterCommentsUseCaseImpl
import com.fenbelio.mobile.core.gallery.domain.FilterGalleryItemsUseCase
import com.fenbelio.mobile.core.gallery.domain.FilterGalleryItemsUseCaseImpl
import com.fenbelio.mobile.core.gallery.domain.GetFollowingFeedAsObservableUseCase
import com.fenbelio.mobile.core.gallery.domain.GetFollowingFeedAsObservableUseCaseImpl
import com.fenbelio.mobile.core.gallery.domain.GetFollowingFeedLastPageUseCase
import com.fenbelio.mobile.core.gallery.domain.GetFollowingFeedLastPageUseCaseImpl
import com.fenbelio.mobile.core.gallery.domain.GetFollowingFeedUseCase
import com.fenbelio.mobile.core.gallery.domain.GetFollowingFeedUseCaseImpl
import com.fenbelio.mobile.core.user.domain.FetchBlockedUsersUseCase
import com.fenbelio.mobile.engine.analytics.MostViralTracker
import com.fenbelio.mobile.engine.blockedlist.BlockedListManager
import com.fenbelio.mobile.engine.blockedlist.BlockedListManagerImpl
import com.fenbelio.mobile.gallery.contentcontrols.data.ContentControlsRepository
import com.fenbelio.mobile.gallery.contentcontrols.data.ContentControlsRepositoryImpl
import com.fenbelio.mobile.gallery.contentcontrols.data.api.ContentControlsApiProvider
import com.fenbelio.mobile.gallery.contentcontrols.domain.AddMutedTagUseCase
import com.fenbelio.mobile.gallery.contentcontrols.domain.GetMutedTagsUseCase
import com.fenbelio.mobile.gallery.contentcontrols.domain.GetTopicsUseCase
import com.fenbelio.mobile.gallery.contentcontrols.domain.RemoveMutedTagUseCase
import com.fenbelio.mobile.gallery.contentcontrols.domain.ToggleTopicUseCase
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager
import com.fenbelio.mobile.gallery.seenstate.SeenStateManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module for the gallery and the Following feed.
 * Registers SeenStateManager, BlockedListManager, Gallery repository/use cases, and gallery content-control use cases.
 */
val galleryModule = module(createdAtStart = false) {


    // Seen state
    single(createdAtStart = true) {
        // The per-definition createdAtStart = true overrides the module's false, so this is built
        // when Koin starts rather than on first use; androidContext() must already be registered
        // at that point.
        SeenStateManagerImpl(appContext = androidContext())
    } bind SeenStateManager::class

    // Gallery
    single(createdAtStart = true) {
        // Also eager, and bound to the interface so every get<BlockedListManager>() below receives
        // this one shared instance.
        BlockedListManagerImpl(applicationContext = androidContext())
    } bind BlockedListManager::class

    single {
        // Not bound to an interface and not eager, so it is created on the first request for the
        // concrete MostViralTracker type.
        MostViralTracker(appContext = androidContext())
    }

    single {
        // As a single, the API provider and data source are constructed once, and all feed use
        // cases share this one repository.
        GalleryRepositoryImpl(GalleryRemoteDataSource(GalleryApiProvider().api))
    } bind GalleryRepository::class

    // Content controls (topics, muted tags)
    factory<ContentControlsRepository> {
        // As a factory, each resolution creates a new API provider and repository, so each
        // content-control use case gets its own copy.
        ContentControlsRepositoryImpl(
            api = ContentControlsApiProvider().contentControlsApi
        )
    }
    // Each get() here resolves the ContentControlsRepository factory above, giving a fresh
    // repository per use case.
    factory { GetTopicsUseCase(contentControlsRepository = get()) }
    factory { ToggleTopicUseCase(contentControlsRepository = get()) }
    factory { GetMutedTagsUseCase(contentControlsRepository = get()) }
    factory { AddMutedTagUseCase(contentControlsRepository = get()) }
    factory { RemoveMutedTagUseCase(contentControlsRepository = get()) }

    // Filter use cases
    factory<FilterCommentsUseCase> {
        FilterCommentsUseCaseImpl(fetchBlockedUsersUseCase = get<FetchBlockedUsersUseCase>())
    }
    factory<FilterGalleryItemsUseCase> {
        // Mixes shared singletons with a newly built FilterCommentsUseCase from the factory above
        // on each resolution.
        FilterGalleryItemsUseCaseImpl(
            seenStateManager = get<SeenStateManager>(),
            blockedListManager = get<BlockedListManager>(),
            getBlockedUsersUseCase = get<FetchBlockedUsersUseCase>(),
            filterCommentsUseCase = get<FilterCommentsUseCase>()
        )
    }

    // Following feed use cases
    factory<GetFollowingFeedUseCase> {
        // Each request yields a new use case and new filter chain, but the same singleton
        // repository.
        GetFollowingFeedUseCaseImpl(
            galleryRepository = get<GalleryRepository>(),
            filterUseCase = get<FilterGalleryItemsUseCase>()
        )
    }

    factory<GetFollowingFeedAsObservableUseCase> {
        GetFollowingFeedAsObservableUseCaseImpl(
            galleryRepository = get<GalleryRepository>(),
            filterUseCase = get<FilterGalleryItemsUseCase>()
        )
    }
    factory<GetFollowingFeedLastPageUseCase> {
        // Takes only the repository and no filter, so the last-page lookup is not passed through
        // the seen-state or blocked-user filtering.
        GetFollowingFeedLastPageUseCaseImpl(galleryRepository = get<GalleryRepository>())
    }
}
