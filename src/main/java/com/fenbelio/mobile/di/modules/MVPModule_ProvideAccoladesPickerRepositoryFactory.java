/*
 * Supplies an AccoladesPickerRepository to the Dagger container by delegating to
 * MVPModule.provideAccoladesPickerRepository().
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.gallery.accolades.picker.data.repository.AccoladesPickerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of MVPModule.provideAccoladesPickerRepository().
 */
public final class MVPModule_ProvideAccoladesPickerRepositoryFactory implements Factory<AccoladesPickerRepository> {
  private final MVPModule module;

  public MVPModule_ProvideAccoladesPickerRepositoryFactory(MVPModule module) {
    this.module = module;
  }

  @Override
  public AccoladesPickerRepository get() {
    // The module builds a new repository and a new API provider on each call, and this factory
    // caches nothing, so every get() yields a separate repository.
    return provideAccoladesPickerRepository(module);
  }

  public static MVPModule_ProvideAccoladesPickerRepositoryFactory create(MVPModule module) {
    return new MVPModule_ProvideAccoladesPickerRepositoryFactory(module);
  }

  public static AccoladesPickerRepository provideAccoladesPickerRepository(MVPModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccoladesPickerRepository());
  }
}
