package com.fenbelio.mobile.di.koin

import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerFactory
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.http.HttpClientFactory
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.navigation.NavSystemImpl
import com.fenbelio.mobile.creation.postcreation.data.api.PostCreationApiProvider
import com.fenbelio.mobile.engine.db.objectbox.di.BoxType
import com.fenbelio.mobile.gallery.comments.gifpicker.data.GifPickerRepository
import com.fenbelio.mobile.gallery.comments.gifpicker.data.GifPickerRepositoryImpl
import com.fenbelio.mobile.gallery.comments.gifpicker.data.api.GiphyGifPickerApiProvider
import com.fenbelio.mobile.gallery.comments.gifpicker.data.api.ImgurGifPickerApiProvider
import com.fenbelio.mobile.gallery.comments.gifpicker.domain.GetGiphyTrendingGifsUseCase
import com.fenbelio.mobile.gallery.comments.gifpicker.domain.GetImgurGifQuerySuggestionsUseCase
import com.fenbelio.mobile.gallery.comments.gifpicker.domain.SearchGiphyGifsUseCase
import com.fenbelio.mobile.gallery.comments.gifpicker.domain.SearchImgurGifsUseCase
import com.fenbelio.mobile.gallery.inside.TiledImageFetcher
import com.fenbelio.mobile.newpostdetail.detail.data.api.LegacyV3ApiProvider
import com.fenbelio.mobile.newpostdetail.detail.data.api.PostCommentsApiProvider
import com.fenbelio.mobile.newpostdetail.detail.data.api.PostFollowApiProvider
import com.fenbelio.mobile.newpostdetail.detail.data.api.PostGalleryApiProvider
import com.fenbelio.mobile.newpostdetail.detail.data.api.PostMetaApiProvider
import com.fenbelio.mobile.newpostdetail.detail.data.repository.ActiveVideoRepository
import com.fenbelio.mobile.newpostdetail.detail.data.repository.ActiveVideoRepositoryImpl
import com.fenbelio.mobile.newpostdetail.detail.data.repository.LegacyPostRepository
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostCommentsRepository
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostGalleryRepository
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostMetaRepository
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostRecirculationRepository
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostRepository
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostRepositoryImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.DeletePostCommentsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.DeletePostCommentsUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.DeletePostUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.DeletePostUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchActiveVideoDetailsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchActiveVideoDetailsUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchCreatorPostsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchCreatorPostsUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchGalleryPageUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchGalleryPageUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostCommentsNextPageUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostCommentsNextPageUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostCommentsTreeUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostCommentsTreeUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostCommentsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostCommentsUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostDetailsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostDetailsUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostMetaUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostMetaUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchSimilarPostsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchSimilarPostsUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FollowTagUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FollowTagUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.LegacyFetchPageOfContentUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.LegacyFetchPageOfContentUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.LegacyFetchPostsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.LegacyFetchPostsUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.PostFavoriteUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.PostFavoriteUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.PostHypeVoteUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.PostHypeVoteUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.PostVoteUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.PostVoteUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.PublishPostUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.PublishPostUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.RemovePostFromGalleryUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.RemovePostFromGalleryUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.SaveActiveVideoDetailsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.SaveActiveVideoDetailsUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.UnfollowTagUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.UnfollowTagUseCaseImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.named
import org.koin.dsl.module

val postDetailModule = module {

    single {
        // One instance serves all six repository interfaces bound below. Every get() for any of
        // them, including the recirculation use cases, receives this same object and shares its
        // state and box store.
        PostRepositoryImpl(
            apiPostMeta = PostMetaApiProvider().postMetaApi,
            apiPostComments = PostCommentsApiProvider().postCommentsApi,
            apiPostGallery = PostGalleryApiProvider().postGalleryApi,
            apiPostFollow = PostFollowApiProvider().followApi,
            apiLegacyV3 = LegacyV3ApiProvider().legacyV3Api,
            apiPostCreation = PostCreationApiProvider().postCreationApi,
            boxStore = get(named(BoxType.POSTS))
        )
    } withOptions {
        bind<PostMetaRepository>()
        bind<PostCommentsRepository>()
        bind<LegacyPostRepository>()
        bind<PostRepository>()
        bind<PostGalleryRepository>()
        bind<PostRecirculationRepository>()
    }

    // Uses the ACTIVE_VIDEO box store, kept apart from the POSTS store behind the post repository.
    // Resolution throws if no definition exists under that qualifier.
    single { ActiveVideoRepositoryImpl(get(named(BoxType.ACTIVE_VIDEO))) } withOptions { bind<ActiveVideoRepository>() }

    // A single, so every screen that injects NavSystem gets the same instance.
    single { NavSystemImpl() } withOptions { bind<NavSystem>() }

    // Use Cases
    factory { LegacyFetchPostsUseCaseImpl(legacyPostRepository = get()) } withOptions { bind<LegacyFetchPostsUseCase>() }
    factory {
        LegacyFetchPageOfContentUseCaseImpl(legacyPostRepository = get())
    } withOptions { bind<LegacyFetchPageOfContentUseCase>() }
    factory { FetchPostMetaUseCaseImpl(postMetaRepository = get()) } withOptions { bind<FetchPostMetaUseCase>() }
    factory { FetchPostDetailsUseCaseImpl(postRepository = get()) } withOptions { bind<FetchPostDetailsUseCase>() }
    factory {
        FetchPostCommentsUseCaseImpl(postCommentsRepository = get())
    } withOptions { bind<FetchPostCommentsUseCase>() }
    factory {
        FetchPostCommentsTreeUseCaseImpl(postCommentsRepository = get())
    } withOptions { bind<FetchPostCommentsTreeUseCase>() }
    factory {
        FetchPostCommentsNextPageUseCaseImpl(postCommentsRepository = get())
    } withOptions { bind<FetchPostCommentsNextPageUseCase>() }
    factory {
        DeletePostCommentsUseCaseImpl(postCommentsRepository = get())
    } withOptions { bind<DeletePostCommentsUseCase>() }
    factory {
        // An unqualified get() is matched on the constructor parameter's type. That type must be
        // one registered in this module, such as one of the repository interfaces above.
        RemovePostFromGalleryUseCaseImpl(get())
    } withOptions { bind<RemovePostFromGalleryUseCase>() }
    factory { DeletePostUseCaseImpl(get()) } withOptions { bind<DeletePostUseCase>() }
    factory { PublishPostUseCaseImpl(postRepository = get()) } withOptions { bind<PublishPostUseCase>() }
    factory { FollowTagUseCaseImpl(postRepository = get()) } withOptions { bind<FollowTagUseCase>() }
    factory { UnfollowTagUseCaseImpl(postRepository = get()) } withOptions { bind<UnfollowTagUseCase>() }
    factory { PostVoteUseCaseImpl(get()) } withOptions { bind<PostVoteUseCase>() }
    // The type argument registers only the interface, unlike the bind() entries that also register
    // the Impl class. Asking Koin for PostHypeVoteUseCaseImpl directly would fail to resolve.
    factory<PostHypeVoteUseCase> { PostHypeVoteUseCaseImpl(get()) }
    factory {
        PostFavoriteUseCaseImpl(get())
    } withOptions { bind<PostFavoriteUseCase>() }
    factory {
        FetchGalleryPageUseCaseImpl(get())
    } withOptions { bind<FetchGalleryPageUseCase>() }
    factory {
        FetchActiveVideoDetailsUseCaseImpl(activeVideoRepository = get())
    } withOptions { bind<FetchActiveVideoDetailsUseCase>() }
    factory {
        SaveActiveVideoDetailsUseCaseImpl(activeVideoRepository = get())
    } withOptions { bind<SaveActiveVideoDetailsUseCase>() }

    // misc.
    single { TiledImageFetcher() }
    // The OkHttp client and shared prefs come from outside Koin. Singles are created lazily, so
    // they are read on first resolution, and ImgurApplication.component() must be ready by then.
    single {
        VideoPlayerFactory(
            application = androidApplication(),
            okHttpClient = HttpClientFactory.getOkHttpClient(),
            sharedPrefs = ImgurApplication.component().sharedPrefs()
        )
    }
    factory { FetchSimilarPostsUseCaseImpl(postRecirculationRepository = get()) } withOptions { bind<FetchSimilarPostsUseCase>() }
    factory { FetchCreatorPostsUseCaseImpl(postRecirculationRepository = get()) } withOptions { bind<FetchCreatorPostsUseCase>() }

    // giphy/gif picker
    factory { ImgurGifPickerApiProvider().imgurGifPickerApi }
    // Every injection builds a new provider and API instance, because these are factories rather
    // than singles.
    factory { GiphyGifPickerApiProvider().giphyGifPickerApi }
    // GifPickerRepositoryImpl resolves both APIs by type alone. This only works while the Imgur
    // and Giphy API types stay distinct and each has exactly one definition.
    factory<GifPickerRepository> { GifPickerRepositoryImpl(imgurGifPickerApi = get(), giphyGifPickerApi = get()) }
    // These use cases are registered under their own classes, with no interface binding, so
    // consumers must ask for the concrete type.
    factory { GetGiphyTrendingGifsUseCase(gifPickerRepository = get()) }
    factory { GetImgurGifQuerySuggestionsUseCase(gifPickerRepository = get()) }
    factory { SearchImgurGifsUseCase(gifPickerRepository = get()) }
    factory { SearchGiphyGifsUseCase(gifPickerRepository = get()) }
}
