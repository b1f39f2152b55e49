/*
 * Builds the tag picker presenter by pulling a data source from its provider and passing it to
 * MVPModule.provideTagPickerPresenter, then checks the result for null.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.ui.tags.picker.TagPickerDataSource;
import com.fenbelio.mobile.common.ui.tags.picker.TagPickerPresenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MVPModule_ProvideTagPickerPresenterFactory implements Factory<TagPickerPresenter> {
  private final MVPModule module;

  /**
   * Typed as dagger.internal.Provider rather than javax.inject.Provider, so callers of the
   * constructor and create must pass that type.
   */
  private final Provider<TagPickerDataSource> dataSourceProvider;

  public MVPModule_ProvideTagPickerPresenterFactory(
      MVPModule module,
      Provider<TagPickerDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public TagPickerPresenter get() {    
    // The data source is fetched before the module is called, so a failure in that provider
    // surfaces here before any presenter is built.
    TagPickerPresenter provided = module.provideTagPickerPresenter(dataSourceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TagPickerPresenter> create(
      MVPModule module,
      Provider<TagPickerDataSource> dataSourceProvider) {
    return new MVPModule_ProvideTagPickerPresenterFactory(module, dataSourceProvider);
  }
}
