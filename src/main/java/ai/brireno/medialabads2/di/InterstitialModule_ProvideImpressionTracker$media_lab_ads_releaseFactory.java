/*
 * Builds an ImpressionTracker from InterstitialModule using an ImpressionTrackerDelegate supplied
 * by another provider. On each get() the delegate is fetched first, cast, and handed to the static
 * method, which asks the module and rejects a null tracker.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.network.ImpressionTracker;
import ai.brireno.medialabads2.network.ImpressionTrackerDelegate;

public final class InterstitialModule_ProvideImpressionTracker$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  /**
   * Raw Provider; a value that is not an ImpressionTrackerDelegate fails with ClassCastException
   * in get().
   */
  public final Provider delegateProvider;

  public InterstitialModule_ProvideImpressionTracker$media_lab_ads_releaseFactory(
      InterstitialModule module, Provider delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ImpressionTracker get() {
    return provideImpressionTracker$media_lab_ads_release(module, (ImpressionTrackerDelegate) delegateProvider.get());
  }

  public static InterstitialModule_ProvideImpressionTracker$media_lab_ads_releaseFactory create(
      InterstitialModule module, Provider delegateProvider) {
    return new InterstitialModule_ProvideImpressionTracker$media_lab_ads_releaseFactory(module, delegateProvider);
  }

  /**
   * Direct callers pass their own delegate and bypass the provider.
   */
  public static ImpressionTracker provideImpressionTracker$media_lab_ads_release(
      InterstitialModule module, ImpressionTrackerDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(module.provideImpressionTracker$media_lab_ads_release(delegate));
  }
}
