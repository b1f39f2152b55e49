package ai.brireno.medialabanalytics;

import injection.Provider;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import provider.ValueProvider;

/**
 * Each get() reads all seven providers and builds a new Heartbeat. The component wraps this
 * factory in DoubleCheck.provider and does not call it directly.
 */
public final class Heartbeat_Factory implements Provider<Heartbeat> {
  public final ValueProvider<Handler> handlerProvider;

  public final ValueProvider<Lifecycle> lifecycleProvider;

  public final ValueProvider<AnalyticsApi> analyticsApiProvider;

  public final ValueProvider<ElapsedTimeClock> elapsedTimeClockProvider;

  public final ValueProvider<CurrentTime> currentTimeProvider;

  public final ValueProvider<Logger> loggerProvider;

  public final ValueProvider<Context> contextProvider;

  public Heartbeat_Factory(ValueProvider<Handler> handlerProvider,
      ValueProvider<Lifecycle> lifecycleProvider,
      ValueProvider<AnalyticsApi> analyticsApiProvider,
      ValueProvider<ElapsedTimeClock> elapsedTimeClockProvider,
      ValueProvider<CurrentTime> currentTimeProvider, ValueProvider<Logger> loggerProvider,
      ValueProvider<Context> contextProvider) {
    this.handlerProvider = handlerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.analyticsApiProvider = analyticsApiProvider;
    this.elapsedTimeClockProvider = elapsedTimeClockProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The providers are read in constructor-parameter order on every call, so each dependency's own
   * provider decides whether its value is shared or fresh.
   */
  @Override
  public Heartbeat get() {
    return newInstance(handlerProvider.get(), lifecycleProvider.get(), analyticsApiProvider.get(), elapsedTimeClockProvider.get(), currentTimeProvider.get(), loggerProvider.get(), contextProvider.get());
  }

  public static Heartbeat_Factory create(ValueProvider<Handler> handlerProvider,
      ValueProvider<Lifecycle> lifecycleProvider, ValueProvider<AnalyticsApi> analyticsApiProvider,
      ValueProvider<ElapsedTimeClock> elapsedTimeClockProvider,
      ValueProvider<CurrentTime> currentTimeProvider, ValueProvider<Logger> loggerProvider,
      ValueProvider<Context> contextProvider) {
    return new Heartbeat_Factory(handlerProvider, lifecycleProvider, analyticsApiProvider, elapsedTimeClockProvider, currentTimeProvider, loggerProvider, contextProvider);
  }

  /**
   * The seven parameter types all differ, so reordering arguments fails to compile. Within the
   * component, though, two Handler providers exist: passing the worker handler instead of the main
   * one would still compile.
   */
  public static Heartbeat newInstance(Handler handler, Lifecycle lifecycle, AnalyticsApi api,
      ElapsedTimeClock elapsedTimeClock, CurrentTime currentTime, Logger logger, Context context) {
    return new Heartbeat(handler, lifecycle, api, elapsedTimeClock, currentTime, logger, context);
  }
}
