/*
 * Builds Heartbeat objects for the dependency graph. The constructor and create only store seven
 * providers, and no dependency is read until get() runs. get() pulls one value from each provider
 * and passes them to newInstance, which calls the Heartbeat constructor. Each get() call produces
 * a new Heartbeat, so any sharing comes from the caller wrapping this factory, as
 * DaggerSdkComponent does with DoubleCheck.provider.
 */
package ai.brireno.medialabanalytics;

import dagger.internal.Factory;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import javax.inject.Provider;

public final class Heartbeat_Factory implements Factory<Heartbeat> {
  public final Provider<Handler> handlerProvider;

  public final Provider<Lifecycle> lifecycleProvider;

  public final Provider<AnalyticsApi> analyticsApiProvider;

  public final Provider<ElapsedTimeClock> elapsedTimeClockProvider;

  public final Provider<CurrentTime> currentTimeProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<Context> contextProvider;

  public Heartbeat_Factory(Provider<Handler> handlerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<AnalyticsApi> analyticsApiProvider,
      Provider<ElapsedTimeClock> elapsedTimeClockProvider,
      Provider<CurrentTime> currentTimeProvider, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider) {
    this.handlerProvider = handlerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.analyticsApiProvider = analyticsApiProvider;
    this.elapsedTimeClockProvider = elapsedTimeClockProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Heartbeat get() {
    // Providers are read in the constructor's parameter order: handler, lifecycle, api,
    // elapsed-time clock, current time, logger, context. A provider that throws stops construction
    // before any Heartbeat exists.
    return newInstance(handlerProvider.get(), lifecycleProvider.get(), analyticsApiProvider.get(), elapsedTimeClockProvider.get(), currentTimeProvider.get(), loggerProvider.get(), contextProvider.get());
  }

  public static Heartbeat_Factory create(Provider<Handler> handlerProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<AnalyticsApi> analyticsApiProvider,
      Provider<ElapsedTimeClock> elapsedTimeClockProvider,
      Provider<CurrentTime> currentTimeProvider, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider) {
    return new Heartbeat_Factory(handlerProvider, lifecycleProvider, analyticsApiProvider, elapsedTimeClockProvider, currentTimeProvider, loggerProvider, contextProvider);
  }

  /**
   * Takes plain values rather than providers, so a caller can build a Heartbeat without any
   * providers.
   */
  public static Heartbeat newInstance(Handler handler, Lifecycle lifecycle, AnalyticsApi api,
      ElapsedTimeClock elapsedTimeClock, CurrentTime currentTime, Logger logger, Context context) {
    return new Heartbeat(handler, lifecycle, api, elapsedTimeClock, currentTime, logger, context);
  }
}
