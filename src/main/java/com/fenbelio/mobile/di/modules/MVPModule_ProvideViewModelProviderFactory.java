/*
 * Dagger binding for ViewModelProvider that depends on the application. get() resolves
 * ImgurApplication through its Provider, then the static provideViewModelProvider hands it to
 * MVPModule and rejects a null result. The static method also lets callers that already hold the
 * app go to the module directly.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory of MVPModule.provideViewModelProvider().
 */
public final class MVPModule_ProvideViewModelProviderFactory implements Factory<ViewModelProvider> {
  private final MVPModule module;

  private final Provider<ImgurApplication> appProvider;

  public MVPModule_ProvideViewModelProviderFactory(MVPModule module, Provider<ImgurApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ViewModelProvider get() {
    // The application is fetched from its Provider on each get() rather than captured at
    // construction.
    return provideViewModelProvider(module, appProvider.get());
  }

  public static MVPModule_ProvideViewModelProviderFactory create(MVPModule module, Provider<ImgurApplication> appProvider) {
    return new MVPModule_ProvideViewModelProviderFactory(module, appProvider);
  }

  public static ViewModelProvider provideViewModelProvider(MVPModule instance, ImgurApplication app) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelProvider(app));
  }
}
