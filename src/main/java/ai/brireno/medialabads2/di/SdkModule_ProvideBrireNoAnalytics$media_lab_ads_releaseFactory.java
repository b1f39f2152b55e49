/*
 * get() passes the stored module to the static method, which calls the module's analytics method.
 * A null result becomes a NullPointerException carrying Dagger's non-null @Provides message.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Provider;
import dagger.internal.Preconditions;

import ai.brireno.medialabanalytics.BrireNoAnalytics;

/**
 * Supplies BrireNoAnalytics, from the separate analytics package, through SdkModule, so ad code
 * receives it by injection.
 */
public final class SdkModule_ProvideBrireNoAnalytics$media_lab_ads_releaseFactory implements Provider<BrireNoAnalytics> {
  /**
   * The only state: create and the constructor just store it, and it is read on every get(), which
   * therefore calls the module each time.
   */
  public final SdkModule module;

  public SdkModule_ProvideBrireNoAnalytics$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public BrireNoAnalytics get() {
    return provideBrireNoAnalytics$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideBrireNoAnalytics$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideBrireNoAnalytics$media_lab_ads_releaseFactory(module);
  }

  public static BrireNoAnalytics provideBrireNoAnalytics$media_lab_ads_release(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrireNoAnalytics$media_lab_ads_release());
  }
}
