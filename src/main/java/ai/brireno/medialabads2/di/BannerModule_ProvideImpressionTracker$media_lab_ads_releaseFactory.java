package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.network.ImpressionTracker;
import ai.brireno.medialabads2.network.ImpressionTrackerDelegate;

/**
 * Dependency provider factory for the banner impression tracker.
 */
public final class BannerModule_ProvideImpressionTracker$media_lab_ads_releaseFactory implements Provider {

  public final BannerModule module;

  /**
   * Queried on every get(), so the delegate is never held by this factory.
   */
  public final Provider delegateProvider;

  public BannerModule_ProvideImpressionTracker$media_lab_ads_releaseFactory(BannerModule module,
      Provider delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ImpressionTracker get() {
    // The delegate is fetched before the module call; a value that is not an
    // ImpressionTrackerDelegate throws ClassCastException at this cast.
    return provideImpressionTracker$media_lab_ads_release(module,
        (ImpressionTrackerDelegate) delegateProvider.get());
  }

  /**
   * Creates this factory for the given module and delegate provider.
   */
  public static BannerModule_ProvideImpressionTracker$media_lab_ads_releaseFactory create(
      BannerModule module, Provider delegateProvider) {
    return new BannerModule_ProvideImpressionTracker$media_lab_ads_releaseFactory(module, delegateProvider);
  }

  /**
   * Provides the banner impression tracker from the module.
   */
  public static ImpressionTracker provideImpressionTracker$media_lab_ads_release(BannerModule instance,
      ImpressionTrackerDelegate delegate) {
    // A null instance throws NullPointerException; the module's tracker passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideImpressionTracker$media_lab_ads_release(delegate));
  }
}
