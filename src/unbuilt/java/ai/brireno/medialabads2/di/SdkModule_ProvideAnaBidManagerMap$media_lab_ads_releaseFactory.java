package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.ana.AnaBidManagerMap;

public final class SdkModule_ProvideAnaBidManagerMap$media_lab_ads_releaseFactory implements
    c {
  public final SdkModule module;

  public SdkModule_ProvideAnaBidManagerMap$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public AnaBidManagerMap get() {
    return provideAnaBidManagerMap$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideAnaBidManagerMap$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideAnaBidManagerMap$media_lab_ads_releaseFactory(module);
  }

  /**
   * The AdUnitConfigManager factory casts one of its inputs to AnaBidManagerMap; nothing here
   * caches the map, so each call reaches the module.
   */
  public static AnaBidManagerMap provideAnaBidManagerMap$media_lab_ads_release(SdkModule module) {
    return (AnaBidManagerMap) b_2.d(module.provideAnaBidManagerMap$media_lab_ads_release());
  }
}
