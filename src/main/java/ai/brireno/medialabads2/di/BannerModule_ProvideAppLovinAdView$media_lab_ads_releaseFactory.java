package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.applovin.mediation.ads.MaxAdView;

/**
 * Dependency provider factory for the banner AppLovin view.
 */
public final class BannerModule_ProvideAppLovinAdView$media_lab_ads_releaseFactory implements Provider {

  /**
   * Each get() asks this module again; no MaxAdView is stored in this factory.
   */
  public final BannerModule module;

  public BannerModule_ProvideAppLovinAdView$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public MaxAdView get() {
    return provideAppLovinAdView$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideAppLovinAdView$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvideAppLovinAdView$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner AppLovin view from the module.
   */
  public static MaxAdView provideAppLovinAdView$media_lab_ads_release(BannerModule instance) {
    // A null instance throws NullPointerException; the module's MaxAdView passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLovinAdView$media_lab_ads_release());
  }
}
