package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.ana.AnaWebViewFactory;

/**
 * Dependency provider factory for the banner AnaWebViewFactory.
 */
public final class BannerModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory implements Provider {

  /**
   * Every get() goes back to this module; this class keeps no AnaWebViewFactory between calls.
   */
  public final BannerModule module;

  public BannerModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public AnaWebViewFactory get() {
    return provideAnaWebViewFactory$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner AnaWebViewFactory from the module.
   */
  public static AnaWebViewFactory provideAnaWebViewFactory$media_lab_ads_release(BannerModule instance) {
    // A null instance throws NullPointerException here; the module's result goes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAnaWebViewFactory$media_lab_ads_release());
  }
}
