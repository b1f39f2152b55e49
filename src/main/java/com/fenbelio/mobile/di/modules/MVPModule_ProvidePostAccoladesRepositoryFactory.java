/*
 * Dagger binding for the PostAccoladesRepository. get() delegates to the static
 * providePostAccoladesRepository, which calls the held MVPModule on every call, so whether
 * instances are shared depends on the module or the component's scoping.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.gallery.accolades.common.data.repository.PostAccoladesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of MVPModule.providePostAccoladesRepository().
 */
public final class MVPModule_ProvidePostAccoladesRepositoryFactory implements Factory<PostAccoladesRepository> {
  private final MVPModule module;

  public MVPModule_ProvidePostAccoladesRepositoryFactory(MVPModule module) {
    this.module = module;
  }

  @Override
  public PostAccoladesRepository get() {
    return providePostAccoladesRepository(module);
  }

  public static MVPModule_ProvidePostAccoladesRepositoryFactory create(MVPModule module) {
    return new MVPModule_ProvidePostAccoladesRepositoryFactory(module);
  }

  public static PostAccoladesRepository providePostAccoladesRepository(MVPModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providePostAccoladesRepository());
  }
}
