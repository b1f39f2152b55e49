/*
 * Builds Datametrical by gathering seven dependencies from providers and passing them, with the
 * module, to the module's provideDatametrical method. The constructor and create only store
 * providers. get() reads each one in parameter order, then delegates to the static method, which
 * rejects a null result. Caching is left to the caller: the component wraps this factory in
 * DoubleCheck.provider.
 */
package ai.brireno.medialabanalytics.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import ai.brireno.medialabanalytics.AnalyticsApi;
import ai.brireno.medialabanalytics.Datametrical;
import ai.brireno.medialabanalytics.Heartbeat;
import ai.brireno.medialabanalytics.Logger;
import ai.brireno.medialabanalytics.UidPreferences;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import javax.inject.Provider;

public final class SdkModule_ProvideDatametrical$media_lab_analytics_releaseFactory implements Factory<Datametrical> {
  public final SdkModule module;

  public final Provider<Context> contextProvider;

  /**
   * Fed from the component's worker handler provider, not the main handler that Heartbeat
   * receives.
   */
  public final Provider<Handler> handlerProvider;

  public final Provider<AnalyticsApi> analyticsApiProvider;

  public final Provider<Heartbeat> heartbeatProvider;

  public final Provider<Lifecycle> lifecycleProvider;

  public final Provider<Logger> loggerProvider;

  /**
   * In the component this provider is DoubleCheck-wrapped and itself draws on a SharedPreferences
   * provider.
   */
  public final Provider<UidPreferences> preferencesProvider;

  public SdkModule_ProvideDatametrical$media_lab_analytics_releaseFactory(SdkModule module,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider,
      Provider<AnalyticsApi> analyticsApiProvider, Provider<Heartbeat> heartbeatProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<Logger> loggerProvider,
      Provider<UidPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.analyticsApiProvider = analyticsApiProvider;
    this.heartbeatProvider = heartbeatProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Datametrical get() {
    // Reading heartbeatProvider here builds the Heartbeat, along with its main handler, clock and
    // current time, if none exists yet. A provider that throws aborts the call before the module
    // is reached.
    return provideDatametrical$media_lab_analytics_release(module, contextProvider.get(), handlerProvider.get(), analyticsApiProvider.get(), heartbeatProvider.get(), lifecycleProvider.get(), loggerProvider.get(), preferencesProvider.get());
  }

  public static SdkModule_ProvideDatametrical$media_lab_analytics_releaseFactory create(
      SdkModule module, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider, Provider<AnalyticsApi> analyticsApiProvider,
      Provider<Heartbeat> heartbeatProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<Logger> loggerProvider, Provider<UidPreferences> preferencesProvider) {
    return new SdkModule_ProvideDatametrical$media_lab_analytics_releaseFactory(module, contextProvider, handlerProvider, analyticsApiProvider, heartbeatProvider, lifecycleProvider, loggerProvider, preferencesProvider);
  }

  /**
   * Takes plain values so a caller can build Datametrical without providers. Arguments pass
   * through in the order context, worker handler, API, heartbeat, lifecycle, logger, preferences.
   */
  public static Datametrical provideDatametrical$media_lab_analytics_release(SdkModule instance,
      Context context, Handler workerHandler, AnalyticsApi analyticsApi, Heartbeat heartbeat,
      Lifecycle processLifecycle, Logger logger, UidPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatametrical$media_lab_analytics_release(context, workerHandler, analyticsApi, heartbeat, processLifecycle, logger, preferences));
  }
}
