/*
 * Supplies an AdViewPreloadersManager from SdkModule with no other dependencies; get() forwards to
 * the static helper, which calls the module and throws NullPointerException on a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.internal.AdViewPreloadersManager;

public final class SdkModule_ProvideAdViewPreloadersManager$media_lab_ads_releaseFactory implements Provider {
  /**
   * Never reassigned, so every get() on this factory asks the same SdkModule instance.
   */
  public final SdkModule module;

  public SdkModule_ProvideAdViewPreloadersManager$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public AdViewPreloadersManager get() {
    return provideAdViewPreloadersManager$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideAdViewPreloadersManager$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideAdViewPreloadersManager$media_lab_ads_releaseFactory(module);
  }

  public static AdViewPreloadersManager provideAdViewPreloadersManager$media_lab_ads_release(
      SdkModule module) {
    // Returns the module's instance unchanged when it is not null.
    return Preconditions.checkNotNullFromProvides(module.provideAdViewPreloadersManager$media_lab_ads_release());
  }
}
