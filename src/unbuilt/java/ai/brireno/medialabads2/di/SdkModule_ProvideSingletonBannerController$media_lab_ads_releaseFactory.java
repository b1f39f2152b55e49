package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.banners.internal.SharedBannerController;

/**
 * Keeps no instance. Every get() calls the module, so only one SharedBannerController exists only
 * if the module always returns the same one.
 */
public final class SdkModule_ProvideSingletonBannerController$media_lab_ads_releaseFactory implements c {
  public final SdkModule module;

  public SdkModule_ProvideSingletonBannerController$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  public static SdkModule_ProvideSingletonBannerController$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideSingletonBannerController$media_lab_ads_releaseFactory(module);
  }

  public static SharedBannerController provideSingletonBannerController$media_lab_ads_release(SdkModule module) {
    return (SharedBannerController) b_2.d(module.provideSingletonBannerController$media_lab_ads_release());
  }

  @Override
  public SharedBannerController get() {
    return provideSingletonBannerController$media_lab_ads_release(this.module);
  }
}
