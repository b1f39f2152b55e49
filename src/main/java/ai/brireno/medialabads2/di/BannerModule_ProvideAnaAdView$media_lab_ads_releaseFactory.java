package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AnaAdView;

/**
 * Dependency provider factory for the banner AnaAdView.
 */
public final class BannerModule_ProvideAnaAdView$media_lab_ads_releaseFactory implements Provider {

  /**
   * Each get() asks this module again; the factory holds no view of its own.
   */
  public final BannerModule module;

  public BannerModule_ProvideAnaAdView$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public AnaAdView get() {
    return provideAnaAdView$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideAnaAdView$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvideAnaAdView$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner AnaAdView from the module.
   */
  public static AnaAdView provideAnaAdView$media_lab_ads_release(BannerModule instance) {
    // A null instance throws NullPointerException; the module's AnaAdView passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAnaAdView$media_lab_ads_release());
  }
}
