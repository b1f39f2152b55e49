/*
 * Supplies an ImgurNimbusAdManager on each get() call by passing the application from appProvider
 * to the module's providesImgurAdManager, and rejects a null result.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.ads.nimbus.ImgurNimbusAdManager;

import e.a.Factory;

public final class AdsModule_ProvidesImgurAdManagerFactory implements Factory<ImgurNimbusAdManager> {
  private final AdsModule module;

  private final g.a.Provider<ImgurApplication> appProvider;

  public AdsModule_ProvidesImgurAdManagerFactory(AdsModule module,
      g.a.Provider<ImgurApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ImgurNimbusAdManager get() {
    // Nothing is cached here, so each call asks appProvider again and may build a new manager.
    ImgurNimbusAdManager manager = module.providesImgurAdManager(appProvider.get());
    // A null from the module fails at this point with an exception instead of reaching the code
    // that receives the manager.
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  public static Factory<ImgurNimbusAdManager> create(AdsModule module,
      g.a.Provider<ImgurApplication> appProvider) {
    return new AdsModule_ProvidesImgurAdManagerFactory(module, appProvider);
  }
}
