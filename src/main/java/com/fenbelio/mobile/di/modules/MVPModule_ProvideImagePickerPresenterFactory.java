/*
 * Builds an ImagePickerPresenter on each get(): it first takes a data source from the supplied
 * provider, then passes it to the module's provideImagePickerPresenter. Nothing is cached, so each
 * call asks the data source provider again and returns whatever presenter the module creates.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.creation.picker.ImagePickerDataSourceInterface;
import com.fenbelio.mobile.creation.picker.ImagePickerPresenter;

import dagger.internal.Provider;

public final class MVPModule_ProvideImagePickerPresenterFactory
    implements Provider<ImagePickerPresenter> {

  private final MVPModule module;

  /**
   * This provider is only read inside get(), not in the constructor, so a data source is obtained
   * only when a presenter is requested.
   */
  private final Provider<ImagePickerDataSourceInterface> dataSourceProvider;

  public MVPModule_ProvideImagePickerPresenterFactory(
      MVPModule module, Provider<ImagePickerDataSourceInterface> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static Provider<ImagePickerPresenter> create(
          MVPModule module, Provider<ImagePickerDataSourceInterface> dataSourceProvider) {
    return new MVPModule_ProvideImagePickerPresenterFactory(module, dataSourceProvider);
  }

  @Override
  public ImagePickerPresenter get() {
    ImagePickerPresenter imagePickerPresenter =
        module.provideImagePickerPresenter(dataSourceProvider.get());
    // A null presenter from the module throws NullPointerException instead of being returned.
    if (imagePickerPresenter == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return imagePickerPresenter;
  }
}
