/*
 * Delegates creation of the tag picker data source to MVPModule.provideTagPickerDataSource on each
 * get, throwing NullPointerException if the module returns null.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.ui.tags.picker.TagPickerDataSource;

import dagger.internal.Factory;

public final class MVPModule_ProvideTagPickerDataSourceFactory implements Factory<TagPickerDataSource> {
  private final MVPModule module;

  public MVPModule_ProvideTagPickerDataSourceFactory(MVPModule module) {
    this.module = module;
  }

  @Override
  public TagPickerDataSource get() {    
    // No instance is kept here, so whether repeated gets return the same object depends entirely
    // on the module method.
    TagPickerDataSource provided = module.provideTagPickerDataSource();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TagPickerDataSource> create(MVPModule module) {
    return new MVPModule_ProvideTagPickerDataSourceFactory(module);
  }
}
