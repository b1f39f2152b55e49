/*
 * Returns a SharedBannerController from SdkModule with no other inputs; this class implements
 * Factory rather than Provider, and the module's result is null-checked before it is returned.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.internal.SharedBannerController;

public final class SdkModule_ProvideSingletonBannerController$media_lab_ads_releaseFactory implements Factory {
  /**
   * This is the only field; no controller is stored here, so whether one instance is shared across
   * get() calls is decided by the module method.
   */
  public final SdkModule module;

  public SdkModule_ProvideSingletonBannerController$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  public static SdkModule_ProvideSingletonBannerController$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideSingletonBannerController$media_lab_ads_releaseFactory(module);
  }

  public static SharedBannerController provideSingletonBannerController$media_lab_ads_release(SdkModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null instead of
    // a controller.
    return Preconditions.checkNotNullFromProvides(module.provideSingletonBannerController$media_lab_ads_release());
  }

  @Override
  public SharedBannerController get() {
    // Delegates straight to the static method, so get() and direct static calls follow the same
    // path.
    return provideSingletonBannerController$media_lab_ads_release(this.module);
  }
}
