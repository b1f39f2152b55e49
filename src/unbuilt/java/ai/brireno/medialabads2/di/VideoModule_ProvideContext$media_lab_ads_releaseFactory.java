package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import android.content.Context;

/**
 * Supplies the Context from the module. No reference is kept here, so each get() asks the module.
 */
public final class VideoModule_ProvideContext$media_lab_ads_releaseFactory implements c {
  public final VideoModule module;

  public VideoModule_ProvideContext$media_lab_ads_releaseFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext$media_lab_ads_release(module);
  }

  public static VideoModule_ProvideContext$media_lab_ads_releaseFactory create(VideoModule module) {
    return new VideoModule_ProvideContext$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form of get(). The module's value is cast to Context after b_2.d.
   */
  public static Context provideContext$media_lab_ads_release(VideoModule module) {
    return (Context) b_2.d(module.provideContext$media_lab_ads_release());
  }
}
