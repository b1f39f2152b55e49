/*
 * Registers banner ad parts in Koin. Two BannerAdLoader singletons, STICKY and IN_ALBUM, are told
 * apart by AdType qualifiers. Both feed one BannerAdRepositoryImpl, which is exposed as
 * BannerAdRepository.
 */
package com.fenbelio.mobile.di.koin

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

import com.fenbelio.mobile.destinations.spaces.ScreenTargetingManager
import com.fenbelio.mobile.destinations.spaces.ScreenTargetingManagerImpl
import com.fenbelio.mobile.engine.ads.banner.domain.FetchFeedAdViewUseCase
import com.fenbelio.mobile.engine.ads.banner.domain.FetchFeedAdViewUseCaseImpl
import com.fenbelio.mobile.engine.ads.banner.loader.BannerAdLoader
import com.fenbelio.mobile.engine.ads.banner.repository.BannerAdRepository
import com.fenbelio.mobile.engine.ads.banner.repository.BannerAdRepositoryImpl
import com.fenbelio.mobile.engine.ads.banner2.BannerAd

/**
 * Koin module for BannerAd components
 */
val bannerAdModule = module {
    // The same named qualifier must be used when registering and in get(); otherwise the two
    // loaders share a type and cannot be told apart.
    single(named(AdType.SINGLETON)) {
        BannerAdLoader(BannerAd.Type.STICKY)
    }
    single(named(AdType.FEED)) {
        BannerAdLoader(BannerAd.Type.IN_ALBUM)
    }
    single {
        BannerAdRepositoryImpl(
            stickyAdLoader = get(named(AdType.SINGLETON)),
            feedAdLoader = get(named(AdType.FEED)),
        )
    } bind BannerAdRepository::class

    // factory builds a new use case on each injection, each holding the same repository singleton.
    factory<FetchFeedAdViewUseCase> {
        FetchFeedAdViewUseCaseImpl(repo = get())
    }

    // singleOf calls the constructor with get() for each parameter, and bind lets the instance be
    // requested as ScreenTargetingManager.
    singleOf(::ScreenTargetingManagerImpl) {
        bind<ScreenTargetingManager>()
    }
}
