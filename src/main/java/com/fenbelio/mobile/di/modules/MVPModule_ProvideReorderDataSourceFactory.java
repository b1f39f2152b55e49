/*
 * Typed Dagger Provider of ReorderDataSourceInterface that takes it from the held MVPModule. get
 * delegates to the static provideReorderDataSource, which rejects a null module result with
 * NullPointerException through checkNotNull.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.creation.reorder.ReorderDataSourceInterface;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class MVPModule_ProvideReorderDataSourceFactory implements Provider<ReorderDataSourceInterface> {
    private final MVPModule module;

    public MVPModule_ProvideReorderDataSourceFactory(MVPModule module) {
        this.module = module;
    }

    @Override
    public ReorderDataSourceInterface get() {
        return provideReorderDataSource(module);
    }

    public static MVPModule_ProvideReorderDataSourceFactory create(MVPModule module) {
        return new MVPModule_ProvideReorderDataSourceFactory(module);
    }

    /**
     * Each call goes back to the module, since no instance is kept in this class.
     */
    public static ReorderDataSourceInterface provideReorderDataSource(MVPModule module) {
        return Preconditions.checkNotNull(module.provideReorderDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
