/*
 * Declares the Koin wiring for notifications: one shared repository over the notifications API,
 * use cases that receive that repository, and two shared helpers. Singletons are built lazily on
 * first request and then reused, while factories build a new use case on every injection.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.destinations.notification.data.api.NotificationsApiProvider
import com.fenbelio.mobile.destinations.notification.data.repository.NotificationsRepository
import com.fenbelio.mobile.destinations.notification.data.repository.NotificationsRepositoryImpl
import com.fenbelio.mobile.destinations.notification.domain.FetchNotificationsPageUseCase
import com.fenbelio.mobile.destinations.notification.domain.FetchNotificationsUseCase
import com.fenbelio.mobile.destinations.notification.domain.MarkNotificationReadUseCase
import com.fenbelio.mobile.destinations.notification.domain.MarkNotificationsAsReadUseCase
import com.fenbelio.mobile.destinations.notification.domain.MarkNotificationsAsSeenUseCase
import com.fenbelio.mobile.notifications.NotificationsCountDelegate
import com.fenbelio.mobile.notifications.PushNotificationHandler
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Module containing all notifications dependencies
 */
val notificationsModule = module {

    // Built once per Koin container, so the provider's API is obtained once; the bind makes this
    // instance resolvable as NotificationsRepository, which every use case below asks for, as well
    // as by its concrete type.
    single {
        NotificationsRepositoryImpl(
            api = NotificationsApiProvider().getApi()
        )
    } bind NotificationsRepository::class

    // A fresh use case per injection, each sharing the single repository above.
    factory<FetchNotificationsUseCase> {
        FetchNotificationsUseCase(
            repo = get<NotificationsRepository>()
        )
    }

    factory<FetchNotificationsPageUseCase> {
        FetchNotificationsPageUseCase(
            repo = get<NotificationsRepository>()
        )
    }

    factory<MarkNotificationsAsReadUseCase> {
        MarkNotificationsAsReadUseCase(
            repo = get<NotificationsRepository>()
        )
    }

    factory<MarkNotificationsAsSeenUseCase> {
        MarkNotificationsAsSeenUseCase(
            repo = get<NotificationsRepository>()
        )
    }

    factory<MarkNotificationReadUseCase> {
        MarkNotificationReadUseCase(
            repo = get<NotificationsRepository>()
        )
    }

    // One instance for the container, so every injector gets the same delegate object.
    single {
        NotificationsCountDelegate()
    }

    single {
        PushNotificationHandler()
    }
}
