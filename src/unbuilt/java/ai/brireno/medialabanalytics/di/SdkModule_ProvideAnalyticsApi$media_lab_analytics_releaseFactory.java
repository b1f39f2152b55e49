package ai.brireno.medialabanalytics.di;

import injection.Preconditions;
import injection.Provider;

import ai.brireno.medialabanalytics.AnalyticsApi;

import okhttp3.OkHttpClient;

import provider.ValueProvider;

/**
 * Each get() reads okHttpClientProvider and calls the module. The component wraps both this
 * factory and the client provider it receives.
 */
public final class SdkModule_ProvideAnalyticsApi$media_lab_analytics_releaseFactory implements Provider<AnalyticsApi> {
  public final SdkModule module;

  public final ValueProvider<OkHttpClient> okHttpClientProvider;

  public SdkModule_ProvideAnalyticsApi$media_lab_analytics_releaseFactory(SdkModule module,
      ValueProvider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AnalyticsApi get() {
    return provideAnalyticsApi$media_lab_analytics_release(module, okHttpClientProvider.get());
  }

  public static SdkModule_ProvideAnalyticsApi$media_lab_analytics_releaseFactory create(
      SdkModule module, ValueProvider<OkHttpClient> okHttpClientProvider) {
    return new SdkModule_ProvideAnalyticsApi$media_lab_analytics_releaseFactory(module, okHttpClientProvider);
  }

  /**
   * Static so the component or tests can call the module with a client they already hold. The
   * module's result passes through checkProvided.
   */
  public static AnalyticsApi provideAnalyticsApi$media_lab_analytics_release(SdkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkProvided(instance.provideAnalyticsApi$media_lab_analytics_release(okHttpClient));
  }
}
