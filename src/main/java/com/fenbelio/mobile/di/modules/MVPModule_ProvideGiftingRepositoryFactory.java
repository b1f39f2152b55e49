/*
 * Dagger provider that takes a GiftingRepository from the MVPModule it holds, with no other
 * inputs. get delegates to the static provideGiftingRepository, where checkNotNull throws
 * NullPointerException if the module returns null.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.gifting.data.repository.GiftingRepository;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class MVPModule_ProvideGiftingRepositoryFactory implements Provider {
    private final MVPModule module;

    public MVPModule_ProvideGiftingRepositoryFactory(MVPModule module) {
        this.module = module;
    }

    @Override
    public GiftingRepository get() {
        return provideGiftingRepository(module);
    }

    public static MVPModule_ProvideGiftingRepositoryFactory create(MVPModule module) {
        return new MVPModule_ProvideGiftingRepositoryFactory(module);
    }

    /**
     * No caching here, so each call reaches module.provideGiftingRepository again.
     */
    public static GiftingRepository provideGiftingRepository(MVPModule module) {
        return Preconditions.checkNotNull(module.provideGiftingRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
