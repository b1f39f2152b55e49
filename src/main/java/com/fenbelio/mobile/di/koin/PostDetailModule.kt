package com.fenbelio.mobile.di.koin

import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerFactory
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.http.HttpClientFactory
import com.fenbelio.mobile.common.http.ImgurApis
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
//cut: import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostCommentsRepository
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostGalleryRepository
//cut: import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostMetaRepository
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostRecirculationRepository
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostRepository
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostRepositoryImpl
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.DeletePostCommentsUseCase
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.DeletePostCommentsUseCaseImpl
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.DeletePostUseCase
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.DeletePostUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchActiveVideoDetailsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchActiveVideoDetailsUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchCreatorPostsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchCreatorPostsUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchGalleryPageUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchGalleryPageUseCaseImpl
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostCommentsNextPageUseCase
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostCommentsNextPageUseCaseImpl
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostCommentsTreeUseCase
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostCommentsTreeUseCaseImpl
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostCommentsUseCase
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostCommentsUseCaseImpl
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostDetailsUseCase
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostDetailsUseCaseImpl
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostMetaUseCase
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.FetchPostMetaUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchSimilarPostsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchSimilarPostsUseCaseImpl
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.FollowTagUseCase
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.FollowTagUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.LegacyFetchPageOfContentUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.LegacyFetchPageOfContentUseCaseImpl
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.LegacyFetchPostsUseCase
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.LegacyFetchPostsUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.PostFavoriteUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.PostFavoriteUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.PostHypeVoteUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.PostHypeVoteUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.PostVoteUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.PostVoteUseCaseImpl
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.PublishPostUseCase
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.PublishPostUseCaseImpl
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.RemovePostFromGalleryUseCase
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.RemovePostFromGalleryUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.SaveActiveVideoDetailsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.SaveActiveVideoDetailsUseCaseImpl
import com.fenbelio.mobile.newpostdetail.detail.domain.TrackPostViewedUseCase
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.UnfollowTagUseCase
//cut: import com.fenbelio.mobile.newpostdetail.detail.domain.UnfollowTagUseCaseImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.named
import org.koin.dsl.module

val postDetailModule = module {

    single {
//cut:         // One instance serves all six repository interfaces bound below. Every get() for any of
//cut:         // them, including the recirculation use cases, receives this same object and shares its
//cut:         // state and box store.
        PostRepositoryImpl(
//cut:             apiPostMeta = PostMetaApiProvider().postMetaApi,
//cut:             apiPostComments = PostCommentsApiProvider().postCommentsApi,
            apiPostGallery = PostGalleryApiProvider().getPostGalleryApi(),
            apiPostFollow = PostFollowApiProvider().getFollowApi(),
//cut:             apiLegacyV3 = LegacyV3ApiProvider().legacyV3Api,
//cut:             apiPostCreation = PostCreationApiProvider().postCreationApi,
//cut:             boxStore = get(named(BoxType.POSTS))
        )
    } withOptions {
//cut:         bind<PostMetaRepository>()
//cut:         bind<PostCommentsRepository>()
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

//cut:     // Use Cases
//cut:     factory { LegacyFetchPostsUseCaseImpl(legacyPostRepository = get()) } withOptions { bind<LegacyFetchPostsUseCase>() }
    factory {
        LegacyFetchPageOfContentUseCaseImpl(legacyPostRepository = get())
    } withOptions { bind<LegacyFetchPageOfContentUseCase>() }
//cut:     factory { FetchPostMetaUseCaseImpl(postMetaRepository = get()) } withOptions { bind<FetchPostMetaUseCase>() }
//cut:     factory { FetchPostDetailsUseCaseImpl(postRepository = get()) } withOptions { bind<FetchPostDetailsUseCase>() }
//cut:     factory {
//cut:         FetchPostCommentsUseCaseImpl(postCommentsRepository = get())
//cut:     } withOptions { bind<FetchPostCommentsUseCase>() }
//cut:     factory {
//cut:         FetchPostCommentsTreeUseCaseImpl(postCommentsRepository = get())
//cut:     } withOptions { bind<FetchPostCommentsTreeUseCase>() }
//cut:     factory {
//cut:         FetchPostCommentsNextPageUseCaseImpl(postCommentsRepository = get())
//cut:     } withOptions { bind<FetchPostCommentsNextPageUseCase>() }
//cut:     factory {
//cut:         DeletePostCommentsUseCaseImpl(postCommentsRepository = get())
//cut:     } withOptions { bind<DeletePostCommentsUseCase>() }
//cut:     factory {
//cut:         // An unqualified get() is matched on the constructor parameter's type. That type must be
//cut:         // one registered in this module, such as one of the repository interfaces above.
//cut:         RemovePostFromGalleryUseCaseImpl(get())
//cut:     } withOptions { bind<RemovePostFromGalleryUseCase>() }
//cut:     factory { DeletePostUseCaseImpl(get()) } withOptions { bind<DeletePostUseCase>() }
//cut:     factory { PublishPostUseCaseImpl(postRepository = get()) } withOptions { bind<PublishPostUseCase>() }
//cut:     factory { FollowTagUseCaseImpl(postRepository = get()) } withOptions { bind<FollowTagUseCase>() }
//cut:     factory { UnfollowTagUseCaseImpl(postRepository = get()) } withOptions { bind<UnfollowTagUseCase>() }
    factory { TrackPostViewedUseCase(postRepo = get()) }
    factory { PostVoteUseCaseImpl(ImgurApis.getApi()) } withOptions { bind<PostVoteUseCase>() }
    // The type argument registers only the interface, unlike the bind() entries that also register
    // the Impl class. Asking Koin for PostHypeVoteUseCaseImpl directly would fail to resolve.
    factory<PostHypeVoteUseCase> { PostHypeVoteUseCaseImpl(ImgurApis.getApi()) }
    factory {
        PostFavoriteUseCaseImpl(ImgurApis.getApi())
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
    factory { ImgurGifPickerApiProvider().getImgurGifPickerApi() }
    // Every injection builds a new provider and API instance, because these are factories rather
    // than singles.
    factory { GiphyGifPickerApiProvider().getGiphyGifPickerApi() }
    // GifPickerRepositoryImpl resolves both APIs by type alone. This only works while the Imgur
    // and Giphy API types stay distinct and each has exactly one definition.
    factory<GifPickerRepository> { GifPickerRepositoryImpl(imgurApi = get(), giphyApi = get()) }
    // These use cases are registered under their own classes, with no interface binding, so
    // consumers must ask for the concrete type.
    factory { GetGiphyTrendingGifsUseCase(repo = get()) }
    factory { GetImgurGifQuerySuggestionsUseCase(repo = get()) }
    factory { SearchImgurGifsUseCase(repo = get()) }
    factory { SearchGiphyGifsUseCase(repo = get()) }
}
