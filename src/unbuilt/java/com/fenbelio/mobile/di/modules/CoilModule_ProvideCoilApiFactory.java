/*
 * Supplies a CoilApi from the CoilModule it holds. get delegates to the static provideCoilApi,
 * which returns module.provideCoilApi passed through Preconditions.checkNotNull along with a
 * message about non-@Nullable @Provides methods. create is a static alternative to the
 * constructor.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.coil.CoilApi;

import on.Provider;

import zd.Preconditions;

public final class CoilModule_ProvideCoilApiFactory implements Provider {
    private final CoilModule module;

    public CoilModule_ProvideCoilApiFactory(CoilModule module) {
        this.module = module;
    }

    @Override
    public CoilApi get() {
        return provideCoilApi(module);
    }

    public static CoilModule_ProvideCoilApiFactory create(CoilModule module) {
        return new CoilModule_ProvideCoilApiFactory(module);
    }

    public static CoilApi provideCoilApi(CoilModule module) {
        return Preconditions.checkNotNull(module.provideCoilApi(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
