/*
 * Builds an AdBlockDetector from SdkModule using four dependencies pulled from untyped providers:
 * BrireNoAnalytics, an OkHttpClient, Analytics and an optional EventListener. The get() method
 * reads each provider once per call and passes the values to the static helper, which calls the
 * module and rejects a null result. The constructor and create() take the providers in one fixed
 * order, and each field keeps the provider for one dependency.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ai.brireno.medialabads2.EventListener;
import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.network.AdBlockDetector;
import ai.brireno.medialabanalytics.BrireNoAnalytics;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.Nullable;

public final class SdkModule_ProvideAdBlockDetector$media_lab_ads_releaseFactory implements Factory {
  public final SdkModule module;

  public final Provider brireNoAnalyticsProvider;

  public final Provider okHttpClientProvider;

  public final Provider analyticsProvider;

  public final Provider eventListenerProvider;

  public SdkModule_ProvideAdBlockDetector$media_lab_ads_releaseFactory(SdkModule module,
      Provider brireNoAnalyticsProvider,
      Provider okHttpClientProvider, Provider analyticsProvider,
      Provider eventListenerProvider) {
    this.module = module;
    this.brireNoAnalyticsProvider = brireNoAnalyticsProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventListenerProvider = eventListenerProvider;
  }

  @Override
  public AdBlockDetector get() {
    // Java evaluates arguments left to right, so the providers are read in declared order:
    // BrireNoAnalytics, OkHttpClient, Analytics, then EventListener; each cast throws if a
    // provider yields the wrong type.
    return provideAdBlockDetector$media_lab_ads_release(module, (BrireNoAnalytics) brireNoAnalyticsProvider.get(), (OkHttpClient) okHttpClientProvider.get(), (Analytics) analyticsProvider.get(), (EventListener) eventListenerProvider.get());
  }

  public static SdkModule_ProvideAdBlockDetector$media_lab_ads_releaseFactory create(
      SdkModule module, Provider brireNoAnalyticsProvider,
      Provider okHttpClientProvider, Provider analyticsProvider,
      Provider eventListenerProvider) {
    // Passes the providers straight through in the constructor's order, so a mix-up here pairs a
    // provider with the wrong cast in get().
    return new SdkModule_ProvideAdBlockDetector$media_lab_ads_releaseFactory(module, brireNoAnalyticsProvider, okHttpClientProvider, analyticsProvider, eventListenerProvider);
  }

  /**
   * Only the returned AdBlockDetector is null-checked; the three arguments without annotations are
   * passed on as received.
   */
  public static AdBlockDetector provideAdBlockDetector$media_lab_ads_release(SdkModule module,
      BrireNoAnalytics brireNoAnalytics, OkHttpClient okHttpClient, Analytics analytics,
      @Nullable EventListener eventListener) {
    return Preconditions.checkNotNullFromProvides(module.provideAdBlockDetector$media_lab_ads_release(brireNoAnalytics, okHttpClient, analytics, eventListener));
  }
}
