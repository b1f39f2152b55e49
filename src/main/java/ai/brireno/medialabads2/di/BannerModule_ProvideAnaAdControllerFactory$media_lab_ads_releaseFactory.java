package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AnaAdControllerFactory;

/**
 * Dependency provider factory for the banner AnaAdControllerFactory.
 */
public final class BannerModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory implements Provider {

  /**
   * Every get() goes back to this module; this class keeps no AnaAdControllerFactory between
   * calls.
   */
  public final BannerModule module;

  public BannerModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public AnaAdControllerFactory get() {
    return provideAnaAdControllerFactory$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner AnaAdControllerFactory from the module.
   */
  public static AnaAdControllerFactory provideAnaAdControllerFactory$media_lab_ads_release(
      BannerModule instance) {
    // A null instance throws NullPointerException here; the module's result goes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAnaAdControllerFactory$media_lab_ads_release());
  }
}
