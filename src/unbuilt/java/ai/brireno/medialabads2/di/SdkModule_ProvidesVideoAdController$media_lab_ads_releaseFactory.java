package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.video.internal.VideoAdController;

/**
 * Supplies a VideoAdController from the module. Every get() calls the module again, because this
 * class stores nothing.
 */
public final class SdkModule_ProvidesVideoAdController$media_lab_ads_releaseFactory implements c {
  public final SdkModule module;

  public SdkModule_ProvidesVideoAdController$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public VideoAdController get() {
    return providesVideoAdController$media_lab_ads_release(module);
  }

  public static SdkModule_ProvidesVideoAdController$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvidesVideoAdController$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form for callers that hold only the module. The result passes through b_2.d.
   */
  public static VideoAdController providesVideoAdController$media_lab_ads_release(SdkModule module) {
    return (VideoAdController) b_2.d(module.providesVideoAdController$media_lab_ads_release());
  }
}
