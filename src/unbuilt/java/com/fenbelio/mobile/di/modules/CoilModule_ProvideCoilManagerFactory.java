/*
 * Supplies a CoilManager from the CoilModule it holds. get delegates to the static
 * provideCoilManager, which returns module.provideCoilManager passed through
 * Preconditions.checkNotNull with a message about non-@Nullable @Provides methods. create offers
 * the same instance construction as the constructor.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.coil.CoilManager;

import on.Provider;

import zd.Preconditions;

public final class CoilModule_ProvideCoilManagerFactory implements Provider {
    private final CoilModule module;

    public CoilModule_ProvideCoilManagerFactory(CoilModule module) {
        this.module = module;
    }

    @Override
    public CoilManager get() {
        return provideCoilManager(module);
    }

    public static CoilModule_ProvideCoilManagerFactory create(CoilModule module) {
        return new CoilModule_ProvideCoilManagerFactory(module);
    }

    /**
     * No instance is kept here, so each call asks the module again.
     */
    public static CoilManager provideCoilManager(CoilModule module) {
        return Preconditions.checkNotNull(module.provideCoilManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
