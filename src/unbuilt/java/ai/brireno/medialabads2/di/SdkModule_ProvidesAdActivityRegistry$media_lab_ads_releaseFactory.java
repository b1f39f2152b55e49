package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.AdActivityRegistry;

/**
 * Has no dependencies. Whether every caller shares one AdActivityRegistry depends on the module,
 * because get() calls it again each time.
 */
public final class SdkModule_ProvidesAdActivityRegistry$media_lab_ads_releaseFactory implements c {
  public final SdkModule module;

  public SdkModule_ProvidesAdActivityRegistry$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  public static SdkModule_ProvidesAdActivityRegistry$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvidesAdActivityRegistry$media_lab_ads_releaseFactory(module);
  }

  public static AdActivityRegistry providesAdActivityRegistry$media_lab_ads_release(SdkModule module) {
    return (AdActivityRegistry) b_2.d(module.providesAdActivityRegistry$media_lab_ads_release());
  }

  @Override
  public AdActivityRegistry get() {
    return providesAdActivityRegistry$media_lab_ads_release(this.module);
  }
}
