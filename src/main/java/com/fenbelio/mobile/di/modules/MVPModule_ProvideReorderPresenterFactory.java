/*
 * Typed Dagger Provider of ReorderPresenter, built from an MVPModule and a provider of the reorder
 * data source. On each get, a data source is pulled from dataSourceProvider first and then passed
 * to module.provideReorderPresenter. checkNotNull throws NullPointerException if the presenter
 * comes back null.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.creation.reorder.ReorderDataSourceInterface;
import com.fenbelio.mobile.creation.reorder.ReorderPresenter;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class MVPModule_ProvideReorderPresenterFactory implements Provider<ReorderPresenter> {
    private final MVPModule module;

    /**
     * Queried on every get, so whether presenters share one data source depends on how this
     * provider was bound.
     */
    private final Provider<ReorderDataSourceInterface> dataSourceProvider;

    public MVPModule_ProvideReorderPresenterFactory(MVPModule module, Provider<ReorderDataSourceInterface> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public ReorderPresenter get() {
        return provideReorderPresenter(module, dataSourceProvider.get());
    }

    public static MVPModule_ProvideReorderPresenterFactory create(MVPModule module, Provider<ReorderDataSourceInterface> dataSourceProvider) {
        return new MVPModule_ProvideReorderPresenterFactory(module, dataSourceProvider);
    }

    /**
     * Static path for a caller that already has a data source and needs no provider.
     */
    public static ReorderPresenter provideReorderPresenter(MVPModule module, ReorderDataSourceInterface dataSource) {
        return Preconditions.checkNotNull(module.provideReorderPresenter(dataSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
