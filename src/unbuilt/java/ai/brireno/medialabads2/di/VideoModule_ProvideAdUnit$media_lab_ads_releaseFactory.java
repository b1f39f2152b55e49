package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.data.AdUnit;

/**
 * Supplies the AdUnit from the module. Each get() reaches the module, because this class holds no
 * value.
 */
public final class VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory implements c {
  public final VideoModule module;

  public VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public AdUnit get() {
    return provideAdUnit$media_lab_ads_release(module);
  }

  public static VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory create(VideoModule module) {
    return new VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form for callers holding the module. The result passes through b_2.d.
   */
  public static AdUnit provideAdUnit$media_lab_ads_release(VideoModule module) {
    return (AdUnit) b_2.d(module.provideAdUnit$media_lab_ads_release());
  }
}
