/*
 * Supplies a LoginPresenter to the Dagger container. Each get() resolves an ImgurAuth from its
 * provider and passes it to MVPModule.provideLoginPresenter.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.authentication.ImgurAuth;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory of MVPModule.provideLoginPresenter().
 */
public final class MVPModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  private final MVPModule module;

  private final Provider<ImgurAuth> imgurAuthProvider;

  public MVPModule_ProvideLoginPresenterFactory(MVPModule module, Provider<ImgurAuth> imgurAuthProvider) {
    this.module = module;
    this.imgurAuthProvider = imgurAuthProvider;
  }

  @Override
  public LoginPresenter get() {
    // The ImgurAuth is resolved on every call, before the module builds a new presenter, so each
    // get() returns a distinct presenter.
    return provideLoginPresenter(module, imgurAuthProvider.get());
  }

  public static MVPModule_ProvideLoginPresenterFactory create(MVPModule module, Provider<ImgurAuth> imgurAuthProvider) {
    return new MVPModule_ProvideLoginPresenterFactory(module, imgurAuthProvider);
  }

  public static LoginPresenter provideLoginPresenter(MVPModule instance, ImgurAuth imgurAuth) {
    // A null presenter from the module throws a NullPointerException rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginPresenter(imgurAuth));
  }
}
