/*
 * Supplies an OkHttpClient by reading a Context and a Logger from their providers and passing both
 * to the module's provideOkHttpClient method. The providers are stored at construction but read
 * only inside get(), context first and then logger. In the component, this factory's only consumer
 * is the AnalyticsApi factory.
 */
package ai.brireno.medialabanalytics.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import ai.brireno.medialabanalytics.Logger;

import android.content.Context;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class SdkModule_ProvideOkHttpClient$media_lab_analytics_releaseFactory implements Factory<OkHttpClient> {
  public final SdkModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Logger> loggerProvider;

  public SdkModule_ProvideOkHttpClient$media_lab_analytics_releaseFactory(SdkModule module,
      Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call reads both providers afresh, so an unwrapped context or logger provider is asked
    // again for every client built.
    return provideOkHttpClient$media_lab_analytics_release(module, contextProvider.get(), loggerProvider.get());
  }

  public static SdkModule_ProvideOkHttpClient$media_lab_analytics_releaseFactory create(
      SdkModule module, Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new SdkModule_ProvideOkHttpClient$media_lab_analytics_releaseFactory(module, contextProvider, loggerProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides. The component wraps
   * this factory, so that wrapper decides how often the module builds a client.
   */
  public static OkHttpClient provideOkHttpClient$media_lab_analytics_release(SdkModule instance,
      Context context, Logger logger) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$media_lab_analytics_release(context, logger));
  }
}
