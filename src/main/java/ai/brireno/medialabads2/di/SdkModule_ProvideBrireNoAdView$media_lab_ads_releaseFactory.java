package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


import ai.brireno.medialabads2.banners.BrireNoAdView;

/**
 * Supplies a BrireNoAdView from SdkModule. No Context is passed in here, so the module must
 * supply whatever the view needs.
 */
public final class SdkModule_ProvideBrireNoAdView$media_lab_ads_releaseFactory implements Factory<BrireNoAdView> {
  public final SdkModule module;

  public SdkModule_ProvideBrireNoAdView$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public BrireNoAdView get() {
    // Each get() calls the module again, so any sharing of one view is decided by the module.
    return provideBrireNoAdView$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideBrireNoAdView$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideBrireNoAdView$media_lab_ads_releaseFactory(module);
  }

  public static BrireNoAdView provideBrireNoAdView$media_lab_ads_release(SdkModule instance) {
    return Preconditions.checkNotNull(instance.provideBrireNoAdView$media_lab_ads_release());
  }
}
