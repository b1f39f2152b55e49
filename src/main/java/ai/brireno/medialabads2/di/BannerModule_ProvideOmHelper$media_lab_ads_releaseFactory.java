package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.OmHelper;

/**
 * Dependency provider factory for the banner OmHelper.
 */
public final class BannerModule_ProvideOmHelper$media_lab_ads_releaseFactory implements Provider {

  public final BannerModule module;

  /**
   * Queried on every get(), so the analytics object is never held by this factory.
   */
  public final Provider analyticsProvider;

  public BannerModule_ProvideOmHelper$media_lab_ads_releaseFactory(BannerModule module,
      Provider analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OmHelper get() {
    // Analytics is fetched before the module call; a value of another type throws
    // ClassCastException at this cast.
    return provideOmHelper$media_lab_ads_release(module, (Analytics) analyticsProvider.get());
  }

  /**
   * Creates this factory for the given module and analytics provider.
   */
  public static BannerModule_ProvideOmHelper$media_lab_ads_releaseFactory create(BannerModule module,
      Provider analyticsProvider) {
    return new BannerModule_ProvideOmHelper$media_lab_ads_releaseFactory(module, analyticsProvider);
  }

  /**
   * Provides the banner OmHelper from the module.
   */
  public static OmHelper provideOmHelper$media_lab_ads_release(BannerModule instance,
      Analytics analytics) {
    // A null instance throws NullPointerException; the module's OmHelper passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideOmHelper$media_lab_ads_release(analytics));
  }
}
