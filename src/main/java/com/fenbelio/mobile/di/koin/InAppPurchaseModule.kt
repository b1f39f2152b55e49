/*
 * Wires the in-app purchase feature into Koin: one repository singleton built from two API
 * providers, and five use cases that each receive that same repository. Control runs from a use
 * case through the repository to the purchase APIs. Every definition is resolved lazily, so
 * nothing is constructed until this module is loaded and a use case is first requested.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.destinations.subscription.data.api.InAppPurchaseApiProvider
import com.fenbelio.mobile.destinations.subscription.data.api.PurchaseApiProvider
import com.fenbelio.mobile.destinations.subscription.data.repo.InAppPurchaseRepository
import com.fenbelio.mobile.destinations.subscription.data.repo.InAppPurchaseRepositoryImpl
import com.fenbelio.mobile.destinations.subscription.domain.FetchPendingPurchasesUseCase
import com.fenbelio.mobile.destinations.subscription.domain.FetchPendingPurchasesUseCaseImpl
import com.fenbelio.mobile.destinations.subscription.domain.FetchSubscriptionsUseCase
import com.fenbelio.mobile.destinations.subscription.domain.FetchSubscriptionsUseCaseImpl
import com.fenbelio.mobile.destinations.subscription.domain.LaunchSubscriptionFlowUseCase
import com.fenbelio.mobile.destinations.subscription.domain.LaunchSubscriptionFlowUseCaseImpl
import com.fenbelio.mobile.destinations.subscription.domain.RegisterPurchaseListenerUseCase
import com.fenbelio.mobile.destinations.subscription.domain.RegisterPurchaseListenerUseCaseImpl
import com.fenbelio.mobile.destinations.subscription.domain.ValidatePurchaseTokenUseCase
import com.fenbelio.mobile.destinations.subscription.domain.ValidatePurchaseTokenUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val inAppPurchaseModule = module {

    // The API providers run only once per Koin container. Binding to the interface is what lets
    // the factories' get<InAppPurchaseRepository>() lookups find this instance, which is
    // registered under its Impl type.
    single {
        InAppPurchaseRepositoryImpl(InAppPurchaseApiProvider().inAppPurchasesApi, PurchaseApiProvider().getRegisterApi())
    } bind InAppPurchaseRepository::class

    // A factory builds a fresh use case on every injection. All of them still share the single
    // repository and any state it holds.
    factory<RegisterPurchaseListenerUseCase> {
        RegisterPurchaseListenerUseCaseImpl(get<InAppPurchaseRepository>())
    }

    factory<FetchSubscriptionsUseCase> {
        FetchSubscriptionsUseCaseImpl(get<InAppPurchaseRepository>())
    }

    factory<LaunchSubscriptionFlowUseCase> {
        LaunchSubscriptionFlowUseCaseImpl(get<InAppPurchaseRepository>())
    }

    factory<ValidatePurchaseTokenUseCase> {
        ValidatePurchaseTokenUseCaseImpl(get<InAppPurchaseRepository>())
    }

    factory<FetchPendingPurchasesUseCase> {
        FetchPendingPurchasesUseCaseImpl(get<InAppPurchaseRepository>())
    }
}
