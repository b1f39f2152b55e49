/*
 * Supplies an ImagePickerDataSourceInterface by calling the module's provideImagePickerDataSource
 * on each get(). Nothing is cached, so every call returns whatever the module produces at that
 * moment.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.creation.picker.ImagePickerDataSourceInterface;

import dagger.internal.Provider;

public final class MVPModule_ProvideImagePickerDataSourceFactory
    implements Provider<ImagePickerDataSourceInterface> {

  private final MVPModule module;

  public MVPModule_ProvideImagePickerDataSourceFactory(MVPModule module) {
    this.module = module;
  }

  public static Provider<ImagePickerDataSourceInterface> create(MVPModule module) {
      return new MVPModule_ProvideImagePickerDataSourceFactory(module);
  }

  @Override
  public ImagePickerDataSourceInterface get() {
    ImagePickerDataSourceInterface imagePickerDataSourceInterface =
        module.provideImagePickerDataSource();
    // A null from the module is turned into a NullPointerException here, so get() never hands null
    // to its caller.
    if (imagePickerDataSourceInterface == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return imagePickerDataSourceInterface;
  }
}
