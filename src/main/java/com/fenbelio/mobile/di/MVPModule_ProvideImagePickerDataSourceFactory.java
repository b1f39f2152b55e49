/*
 * Wraps MVPModule's image picker data source provider as a Factory, calling the module again on
 * each get and rejecting a null result.
 */
package com.fenbelio.mobile.di;

import dagger.internal.Factory;

import com.fenbelio.mobile.creation.picker.ImagePickerDataSourceInterface;

public final class MVPModule_ProvideImagePickerDataSourceFactory implements Factory<ImagePickerDataSourceInterface> {
    private final MVPModule module;

    public MVPModule_ProvideImagePickerDataSourceFactory(MVPModule module) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null module fails
        // later, in get.
        assert module != null;
        this.module = module;
    }

    @Override
    public ImagePickerDataSourceInterface get() {
        ImagePickerDataSourceInterface provided = module.provideImagePickerDataSource();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ImagePickerDataSourceInterface> create(MVPModule module) {
        return new MVPModule_ProvideImagePickerDataSourceFactory(module);
    }
}
