/*
 * Dagger provider for GetClaimGiftDataUseCase, built from an MVPModule and a GiftingRepository
 * provider. Each get call pulls a repository from repoProvider and passes it to
 * module.provideClaimGiftsDataUseCase. A null result fails checkNotNull with a
 * NullPointerException.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.gifting.data.domain.GetClaimGiftDataUseCase;
import com.fenbelio.mobile.gifting.data.repository.GiftingRepository;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class MVPModule_ProvideClaimGiftsDataUseCaseFactory implements Provider {
    private final MVPModule module;

    /**
     * Asked for a repository on each get, not once at construction; nothing is cached in this
     * class.
     */
    private final Provider<GiftingRepository> repoProvider;

    public MVPModule_ProvideClaimGiftsDataUseCaseFactory(MVPModule module, Provider<GiftingRepository> repoProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
    }

    @Override
    public GetClaimGiftDataUseCase get() {
        return provideClaimGiftsDataUseCase(module, repoProvider.get());
    }

    public static MVPModule_ProvideClaimGiftsDataUseCaseFactory create(MVPModule module, Provider<GiftingRepository> repoProvider) {
        return new MVPModule_ProvideClaimGiftsDataUseCaseFactory(module, repoProvider);
    }

    /**
     * Static path that skips the provider when a repository is already at hand.
     */
    public static GetClaimGiftDataUseCase provideClaimGiftsDataUseCase(MVPModule module, GiftingRepository repo) {
        return Preconditions.checkNotNull(module.provideClaimGiftsDataUseCase(repo), "Cannot return null from a non-@Nullable @Provides method");
    }
}
