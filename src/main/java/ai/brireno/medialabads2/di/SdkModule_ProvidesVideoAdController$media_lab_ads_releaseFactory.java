/*
 * Supplies VideoAdController from SdkModule: get() forwards to the static method, which calls the
 * module and throws NullPointerException if the module gives null. create() does the same as the
 * constructor.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.video.internal.VideoAdController;

public final class SdkModule_ProvidesVideoAdController$media_lab_ads_releaseFactory implements Provider {
  /**
   * This is the only dependency, because the module method takes no arguments.
   */
  public final SdkModule module;

  public SdkModule_ProvidesVideoAdController$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public VideoAdController get() {
    // Nothing is stored between calls, so the module decides whether the same controller comes
    // back each time.
    return providesVideoAdController$media_lab_ads_release(module);
  }

  public static SdkModule_ProvidesVideoAdController$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvidesVideoAdController$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form for callers that hold only the module. The result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static VideoAdController providesVideoAdController$media_lab_ads_release(SdkModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesVideoAdController$media_lab_ads_release());
  }
}
