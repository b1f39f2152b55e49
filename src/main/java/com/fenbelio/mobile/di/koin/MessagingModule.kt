/*
 * Wires the messaging features, user search and chat, into dependency injection as a Koin module.
 * Inside each definition, an API provider feeds a remote data source, which feeds a repository,
 * all built by hand. Use cases get their repository through get. The current user search
 * repository and the chat repository are singletons, so every use case made by the factories works
 * against one shared instance. The older user search use case differs: each resolution builds its
 * own repository and API provider.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.chat.data.repository.ChatRepository
import com.fenbelio.mobile.chat.data.repository.ChatRepositoryImpl
import com.fenbelio.mobile.chat.data.source.remote.ChatRemoteDataSource
import com.fenbelio.mobile.chat.data.source.remote.api.ChatApiProvider
import com.fenbelio.mobile.chat.domain.BlockChatUserUseCase
import com.fenbelio.mobile.chat.domain.BlockChatUserUseCaseImpl
import com.fenbelio.mobile.chat.domain.DeleteChatUseCase
import com.fenbelio.mobile.chat.domain.DeleteChatUseCaseImpl
import com.fenbelio.mobile.chat.domain.DisconnectChatUseCase
import com.fenbelio.mobile.chat.domain.DisconnectChatUseCaseImpl
import com.fenbelio.mobile.chat.domain.FetchConversationIdUseCase
import com.fenbelio.mobile.chat.domain.FetchConversationIdUseCaseImpl
import com.fenbelio.mobile.chat.domain.GetUnreadMessagesCountUseCase
import com.fenbelio.mobile.chat.domain.GetUnreadMessagesCountUseCaseImpl
import com.fenbelio.mobile.chat.domain.InitializeChatUseCase
import com.fenbelio.mobile.chat.domain.InitializeChatUseCaseImpl
import com.fenbelio.mobile.chat.domain.MarkAllChatReadUseCase
import com.fenbelio.mobile.chat.domain.MarkAllChatReadUseCaseImpl
import com.fenbelio.mobile.chat.domain.UnblockChatUserUseCase
import com.fenbelio.mobile.chat.domain.UnblockChatUserUseCaseImpl
import com.fenbelio.mobile.destinations.messaging.usersearch.data.repository.UserSearchRepository
import com.fenbelio.mobile.destinations.messaging.usersearch.data.repository.UserSearchRepositoryImpl
import com.fenbelio.mobile.destinations.messaging.usersearch.data.source.remote.UserSearchRemoteDataSource
import com.fenbelio.mobile.destinations.messaging.usersearch.data.source.remote.api.UserSearchApiProvider
import com.fenbelio.mobile.destinations.messaging.usersearch.domain.SearchUserUseCase
import com.fenbelio.mobile.destinations.messaging.usersearch.domain.SearchUserUseCaseImpl
import com.fenbelio.mobile.messaging.usersearch.data.api.UserSearchApiProvider as OlderUserSearchApiProvider
import com.fenbelio.mobile.messaging.usersearch.data.repository.UserSearchRepositoryImpl as OlderUserSearchRepositoryImpl
import com.fenbelio.mobile.messaging.usersearch.domain.SearchUserUseCase as OlderSearchUserUseCase
import com.fenbelio.mobile.messaging.usersearch.domain.SearchUserUseCaseImpl as OlderSearchUserUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin creates single definitions lazily by default, so no provider or repository here is built
 * until a type that needs it is first resolved.
 */
val messagingModule = module {
    // ===================================
    // User Search
    // Data Layer
    // ===================================
    // One repository instance per container is reused by every use case that resolves it.
    single<UserSearchRepository> {
        // The provider, data source and repository are built once, on the first get of
        // UserSearchRepository, and kept for the life of the container.
        UserSearchRepositoryImpl(UserSearchRemoteDataSource(UserSearchApiProvider().api))
    }

    // Domain Layer
    // Each request yields a new use case, each one wrapping the shared singleton repository.
    factory<SearchUserUseCase> { SearchUserUseCaseImpl(get<UserSearchRepository>()) }
    // The older user search screen's (messaging/usersearch/presentation) use case, on its RxJava repository.
    factory<OlderSearchUserUseCase> { OlderSearchUserUseCaseImpl(OlderUserSearchRepositoryImpl(OlderUserSearchApiProvider().api)) }

    // ===================================
    // Chat
    // Data Layer
    // ===================================
    // The implementation is also registered under its interface, which every chat use case below
    // asks for.
    single { ChatRepositoryImpl(ChatRemoteDataSource(ChatApiProvider().chatApi)) } bind ChatRepository::class

    // Domain Layer
    factory<InitializeChatUseCase> { InitializeChatUseCaseImpl(get<ChatRepository>()) }
    // Each get<ChatRepository>() finds the shared ChatRepositoryImpl only through the bind above.
    // Without that bind, these lookups fail when the use case is first requested, not when the
    // module loads.
    factory<DisconnectChatUseCase> { DisconnectChatUseCaseImpl(get<ChatRepository>()) }
    factory<MarkAllChatReadUseCase> { MarkAllChatReadUseCaseImpl(get<ChatRepository>()) }
    factory<FetchConversationIdUseCase> { FetchConversationIdUseCaseImpl(get<ChatRepository>()) }
    factory<DeleteChatUseCase> { DeleteChatUseCaseImpl(get<ChatRepository>()) }
    factory<GetUnreadMessagesCountUseCase> { GetUnreadMessagesCountUseCaseImpl(get<ChatRepository>()) }
    factory<BlockChatUserUseCase> { BlockChatUserUseCaseImpl(get<ChatRepository>()) }
    // Like the other chat use cases, this one is created anew on each request, yet all of them
    // hold the same ChatRepositoryImpl. Any state that repository keeps is therefore seen by every
    // chat use case.
    factory<UnblockChatUserUseCase> { UnblockChatUserUseCaseImpl(get<ChatRepository>()) }
}
