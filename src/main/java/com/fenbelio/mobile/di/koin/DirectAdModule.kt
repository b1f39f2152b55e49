/*
 * Declares the Koin definitions for promoted-post ads: one repository that combines a remote
 * source built on the promoted-post API with a local source, plus four use cases created per
 * request. Three of the use cases take one dependency from the container.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.ads.direct.promotedpost.data.repository.PromotedPostRepository
import com.fenbelio.mobile.ads.direct.promotedpost.data.repository.PromotedPostRepositoryImpl
import com.fenbelio.mobile.ads.direct.promotedpost.data.source.local.PromotedPostsLocalDataSource
import com.fenbelio.mobile.ads.direct.promotedpost.data.source.remote.PromotedPostsRemoteDataSource
import com.fenbelio.mobile.ads.direct.promotedpost.data.source.remote.api.PromotedPostApiProvider
import com.fenbelio.mobile.ads.direct.promotedpost.domain.ClearPromotedPostImpressionsUseCase
import com.fenbelio.mobile.ads.direct.promotedpost.domain.GetNextPromotedPostPositionUseCase
import com.fenbelio.mobile.ads.direct.promotedpost.domain.GetPromotedPostUseCase
import com.fenbelio.mobile.ads.direct.promotedpost.domain.TrackPromotedPostImpressionUseCase
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module for DirectAd feature.
 * Provides dependencies for the promoted post direct advertising system.
 */
val directAdModule =
    module {
        // Repository - Singleton, also bound to its interface
        single {
            // Both data sources are constructed inside this lambda, so they exist only within this
            // repository. They are not registered in the container and cannot be resolved on their
            // own.
            PromotedPostRepositoryImpl(
                promotedPostsRemoteDataSource = PromotedPostsRemoteDataSource(PromotedPostApiProvider().getApi()),
                promotedPostsLocalDataSource = PromotedPostsLocalDataSource()
            )
        } bind PromotedPostRepository::class

        // Use Cases - Factories for fresh instances
        factory { GetPromotedPostUseCase(get()) }
        // Takes no constructor arguments, so this definition depends on nothing else in the
        // container.
        factory { GetNextPromotedPostPositionUseCase() }
        // Each get() resolves by the constructor parameter's type. If that type is the repository
        // or its interface, the single definition above supplies it, since it is registered under
        // both types.
        factory { TrackPromotedPostImpressionUseCase(get()) }
        factory { ClearPromotedPostImpressionsUseCase(get()) }
    }
