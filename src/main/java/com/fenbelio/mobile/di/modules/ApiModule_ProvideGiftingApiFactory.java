/*
 * Dagger provider that obtains a GiftingApi from the ApiModule it was built with. Both get and the
 * static provideGiftingApi end in module.provideGiftingApi. Preconditions.checkNotNull turns a
 * null result into a NullPointerException carrying the quoted message.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.gifting.data.api.GiftingApi;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideGiftingApiFactory implements Provider {
    private final ApiModule module;

    public ApiModule_ProvideGiftingApiFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public GiftingApi get() {
        return provideGiftingApi(module);
    }

    public static ApiModule_ProvideGiftingApiFactory create(ApiModule module) {
        return new ApiModule_ProvideGiftingApiFactory(module);
    }

    public static GiftingApi provideGiftingApi(ApiModule module) {
        return Preconditions.checkNotNull(module.provideGiftingApi(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
