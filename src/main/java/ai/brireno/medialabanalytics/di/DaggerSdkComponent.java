/*
 * Builds the SDK's object graph from one SdkModule and injects it into BrireNoAnalytics. The
 * Builder demands the module, and the constructor runs initialize once, creating providers in
 * dependency order. Providers wrapped in DoubleCheck return one instance per component, while the
 * others call the module on every get(). Nothing is built until injection first reads
 * datametricalProvider.
 */
package ai.brireno.medialabanalytics.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import ai.brireno.medialabanalytics.AnalyticsApi;
import ai.brireno.medialabanalytics.Datametrical;
import ai.brireno.medialabanalytics.ElapsedTimeClock;
import ai.brireno.medialabanalytics.Heartbeat;
import ai.brireno.medialabanalytics.Heartbeat_Factory;
import ai.brireno.medialabanalytics.Logger;
import ai.brireno.medialabanalytics.BrireNoAnalytics;
import ai.brireno.medialabanalytics.BrireNoAnalytics_MembersInjector;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import javax.inject.Provider;

public final class DaggerSdkComponent extends SdkComponent {
  public Provider<Context> contextProvider;

  public Provider<Handler> workerHandlerProvider;

  public Provider<Logger> loggerProvider;

  public Provider<AnalyticsApi> analyticsApiProvider;

  public Provider<Handler> mainHandlerProvider;

  public Provider<Lifecycle> processLifecycleProvider;

  public Provider<ElapsedTimeClock> elapsedTimeClockProvider;

  public Provider<Heartbeat> heartbeatProvider;

  public Provider<Datametrical> datametricalProvider;

  public DaggerSdkComponent(SdkModule sdkModuleParam) {

    initialize(sdkModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each assignment reads fields set above it, so moving a line below one of its
   * dependents would pass a still-null provider.
   */
  public final void initialize(final SdkModule sdkModuleParam) {
    this.contextProvider = SdkModule_ProvideContext$media_lab_analytics_releaseFactory.create(sdkModuleParam);
    this.workerHandlerProvider = DoubleCheck.provider(SdkModule_ProvideWorkerHandler$media_lab_analytics_releaseFactory.create(sdkModuleParam));
    this.loggerProvider = SdkModule_ProvideLogger$media_lab_analytics_releaseFactory.create(sdkModuleParam);
    // The OkHttpClient provider is built inline and wrapped in DoubleCheck, so one client is made
    // per component, and it is reached only through analyticsApiProvider.
    this.analyticsApiProvider = DoubleCheck.provider(SdkModule_ProvideAnalyticsApi$media_lab_analytics_releaseFactory.create(sdkModuleParam, DoubleCheck.provider(SdkModule_ProvideOkHttpClient$media_lab_analytics_releaseFactory.create(sdkModuleParam, contextProvider, loggerProvider))));
    this.mainHandlerProvider = DoubleCheck.provider(SdkModule_ProvideMainHandler$media_lab_analytics_releaseFactory.create(sdkModuleParam));
    this.processLifecycleProvider = SdkModule_ProvideProcessLifecycle$media_lab_analytics_releaseFactory.create(sdkModuleParam);
    this.elapsedTimeClockProvider = SdkModule_ProvideElapsedTimeClock$media_lab_analytics_releaseFactory.create(sdkModuleParam);
    // Heartbeat receives the main handler, while Datametrical below receives the worker handler.
    // The current-time provider is created inline and not kept in a field.
    this.heartbeatProvider = DoubleCheck.provider(Heartbeat_Factory.create(mainHandlerProvider, processLifecycleProvider, analyticsApiProvider, elapsedTimeClockProvider, SdkModule_ProvideCurrentTime$media_lab_analytics_releaseFactory.create(sdkModuleParam), loggerProvider, contextProvider));
    // The SharedPreferences provider is not wrapped, but it sits inside the DoubleCheck-wrapped
    // UidPreferences provider, so the module's SharedPreferences method runs only when that
    // UidPreferences is first built.
    this.datametricalProvider = DoubleCheck.provider(SdkModule_ProvideDatametrical$media_lab_analytics_releaseFactory.create(sdkModuleParam, contextProvider, workerHandlerProvider, analyticsApiProvider, heartbeatProvider, processLifecycleProvider, loggerProvider, DoubleCheck.provider(SdkModule_ProvidesUidPreferences$media_lab_analytics_releaseFactory.create(sdkModuleParam, SdkModule_ProvideSharedPreferences$media_lab_analytics_releaseFactory.create(sdkModuleParam)))));
  }

  @Override
  public void inject$media_lab_analytics_release(BrireNoAnalytics analytics) {
    // The first call builds Datametrical and everything it depends on; later calls inject the same
    // cached instance.
    BrireNoAnalytics_MembersInjector.injectDatametrical(analytics, datametricalProvider.get());
  }

  public static final class Builder {
    public SdkModule sdkModule;

    public Builder sdkModule(SdkModule sdkModule) {
      this.sdkModule = Preconditions.checkNotNull(sdkModule);
      return this;
    }

    public SdkComponent build() {
      // Throws if sdkModule was never set, since every provider in initialize needs it.
      Preconditions.checkBuilderRequirement(sdkModule, SdkModule.class);
      return new DaggerSdkComponent(sdkModule);
    }
  }
}
