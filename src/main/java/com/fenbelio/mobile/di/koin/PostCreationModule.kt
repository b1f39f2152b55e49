/*
 * Registers Koin definitions for post creation, video trimming and meme generation: API gateways
 * and repositories, the systems that need the Android context, a media helper, and use cases built
 * on those repositories. Most entries are singletons created lazily on first request and reused
 * afterwards; the two use cases are factories, rebuilt on each injection.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.creation.postcreation.PostCreationSystem
import com.fenbelio.mobile.creation.postcreation.PostCreationSystemImpl
import com.fenbelio.mobile.creation.postcreation.PostCreationSystemViewModel
import com.fenbelio.mobile.creation.postcreation.data.api.PostCreationApiProvider
import com.fenbelio.mobile.creation.postcreation.data.api.TagsUpdateLegacyApiProvider
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.TagsUpdateLegacyApi
import com.fenbelio.mobile.creation.postcreation.data.repository.PostRepository
import com.fenbelio.mobile.creation.postcreation.data.repository.PostRepositoryImpl
import com.fenbelio.mobile.creation.videotrimmer.VideoTrimmerSystem
import com.fenbelio.mobile.creation.videotrimmer.VideoTrimmerSystemImpl
import com.fenbelio.mobile.destinations.memegen.data.api.MemegenApiProvider
import com.fenbelio.mobile.destinations.memegen.data.api.repository.MemegenRepository
import com.fenbelio.mobile.destinations.memegen.data.api.repository.MemegenRepositoryImpl
import com.fenbelio.mobile.destinations.memegen.domain.FetchMemeListUseCase
import com.fenbelio.mobile.destinations.memegen.domain.FetchMemeListUseCaseImpl
import com.fenbelio.mobile.destinations.newpostpreview.domain.DeletePostUseCase
import com.fenbelio.mobile.destinations.newpostpreview.domain.DeletePostUseCaseImpl
import com.fenbelio.mobile.util.MediaHelper
import com.fenbelio.mobile.util.MediaHelperImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module

val postCreationModule = module {
    // Resolvable by its concrete type and, through binds, as PostRepository, which the
    // DeletePostUseCase factory below depends on.
    single {
        PostRepositoryImpl(PostCreationApiProvider().postCreationApi)
    } binds arrayOf(PostRepository::class)
    // Declared as a single rather than a Koin viewModel, so one instance is shared by every
    // injector for the life of the container.
    single {
        PostCreationSystemViewModel()
    }

    single<PostCreationApi> { PostCreationApiProvider().postCreationApi }

    single<TagsUpdateLegacyApi> { TagsUpdateLegacyApiProvider().tagsUpdateLegacyApi }

    // androidContext() needs the Android context supplied when Koin was started; resolving this
    // definition without it fails.
    single<PostCreationSystem> { PostCreationSystemImpl(
        context = androidContext()
    ) }

    single<VideoTrimmerSystem> { VideoTrimmerSystemImpl(
        appContext = androidContext()
    ) }

    single<MemegenRepository> {
        MemegenRepositoryImpl(
            memegenApi = MemegenApiProvider().getMemegenApi()
        )
    }

    // A new use case per injection, each using the one MemegenRepository singleton.
    factory<FetchMemeListUseCase> {
        FetchMemeListUseCaseImpl(
            repo = get<MemegenRepository>()
        )
    }

    single<MediaHelper> {
        MediaHelperImpl()
    }

    factory<DeletePostUseCase> {
        DeletePostUseCaseImpl(
            repository = get<PostRepository>()
        )
    }
}
