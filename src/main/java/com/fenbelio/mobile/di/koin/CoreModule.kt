/*
 * Declares Koin modules that wire the posts, tags and user features, each building a repository
 * from a remote data source and exposing use cases on top of it. Each repository is a single, so
 * every use case in a feature shares one instance. Use cases are factories, so every injection
 * gets a fresh object. The containing modules must be loaded with an Android context set, or
 * resolution fails.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.core.posts.data.repository.PostsRepository
import com.fenbelio.mobile.core.posts.data.repository.PostsRepositoryImpl
import com.fenbelio.mobile.core.posts.data.source.remote.PostsRemoteDataSource
import com.fenbelio.mobile.core.posts.data.source.remote.api.PostsApiProvider
import com.fenbelio.mobile.core.posts.domain.GetPostDetailsUseCase
import com.fenbelio.mobile.core.tags.data.repository.TagsRepository
import com.fenbelio.mobile.core.tags.data.repository.TagsRepositoryImpl
import com.fenbelio.mobile.core.tags.data.source.remote.TagsRemoteDataSource
import com.fenbelio.mobile.core.tags.data.source.remote.api.TagsApiProvider
import com.fenbelio.mobile.core.tags.domain.GetFeaturedTagUseCase
import com.fenbelio.mobile.core.tags.domain.GetSuggestedTagsUseCase
import com.fenbelio.mobile.core.tags.domain.GetSuggestedTagsUseCaseImpl
import com.fenbelio.mobile.core.user.data.repository.UserRepository
import com.fenbelio.mobile.core.user.data.repository.UserRepositoryImpl
import com.fenbelio.mobile.core.user.data.source.local.UserLocalDataSource
import com.fenbelio.mobile.core.user.data.source.remote.UserRemoteDataSource
import com.fenbelio.mobile.core.user.data.source.remote.api.UserApiProvider
import com.fenbelio.mobile.core.user.domain.BlockUserUseCase
import com.fenbelio.mobile.core.user.domain.BlockUserUseCaseImpl
import com.fenbelio.mobile.core.user.domain.FetchBlockedUsersUseCase
import com.fenbelio.mobile.core.user.domain.FetchBlockedUsersUseCaseImpl
import com.fenbelio.mobile.core.user.domain.FetchFollowingUsersUseCase
import com.fenbelio.mobile.core.user.domain.FetchFollowingUsersUseCaseImpl
import com.fenbelio.mobile.core.user.domain.FetchPushPreferencesUseCase
import com.fenbelio.mobile.core.user.domain.FetchPushPreferencesUseCaseImpl
import com.fenbelio.mobile.core.user.domain.FollowUserUseCase
import com.fenbelio.mobile.core.user.domain.FollowUserUseCaseImpl
import com.fenbelio.mobile.core.user.domain.MigratePushPreferencesUseCase
import com.fenbelio.mobile.core.user.domain.MigratePushPreferencesUseCaseImpl
import com.fenbelio.mobile.core.user.domain.RegisterPushNotificationTokenUseCase
import com.fenbelio.mobile.core.user.domain.RegisterPushNotificationTokenUseCaseImpl
import com.fenbelio.mobile.core.user.domain.UnblockUserUseCase
import com.fenbelio.mobile.core.user.domain.UnblockUserUseCaseImpl
import com.fenbelio.mobile.core.user.domain.UnfollowUserUseCase
import com.fenbelio.mobile.core.user.domain.UnfollowUserUseCaseImpl
import com.fenbelio.mobile.core.user.domain.UnregisterPushNotificationTokenUseCase
import com.fenbelio.mobile.core.user.domain.UnregisterPushNotificationTokenUseCaseImpl
import com.fenbelio.mobile.core.user.domain.UpdatePushPreferencesUseCase
import com.fenbelio.mobile.core.user.domain.UpdatePushPreferencesUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Only loading this module makes GetPostDetailsUseCase resolvable.
 */
val postsModule = module {

    // The single is registered under PostsRepositoryImpl and, through bind, also under
    // PostsRepository, so asking for either type returns the same lazily created instance.
    single { PostsRepositoryImpl(PostsRemoteDataSource(PostsApiProvider().getPostsApi())) } bind PostsRepository::class

    // get() resolves the constructor parameter by type, which here finds the single above through
    // its PostsRepository binding.
    factory { GetPostDetailsUseCase(get()) }
}

/**
 * Both tag use cases below depend on the repository single declared first here.
 */
val tagsModule = module {

    // The two APIs are read from two separately constructed TagsApiProvider objects.
    single {
        TagsRepositoryImpl(
            TagsRemoteDataSource(
                TagsApiProvider().tagApi,
                TagsApiProvider().tagsV1Api
            )
        )
    } bind TagsRepository::class

    factory { GetFeaturedTagUseCase(get()) }
    // The type argument registers the binding only under GetSuggestedTagsUseCase, so requesting
    // GetSuggestedTagsUseCaseImpl directly would not resolve.
    factory<GetSuggestedTagsUseCase> { GetSuggestedTagsUseCaseImpl(get()) }
}

/**
 * The preferences, sharedPreferences and crashlytics arguments come from get(), so some other
 * loaded module must declare those types or creating the repository throws.
 */
val userModule = module {
    // The repository is created on first request, not at module load. At that point
    // ImgurApplication.component() must already return a working component, because
    // firebaseAnalytics is taken from it rather than from Koin.
    single {
        UserRepositoryImpl(
            userRemoteDataSource = UserRemoteDataSource(
                followingApi = UserApiProvider().followingApi,
                accountApi = UserApiProvider().accountApi,
                legacyApi = UserApiProvider().legacyApi
            ),
            userLocalDataSource = UserLocalDataSource(
                preferences = get(),
                context = androidContext()
            ),
            firebaseAnalytics = ImgurApplication.component().firebaseAnalytics(),
            context = androidContext(),
            sharedPreferences = get(),
            crashlytics = get()
        )
    } bind UserRepository::class

    // Every user use case is bound to its interface type. Each takes the shared UserRepository
    // through get().
    factory<FollowUserUseCase> { FollowUserUseCaseImpl(get()) }
    factory<UnfollowUserUseCase> { UnfollowUserUseCaseImpl(get()) }
    factory<FetchFollowingUsersUseCase> { FetchFollowingUsersUseCaseImpl(get()) }
    factory<BlockUserUseCase> { BlockUserUseCaseImpl(get()) }
    factory<UnblockUserUseCase> { UnblockUserUseCaseImpl(get()) }
    factory<FetchBlockedUsersUseCase> { FetchBlockedUsersUseCaseImpl(get()) }
    // Two-argument factories resolve each parameter by its own declared type, so the order of
    // get() calls does not matter to Koin.
    factory<RegisterPushNotificationTokenUseCase> { RegisterPushNotificationTokenUseCaseImpl(get(), get()) }
    factory<UnregisterPushNotificationTokenUseCase> { UnregisterPushNotificationTokenUseCaseImpl(get(), get()) }
    factory<FetchPushPreferencesUseCase> { FetchPushPreferencesUseCaseImpl(get()) }
    factory<UpdatePushPreferencesUseCase> { UpdatePushPreferencesUseCaseImpl(get()) }
    // Ends the module. A new use case added here needs its dependencies declared in some loaded
    // module.
    factory<MigratePushPreferencesUseCase> { MigratePushPreferencesUseCaseImpl(get(), get()) }
}
