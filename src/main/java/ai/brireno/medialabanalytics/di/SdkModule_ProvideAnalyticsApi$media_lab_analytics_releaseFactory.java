/*
 * Supplies AnalyticsApi objects by handing an OkHttpClient to the module's provideAnalyticsApi
 * method. get() reads the client provider on every call and then delegates to the static method.
 * The client is therefore created or fetched only when an API is requested, not when the factory
 * is made.
 */
package ai.brireno.medialabanalytics.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import ai.brireno.medialabanalytics.AnalyticsApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class SdkModule_ProvideAnalyticsApi$media_lab_analytics_releaseFactory implements Factory<AnalyticsApi> {
  public final SdkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public SdkModule_ProvideAnalyticsApi$media_lab_analytics_releaseFactory(SdkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AnalyticsApi get() {
    // Each call asks the module again; in the component this factory sits inside
    // DoubleCheck.provider, so there it runs once.
    return provideAnalyticsApi$media_lab_analytics_release(module, okHttpClientProvider.get());
  }

  public static SdkModule_ProvideAnalyticsApi$media_lab_analytics_releaseFactory create(
      SdkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new SdkModule_ProvideAnalyticsApi$media_lab_analytics_releaseFactory(module, okHttpClientProvider);
  }

  /**
   * Static so the component or tests can call the module with a client they already hold. The
   * module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static AnalyticsApi provideAnalyticsApi$media_lab_analytics_release(SdkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsApi$media_lab_analytics_release(okHttpClient));
  }
}
