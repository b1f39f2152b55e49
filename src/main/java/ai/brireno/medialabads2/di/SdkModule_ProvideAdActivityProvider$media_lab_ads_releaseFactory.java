/*
 * Supplies an AdActivityProvider from SdkModule; this class implements dagger.internal.Provider
 * rather than Factory, and each get() calls the module and rejects a null result with
 * NullPointerException.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory implements Provider {
  public final SdkModule module;

  public SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public AdActivityProvider get() {
    return provideAdActivityProvider$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory(module);
  }

  public static AdActivityProvider provideAdActivityProvider$media_lab_ads_release(
      SdkModule module) {
    // The module method takes no arguments, so the result depends only on the state of SdkModule.
    return Preconditions.checkNotNullFromProvides(module.provideAdActivityProvider$media_lab_ads_release());
  }
}
