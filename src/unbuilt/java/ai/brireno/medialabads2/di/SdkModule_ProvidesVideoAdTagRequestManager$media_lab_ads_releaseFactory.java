package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.ana.VideoAdTagRequestManager;

/**
 * Supplies a VideoAdTagRequestManager from the module alone. No instance is kept here, so each
 * get() reaches the module.
 */
public final class SdkModule_ProvidesVideoAdTagRequestManager$media_lab_ads_releaseFactory implements c {
  public final SdkModule module;

  public SdkModule_ProvidesVideoAdTagRequestManager$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public VideoAdTagRequestManager get() {
    return providesVideoAdTagRequestManager$media_lab_ads_release(module);
  }

  public static SdkModule_ProvidesVideoAdTagRequestManager$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvidesVideoAdTagRequestManager$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form of get(). The value returned by b_2.d is cast to VideoAdTagRequestManager.
   */
  public static VideoAdTagRequestManager providesVideoAdTagRequestManager$media_lab_ads_release(
      SdkModule module) {
    return (VideoAdTagRequestManager) b_2.d(module.providesVideoAdTagRequestManager$media_lab_ads_release());
  }
}
