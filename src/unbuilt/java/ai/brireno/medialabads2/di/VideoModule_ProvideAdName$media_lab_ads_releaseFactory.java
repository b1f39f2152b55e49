package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

/**
 * Supplies the ad name String from the module. It keeps no copy, so each get() asks the module.
 */
public final class VideoModule_ProvideAdName$media_lab_ads_releaseFactory implements c {
  public final VideoModule module;

  public VideoModule_ProvideAdName$media_lab_ads_releaseFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAdName$media_lab_ads_release(module);
  }

  public static VideoModule_ProvideAdName$media_lab_ads_releaseFactory create(VideoModule module) {
    return new VideoModule_ProvideAdName$media_lab_ads_releaseFactory(module);
  }

  /**
   * The module's value passes through b_2.d before the String cast.
   */
  public static String provideAdName$media_lab_ads_release(VideoModule module) {
    return (String) b_2.d(module.provideAdName$media_lab_ads_release());
  }
}
