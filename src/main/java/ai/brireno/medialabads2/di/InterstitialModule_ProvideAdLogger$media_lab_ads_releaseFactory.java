/*
 * Builds an ad-unit logger from InterstitialModule, pulling the GlobalEventContainer it needs from
 * a second provider on each call. get() resolves the container first, then hands it to the static
 * method, which asks the module and rejects a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.util.GlobalEventContainer;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;

public final class InterstitialModule_ProvideAdLogger$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  /**
   * Raw Provider whose get() result is cast to GlobalEventContainer, so a value of any other type
   * fails with ClassCastException inside get().
   */
  public final Provider containerProvider;

  public InterstitialModule_ProvideAdLogger$media_lab_ads_releaseFactory(InterstitialModule module,
      Provider containerProvider) {
    this.module = module;
    this.containerProvider = containerProvider;
  }

  @Override
  public BrireNoAdUnitLog get() {
    return provideAdLogger$media_lab_ads_release(module, (GlobalEventContainer) containerProvider.get());
  }

  public static InterstitialModule_ProvideAdLogger$media_lab_ads_releaseFactory create(
      InterstitialModule module, Provider containerProvider) {
    return new InterstitialModule_ProvideAdLogger$media_lab_ads_releaseFactory(module, containerProvider);
  }

  public static BrireNoAdUnitLog provideAdLogger$media_lab_ads_release(InterstitialModule module,
      GlobalEventContainer container) {
    return Preconditions.checkNotNullFromProvides(module.provideAdLogger$media_lab_ads_release(container));
  }
}
