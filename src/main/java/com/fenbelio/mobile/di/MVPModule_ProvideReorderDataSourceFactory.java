/*
 * Exposes MVPModule's reorder data source provider as a Factory, delegating to the module on every
 * get without caching.
 */
package com.fenbelio.mobile.di;

import dagger.internal.Factory;

import com.fenbelio.mobile.creation.reorder.ReorderDataSourceInterface;

public final class MVPModule_ProvideReorderDataSourceFactory implements Factory<ReorderDataSourceInterface> {
    private final MVPModule module;

    public MVPModule_ProvideReorderDataSourceFactory(MVPModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ReorderDataSourceInterface get() {
        ReorderDataSourceInterface provided = module.provideReorderDataSource();
        // A null from the module is turned into a NullPointerException here, so callers of get
        // never see null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ReorderDataSourceInterface> create(MVPModule module) {
        return new MVPModule_ProvideReorderDataSourceFactory(module);
    }
}
