/*
 * Builds a ReorderPresenter on each get: the data source provider is queried first, its result is
 * passed to MVPModule, and a null presenter raises a NullPointerException.
 */
package com.fenbelio.mobile.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.fenbelio.mobile.creation.reorder.ReorderDataSourceInterface;
import com.fenbelio.mobile.creation.reorder.ReorderPresenter;

public final class MVPModule_ProvideReorderPresenterFactory implements Factory<ReorderPresenter> {
    private final MVPModule module;

    /**
     * Queried again on every get, so whether the data source is shared or reused depends on this
     * provider, not on this factory.
     */
    private final Provider<ReorderDataSourceInterface> dataSourceProvider;

    public MVPModule_ProvideReorderPresenterFactory(MVPModule module, Provider<ReorderDataSourceInterface> dataSourceProvider) {
        assert module != null;
        this.module = module;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public ReorderPresenter get() {
        ReorderPresenter provided = module.provideReorderPresenter(dataSourceProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static alternative to the constructor that takes the same arguments.
     */
    public static Factory<ReorderPresenter> create(MVPModule module, Provider<ReorderDataSourceInterface> dataSourceProvider) {
        return new MVPModule_ProvideReorderPresenterFactory(module, dataSourceProvider);
    }
}
