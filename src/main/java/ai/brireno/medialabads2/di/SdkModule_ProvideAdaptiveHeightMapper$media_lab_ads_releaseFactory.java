/*
 * Supplies an AdaptiveHeightProvider by calling the provideAdaptiveHeightMapper method of
 * SdkModule; injection sites receive the return type, whatever the method name says.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.internal.AdaptiveHeightProvider;

public final class SdkModule_ProvideAdaptiveHeightMapper$media_lab_ads_releaseFactory implements
    Provider {
  public final SdkModule module;

  public SdkModule_ProvideAdaptiveHeightMapper$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public AdaptiveHeightProvider get() {
    return provideAdaptiveHeightMapper$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideAdaptiveHeightMapper$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideAdaptiveHeightMapper$media_lab_ads_releaseFactory(module);
  }

  public static AdaptiveHeightProvider provideAdaptiveHeightMapper$media_lab_ads_release(
      SdkModule module) {
    // A null from the module becomes a NullPointerException here, so consumers of
    // AdaptiveHeightProvider never see null from this path.
    return Preconditions.checkNotNullFromProvides(module.provideAdaptiveHeightMapper$media_lab_ads_release());
  }
}
