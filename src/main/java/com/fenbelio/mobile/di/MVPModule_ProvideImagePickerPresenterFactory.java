/*
 * Produces an ImagePickerPresenter on each get by first asking the data source provider for an
 * instance and then handing it to MVPModule, so each presenter receives whatever that provider
 * yields at that moment.
 */
package com.fenbelio.mobile.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.fenbelio.mobile.creation.picker.ImagePickerDataSourceInterface;
import com.fenbelio.mobile.creation.picker.ImagePickerPresenter;

public final class MVPModule_ProvideImagePickerPresenterFactory implements Factory<ImagePickerPresenter> {
    private final MVPModule module;

    private final Provider<ImagePickerDataSourceInterface> dataSourceProvider;

    public MVPModule_ProvideImagePickerPresenterFactory(MVPModule module, Provider<ImagePickerDataSourceInterface> dataSourceProvider) {
        // These asserts run only with assertions enabled, so null arguments may otherwise pass
        // here and fail at the first get.
        assert module != null;
        this.module = module;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public ImagePickerPresenter get() {
        ImagePickerPresenter provided = module.provideImagePickerPresenter(dataSourceProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ImagePickerPresenter> create(MVPModule module, Provider<ImagePickerDataSourceInterface> dataSourceProvider) {
        // Static entry point, equivalent to the constructor.
        return new MVPModule_ProvideImagePickerPresenterFactory(module, dataSourceProvider);
    }
}
