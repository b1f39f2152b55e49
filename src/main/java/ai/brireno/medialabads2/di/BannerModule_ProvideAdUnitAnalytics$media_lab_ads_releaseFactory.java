package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.analytics.AdUnitAnalytics;
import ai.brireno.medialabads2.analytics.AdUnitAnalyticsDelegate;

/**
 * Dependency provider factory for the banner ad unit analytics.
 */
public final class BannerModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory implements Provider {

  public final BannerModule module;

  /**
   * Queried on every get(), so the delegate is never held by this factory.
   */
  public final Provider delegateProvider;

  public BannerModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory(BannerModule module,
      Provider delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public AdUnitAnalytics get() {
    // The delegate is fetched before the module call; a value that is not an
    // AdUnitAnalyticsDelegate throws ClassCastException at this cast.
    return provideAdUnitAnalytics$media_lab_ads_release(module,
        (AdUnitAnalyticsDelegate) delegateProvider.get());
  }

  /**
   * Creates this factory for the given module and delegate provider.
   */
  public static BannerModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory create(
      BannerModule module, Provider delegateProvider) {
    return new BannerModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory(module, delegateProvider);
  }

  /**
   * Provides the banner ad unit analytics from the module.
   */
  public static AdUnitAnalytics provideAdUnitAnalytics$media_lab_ads_release(BannerModule instance,
      AdUnitAnalyticsDelegate delegate) {
    // A null instance throws NullPointerException; the module's result passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAdUnitAnalytics$media_lab_ads_release(delegate));
  }
}
