/*
 * Supplies the ad name String held by VideoModule, reading it from the module on each get() and
 * throwing NullPointerException if the module returns null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * No other providers are needed, since the module method takes no arguments.
 */
public final class VideoModule_ProvideAdName$media_lab_ads_releaseFactory implements Factory {
  public final VideoModule module;

  public VideoModule_ProvideAdName$media_lab_ads_releaseFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Both paths go through the static method, so they apply the same null check.
    return provideAdName$media_lab_ads_release(module);
  }

  public static VideoModule_ProvideAdName$media_lab_ads_releaseFactory create(VideoModule module) {
    return new VideoModule_ProvideAdName$media_lab_ads_releaseFactory(module);
  }

  /**
   * The module's value passes through Preconditions.checkNotNullFromProvides.
   */
  public static String provideAdName$media_lab_ads_release(VideoModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAdName$media_lab_ads_release());
  }
}
