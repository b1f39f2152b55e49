/*
 * Provides a VideoAdTagRequestManager by calling SdkModule's argument-free provides method, and
 * turns a null result into a NullPointerException before it reaches the caller.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.ana.VideoAdTagRequestManager;

public final class SdkModule_ProvidesVideoAdTagRequestManager$media_lab_ads_releaseFactory implements Provider {
  /**
   * This is the sole dependency. The constructor does not check it, so a null module fails only on
   * the first get().
   */
  public final SdkModule module;

  public SdkModule_ProvidesVideoAdTagRequestManager$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public VideoAdTagRequestManager get() {
    // Each call asks the module again, and no instance is cached here.
    return providesVideoAdTagRequestManager$media_lab_ads_release(module);
  }

  public static SdkModule_ProvidesVideoAdTagRequestManager$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvidesVideoAdTagRequestManager$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form of get(). The module's value goes through Preconditions.checkNotNullFromProvides.
   */
  public static VideoAdTagRequestManager providesVideoAdTagRequestManager$media_lab_ads_release(
      SdkModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesVideoAdTagRequestManager$media_lab_ads_release());
  }
}
