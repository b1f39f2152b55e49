package com.fenbelio.mobile.di.koin

import Dc.a_2
import Hc.c
import Jc.b_2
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
import yc.d
import yc.e

/**
 * Registration order follows dependencies: each repository is declared before the use cases that
 * resolve it. Resolution happens only when a provider runs, though, so the order is for
 * readability rather than correctness.
 */
val messagingModule: a_2 = b_2.b(false, { module: a_2 ->
    val scopeRegistryCompanion = c.e

    // ===================================
    // User Search
    // Data Layer
    // ===================================
    val userSearchRepositoryProvider: (Ic.a_2, Fc.a_2) -> UserSearchRepository = { _, _ ->
        UserSearchRepositoryImpl(UserSearchRemoteDataSource(UserSearchApiProvider().getApi()))
    }
    val userSearchRepositoryQualifier = scopeRegistryCompanion.a()
    // singletonKind is shared by both repositories, so one repository instance per container is
    // reused by every use case that resolves it.
    val singletonKind = d.Singleton
    val userSearchRepositoryBindings: List<Any> = emptyList()
    val userSearchRepositoryDefinition = yc.a_2(
        userSearchRepositoryQualifier,
        UserSearchRepository::class,
        null,
        userSearchRepositoryProvider,
        singletonKind,
        userSearchRepositoryBindings
    )
    // Singleton definitions are wrapped with Bc.d and then get the module.e()/module.h step.
    // Factory definitions use Bc.a_2 and skip it. If a definition's kind changes between
    // singletonKind and factoryKind, change the wrapper and that extra step with it.
    val userSearchRepositoryFactory = Bc.d(userSearchRepositoryDefinition)
    module.f(userSearchRepositoryFactory)
    if (module.e()) {
        module.h(userSearchRepositoryFactory)
    }
    e(module, userSearchRepositoryFactory)

    // Domain Layer
    val searchUserProvider: (Ic.a_2, Fc.a_2) -> SearchUserUseCase = { scope, _ ->
        SearchUserUseCaseImpl(scope.e(UserSearchRepository::class, null, null))
    }
    val searchUserQualifier = scopeRegistryCompanion.a()
    // factoryKind is shared by all eight use cases, so each request yields a new use case. Each
    // one wraps the shared singleton repository, so state kept in a use case is not shared, while
    // state kept in the repository is.
    val factoryKind = d.Factory
    val searchUserBindings: List<Any> = emptyList()
    val searchUserDefinition = yc.a_2(
        searchUserQualifier,
        SearchUserUseCase::class,
        null,
        searchUserProvider,
        factoryKind,
        searchUserBindings
    )
    val searchUserFactory = Bc.a_2(searchUserDefinition)
    module.f(searchUserFactory)
    e(module, searchUserFactory)

    // ===================================
    // Chat
    // Data Layer
    // ===================================
    val chatRepositoryProvider: (Ic.a_2, Fc.a_2) -> ChatRepositoryImpl = { _, _ ->
        ChatRepositoryImpl(ChatRemoteDataSource(ChatApiProvider().getChatApi()))
    }
    val chatRepositoryQualifier = scopeRegistryCompanion.a()
    val chatRepositoryBindings: List<Any> = emptyList()
    // The chat repository is registered under ChatRepositoryImpl, but every chat use case below
    // asks for ChatRepository. Those lookups depend on the extra interface registration after this
    // block. If that step is dropped or the class here changes, all seven chat use cases lose
    // their repository.
    val chatRepositoryDefinition = yc.a_2(
        chatRepositoryQualifier,
        ChatRepositoryImpl::class,
        null,
        chatRepositoryProvider,
        singletonKind,
        chatRepositoryBindings
    )
    // This uses the same singleton wrapping and module.e()/module.h step as the user search
    // repository. Keep them matched, since chatRepositoryDefinition is built with singletonKind.
    val chatRepositoryFactory = Bc.d(chatRepositoryDefinition)
    module.f(chatRepositoryFactory)
    if (module.e()) {
        module.h(chatRepositoryFactory)
    }
    // The implementation is also registered under its interface
    Jc.a_2.a(e(module, chatRepositoryFactory), ChatRepository::class)

    // Domain Layer
    val initializeChatProvider: (Ic.a_2, Fc.a_2) -> InitializeChatUseCase = { scope, _ ->
        InitializeChatUseCaseImpl(scope.e(ChatRepository::class, null, null))
    }
    val initializeChatQualifier = scopeRegistryCompanion.a()
    val initializeChatBindings: List<Any> = emptyList()
    val initializeChatDefinition = yc.a_2(
        initializeChatQualifier,
        InitializeChatUseCase::class,
        null,
        initializeChatProvider,
        factoryKind,
        initializeChatBindings
    )
    val initializeChatFactory = Bc.a_2(initializeChatDefinition)
    module.f(initializeChatFactory)
    e(module, initializeChatFactory)

    val disconnectChatProvider: (Ic.a_2, Fc.a_2) -> DisconnectChatUseCase = { scope, _ ->
        DisconnectChatUseCaseImpl(scope.e(ChatRepository::class, null, null))
    }
    val disconnectChatQualifier = scopeRegistryCompanion.a()
    val disconnectChatBindings: List<Any> = emptyList()
    val disconnectChatDefinition = yc.a_2(
        disconnectChatQualifier,
        DisconnectChatUseCase::class,
        null,
        disconnectChatProvider,
        factoryKind,
        disconnectChatBindings
    )
    val disconnectChatFactory = Bc.a_2(disconnectChatDefinition)
    module.f(disconnectChatFactory)
    e(module, disconnectChatFactory)

    val markAllChatReadProvider: (Ic.a_2, Fc.a_2) -> MarkAllChatReadUseCase = { scope, _ ->
        MarkAllChatReadUseCaseImpl(scope.e(ChatRepository::class, null, null))
    }
    val markAllChatReadQualifier = scopeRegistryCompanion.a()
    val markAllChatReadBindings: List<Any> = emptyList()
    val markAllChatReadDefinition = yc.a_2(
        markAllChatReadQualifier,
        MarkAllChatReadUseCase::class,
        null,
        markAllChatReadProvider,
        factoryKind,
        markAllChatReadBindings
    )
    val markAllChatReadFactory = Bc.a_2(markAllChatReadDefinition)
    module.f(markAllChatReadFactory)
    e(module, markAllChatReadFactory)

    val fetchConversationIdProvider: (Ic.a_2, Fc.a_2) -> FetchConversationIdUseCase = { scope, _ ->
        FetchConversationIdUseCaseImpl(scope.e(ChatRepository::class, null, null))
    }
    val fetchConversationIdQualifier = scopeRegistryCompanion.a()
    val fetchConversationIdBindings: List<Any> = emptyList()
    val fetchConversationIdDefinition = yc.a_2(
        fetchConversationIdQualifier,
        FetchConversationIdUseCase::class,
        null,
        fetchConversationIdProvider,
        factoryKind,
        fetchConversationIdBindings
    )
    val fetchConversationIdFactory = Bc.a_2(fetchConversationIdDefinition)
    module.f(fetchConversationIdFactory)
    e(module, fetchConversationIdFactory)

    val deleteChatProvider: (Ic.a_2, Fc.a_2) -> DeleteChatUseCase = { scope, _ ->
        DeleteChatUseCaseImpl(scope.e(ChatRepository::class, null, null))
    }
    val deleteChatQualifier = scopeRegistryCompanion.a()
    val deleteChatBindings: List<Any> = emptyList()
    val deleteChatDefinition = yc.a_2(
        deleteChatQualifier,
        DeleteChatUseCase::class,
        null,
        deleteChatProvider,
        factoryKind,
        deleteChatBindings
    )
    val deleteChatFactory = Bc.a_2(deleteChatDefinition)
    module.f(deleteChatFactory)
    e(module, deleteChatFactory)

    val getUnreadMessagesCountProvider: (Ic.a_2, Fc.a_2) -> GetUnreadMessagesCountUseCase = { scope, _ ->
        GetUnreadMessagesCountUseCaseImpl(scope.e(ChatRepository::class, null, null))
    }
    val getUnreadMessagesCountQualifier = scopeRegistryCompanion.a()
    val getUnreadMessagesCountBindings: List<Any> = emptyList()
    val getUnreadMessagesCountDefinition = yc.a_2(
        getUnreadMessagesCountQualifier,
        GetUnreadMessagesCountUseCase::class,
        null,
        getUnreadMessagesCountProvider,
        factoryKind,
        getUnreadMessagesCountBindings
    )
    val getUnreadMessagesCountFactory = Bc.a_2(getUnreadMessagesCountDefinition)
    module.f(getUnreadMessagesCountFactory)
    e(module, getUnreadMessagesCountFactory)

    val blockChatUserProvider: (Ic.a_2, Fc.a_2) -> BlockChatUserUseCase = { scope, _ ->
        BlockChatUserUseCaseImpl(scope.e(ChatRepository::class, null, null))
    }
    val blockChatUserQualifier = scopeRegistryCompanion.a()
    val blockChatUserBindings: List<Any> = emptyList()
    val blockChatUserDefinition = yc.a_2(
        blockChatUserQualifier,
        BlockChatUserUseCase::class,
        null,
        blockChatUserProvider,
        factoryKind,
        blockChatUserBindings
    )
    val blockChatUserFactory = Bc.a_2(blockChatUserDefinition)
    module.f(blockChatUserFactory)
    e(module, blockChatUserFactory)

    val unblockChatUserProvider: (Ic.a_2, Fc.a_2) -> UnblockChatUserUseCase = { scope, _ ->
        UnblockChatUserUseCaseImpl(scope.e(ChatRepository::class, null, null))
    }
    val unblockChatUserQualifier = scopeRegistryCompanion.a()
    val unblockChatUserBindings: List<Any> = emptyList()
    val unblockChatUserDefinition = yc.a_2(
        unblockChatUserQualifier,
        UnblockChatUserUseCase::class,
        null,
        unblockChatUserProvider,
        factoryKind,
        unblockChatUserBindings
    )
    val unblockChatUserFactory = Bc.a_2(unblockChatUserDefinition)
    module.f(unblockChatUserFactory)
    e(module, unblockChatUserFactory)
    Unit
}, 1, null)
