/*
 * Builds the AnaInterstitialCache by passing Analytics into SdkModule's interstitial-cache method.
 * get() fetches Analytics from analyticsProvider, then calls the static method with the module and
 * that Analytics.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitialCache;

public final class SdkModule_ProvideInterstitialCache$media_lab_ads_releaseFactory implements Factory<AnaInterstitialCache> {
  public final SdkModule module;

  public final Provider<Analytics> analyticsProvider;

  public SdkModule_ProvideInterstitialCache$media_lab_ads_releaseFactory(SdkModule module,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnaInterstitialCache get() {
    return provideInterstitialCache$media_lab_ads_release(module, analyticsProvider.get());
  }

  public static SdkModule_ProvideInterstitialCache$media_lab_ads_releaseFactory create(
      SdkModule module, Provider<Analytics> analyticsProvider) {
    return new SdkModule_ProvideInterstitialCache$media_lab_ads_releaseFactory(module, analyticsProvider);
  }

  public static AnaInterstitialCache provideInterstitialCache$media_lab_ads_release(SdkModule instance,
      Analytics analytics) {
    // Uses plain checkNotNull, unlike the checkNotNullFromProvides that most sibling factories
    // use, so a null cache still throws NullPointerException but without the @Provides-specific
    // message. Nothing is cached here, so every get() runs the module again.
    return Preconditions.checkNotNull(instance.provideInterstitialCache$media_lab_ads_release(analytics));
  }
}
