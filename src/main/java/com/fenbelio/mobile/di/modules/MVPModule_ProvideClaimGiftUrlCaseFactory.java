/*
 * Dagger provider for GetClaimGiftUrlUseCase, built from an MVPModule and a provider of
 * GiftingRepository. Each get call first asks repoProvider for a repository, then hands it to
 * module.provideClaimGiftUrlCase. A null use case fails checkNotNull with a NullPointerException.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.gifting.data.domain.GetClaimGiftUrlUseCase;
import com.fenbelio.mobile.gifting.data.repository.GiftingRepository;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class MVPModule_ProvideClaimGiftUrlCaseFactory implements Provider {
    private final MVPModule module;

    /**
     * Queried on every get rather than once at construction, so whether the repository is shared
     * depends on how this provider was bound.
     */
    private final Provider<GiftingRepository> repoProvider;

    public MVPModule_ProvideClaimGiftUrlCaseFactory(MVPModule module, Provider<GiftingRepository> repoProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
    }

    @Override
    public GetClaimGiftUrlUseCase get() {
        return provideClaimGiftUrlCase(module, repoProvider.get());
    }

    public static MVPModule_ProvideClaimGiftUrlCaseFactory create(MVPModule module,
                                                                  Provider<GiftingRepository> repoProvider) {
        return new MVPModule_ProvideClaimGiftUrlCaseFactory(module, repoProvider);
    }

    /**
     * Static entry point for callers that already hold a repository and need no provider.
     */
    public static GetClaimGiftUrlUseCase provideClaimGiftUrlCase(MVPModule module, GiftingRepository repo) {
        return Preconditions.checkNotNull(module.provideClaimGiftUrlCase(repo), "Cannot return null from a non-@Nullable @Provides method");
    }
}
