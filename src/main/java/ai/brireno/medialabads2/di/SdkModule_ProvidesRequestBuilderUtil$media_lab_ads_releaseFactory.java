/*
 * Supplies RequestBuilderUtil by calling SdkModule's no-argument provides method on every get(),
 * failing with NullPointerException if that method returns null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.RequestBuilderUtil;

public final class SdkModule_ProvidesRequestBuilderUtil$media_lab_ads_releaseFactory implements Provider {
  public final SdkModule module;

  public SdkModule_ProvidesRequestBuilderUtil$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public RequestBuilderUtil get() {
    // No caching happens here: each call asks the module again, so whether one instance is shared
    // rests with the module or an outer scope.
    return providesRequestBuilderUtil$media_lab_ads_release(module);
  }

  public static SdkModule_ProvidesRequestBuilderUtil$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvidesRequestBuilderUtil$media_lab_ads_releaseFactory(module);
  }

  public static RequestBuilderUtil providesRequestBuilderUtil$media_lab_ads_release(
      SdkModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesRequestBuilderUtil$media_lab_ads_release());
  }
}
