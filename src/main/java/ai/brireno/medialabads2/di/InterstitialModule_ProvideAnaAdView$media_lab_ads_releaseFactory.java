/*
 * Returns the AnaAdView from InterstitialModule through get() or a static call, adding only a
 * non-null check.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AnaAdView;

public final class InterstitialModule_ProvideAnaAdView$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  public InterstitialModule_ProvideAnaAdView$media_lab_ads_releaseFactory(InterstitialModule module) {
    this.module = module;
  }

  /**
   * Stores nothing between calls; each view returned is whatever the module gives for that call.
   */
  @Override
  public AnaAdView get() {
    return provideAnaAdView$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideAnaAdView$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideAnaAdView$media_lab_ads_releaseFactory(module);
  }

  /**
   * A module returning null raises NullPointerException here.
   */
  public static AnaAdView provideAnaAdView$media_lab_ads_release(InterstitialModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAnaAdView$media_lab_ads_release());
  }
}
