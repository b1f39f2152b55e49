package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import java.util.Map;

/**
 * Dependency provider factory for the banner custom targeting.
 */
public final class BannerModule_ProvideCustomTargeting$media_lab_ads_releaseFactory implements Provider {

  /**
   * Each get() asks this module again; the map is not kept in this factory.
   */
  public final BannerModule module;

  public BannerModule_ProvideCustomTargeting$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public Map<String, String> get() {
    return provideCustomTargeting$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideCustomTargeting$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvideCustomTargeting$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner custom targeting from the module.
   */
  public static Map<String, String> provideCustomTargeting$media_lab_ads_release(
      BannerModule instance) {
    // The raw Map cast leaves key and value types unchecked, so wrong entry types fail only where
    // entries are read.
    return (Map) Preconditions.checkNotNullFromProvides(instance.provideCustomTargeting$media_lab_ads_release());
  }
}
