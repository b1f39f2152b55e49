package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

/**
 * Supplies the SdkModule's AdActivityProvider; get() needs no other dependencies, and each call
 * goes back to the module.
 */
public final class SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory implements
    c {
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
    return (AdActivityProvider) b_2.d(module.provideAdActivityProvider$media_lab_ads_release());
  }
}
