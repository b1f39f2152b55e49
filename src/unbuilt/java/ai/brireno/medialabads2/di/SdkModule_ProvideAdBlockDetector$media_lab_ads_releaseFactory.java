package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.EventListener;
import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.network.AdBlockDetector;
import ai.brireno.medialabanalytics.BrireNoAnalytics;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.Nullable;

public final class SdkModule_ProvideAdBlockDetector$media_lab_ads_releaseFactory implements c {
  public final SdkModule module;

  public final c brireNoAnalyticsProvider;

  public final c okHttpClientProvider;

  public final c analyticsProvider;

  public final c eventListenerProvider;

  public SdkModule_ProvideAdBlockDetector$media_lab_ads_releaseFactory(SdkModule module,
      c brireNoAnalyticsProvider,
      c okHttpClientProvider, c analyticsProvider,
      c eventListenerProvider) {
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
      SdkModule module, c brireNoAnalyticsProvider,
      c okHttpClientProvider, c analyticsProvider,
      c eventListenerProvider) {
    return new SdkModule_ProvideAdBlockDetector$media_lab_ads_releaseFactory(module, brireNoAnalyticsProvider, okHttpClientProvider, analyticsProvider, eventListenerProvider);
  }

  public static AdBlockDetector provideAdBlockDetector$media_lab_ads_release(SdkModule module,
      BrireNoAnalytics brireNoAnalytics, OkHttpClient okHttpClient, Analytics analytics,
      @Nullable EventListener eventListener) {
    return (AdBlockDetector) b_2.d(module.provideAdBlockDetector$media_lab_ads_release(brireNoAnalytics, okHttpClient, analytics, eventListener));
  }
}
