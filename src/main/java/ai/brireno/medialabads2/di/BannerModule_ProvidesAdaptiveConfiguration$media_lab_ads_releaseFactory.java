package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


/**
 * Dependency provider factory for the banner adaptive configuration.
 */
public final class BannerModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory implements Provider {

  /**
   * Every get() goes back to this module; this class keeps no AdaptiveConfig between calls.
   */
  public final BannerModule module;

  public BannerModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory(
      BannerModule module) {
    this.module = module;
  }

  @Override
  public AdaptiveConfig get() {
    return providesAdaptiveConfiguration$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner adaptive configuration from the module.
   */
  public static AdaptiveConfig providesAdaptiveConfiguration$media_lab_ads_release(
      BannerModule instance) {
    // A null instance throws NullPointerException here; the module's config goes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providesAdaptiveConfiguration$media_lab_ads_release());
  }
}
