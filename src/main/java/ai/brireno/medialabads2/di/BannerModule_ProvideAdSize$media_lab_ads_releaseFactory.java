package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.data.AdSize;

/**
 * Dependency provider factory for the banner ad size.
 */
public final class BannerModule_ProvideAdSize$media_lab_ads_releaseFactory implements Provider {

  /**
   * Each get() defers to this module; the size is never stored in this factory.
   */
  public final BannerModule module;

  public BannerModule_ProvideAdSize$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public AdSize get() {
    return provideAdSize$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideAdSize$media_lab_ads_releaseFactory create(BannerModule module) {
    return new BannerModule_ProvideAdSize$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner ad size from the module.
   */
  public static AdSize provideAdSize$media_lab_ads_release(BannerModule instance) {
    // A null instance throws NullPointerException; the module's AdSize goes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAdSize$media_lab_ads_release());
  }
}
