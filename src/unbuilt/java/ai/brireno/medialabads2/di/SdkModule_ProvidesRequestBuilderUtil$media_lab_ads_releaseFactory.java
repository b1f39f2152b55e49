package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.ana.RequestBuilderUtil;

/**
 * Supplies a RequestBuilderUtil from the module alone. Each get() calls the module again, so
 * whether instances are shared is decided there.
 */
public final class SdkModule_ProvidesRequestBuilderUtil$media_lab_ads_releaseFactory implements c {
  public final SdkModule module;

  public SdkModule_ProvidesRequestBuilderUtil$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public RequestBuilderUtil get() {
    return providesRequestBuilderUtil$media_lab_ads_release(module);
  }

  public static SdkModule_ProvidesRequestBuilderUtil$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvidesRequestBuilderUtil$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form of get() for callers holding the module directly.
   */
  public static RequestBuilderUtil providesRequestBuilderUtil$media_lab_ads_release(
      SdkModule module) {
    return (RequestBuilderUtil) b_2.d(module.providesRequestBuilderUtil$media_lab_ads_release());
  }
}
