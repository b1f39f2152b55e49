/*
 * Builds AdUnitAnalytics for VideoModule: get() pulls an AdUnitAnalyticsDelegate from the held
 * provider, hands it to the module, and throws NullPointerException if the module returns null.
 * The constructor and create() only store the two references.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ai.brireno.medialabads2.analytics.AdUnitAnalytics;
import ai.brireno.medialabads2.analytics.AdUnitAnalyticsDelegate;

public final class VideoModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory implements Factory {
  public final VideoModule module;

  /**
   * Untyped Provider; its value is cast to AdUnitAnalyticsDelegate in get(), so a wrong type
   * throws ClassCastException.
   */
  public final Provider delegateProvider;

  public VideoModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory(VideoModule module,
      Provider delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public AdUnitAnalytics get() {
    // Each call fetches the delegate and asks the module anew, and this factory caches neither of
    // them.
    return provideAdUnitAnalytics$media_lab_ads_release(module, (AdUnitAnalyticsDelegate) delegateProvider.get());
  }

  public static VideoModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory create(
      VideoModule module, Provider delegateProvider) {
    return new VideoModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory(module, delegateProvider);
  }

  /**
   * Static form for callers already holding a delegate. The module's result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static AdUnitAnalytics provideAdUnitAnalytics$media_lab_ads_release(VideoModule module,
      AdUnitAnalyticsDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(module.provideAdUnitAnalytics$media_lab_ads_release(delegate));
  }
}
