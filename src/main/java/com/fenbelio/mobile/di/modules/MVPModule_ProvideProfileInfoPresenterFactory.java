/*
 * Dagger binding for ProfileInfoPresenter. get() passes the held MVPModule to the static
 * provideProfileInfoPresenter, which calls the module's provider on every call and rejects a null
 * result.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.profile.ProfileInfoPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of MVPModule.provideProfileInfoPresenter().
 */
public final class MVPModule_ProvideProfileInfoPresenterFactory implements Factory<ProfileInfoPresenter> {
  private final MVPModule module;

  public MVPModule_ProvideProfileInfoPresenterFactory(MVPModule module) {
    this.module = module;
  }

  @Override
  public ProfileInfoPresenter get() {
    return provideProfileInfoPresenter(module);
  }

  public static MVPModule_ProvideProfileInfoPresenterFactory create(MVPModule module) {
    return new MVPModule_ProvideProfileInfoPresenterFactory(module);
  }

  public static ProfileInfoPresenter provideProfileInfoPresenter(MVPModule instance) {
    // A null from the module throws NullPointerException here rather than reaching the presenter's
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileInfoPresenter());
  }
}
