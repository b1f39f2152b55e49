package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.data.AdUnit;

/**
 * Dependency provider factory for the banner ad unit.
 */
public final class BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory implements Provider {

  /**
   * Each get() defers to this module; this factory keeps no AdUnit of its own.
   */
  public final BannerModule module;

  public BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public AdUnit get() {
    return provideAdUnit$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory create(BannerModule module) {
    return new BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner ad unit from the module.
   */
  public static AdUnit provideAdUnit$media_lab_ads_release(BannerModule instance) {
    // A null instance throws NullPointerException; the module's AdUnit goes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAdUnit$media_lab_ads_release());
  }
}
