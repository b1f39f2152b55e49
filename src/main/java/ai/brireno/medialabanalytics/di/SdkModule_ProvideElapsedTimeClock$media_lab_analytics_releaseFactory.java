/*
 * Supplies ElapsedTimeClock values by calling the module on every get(), holding no cached
 * instance. In the component this provider is left unwrapped and given to Heartbeat_Factory, so
 * the module is asked for a clock each time a Heartbeat is built.
 */
package ai.brireno.medialabanalytics.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import ai.brireno.medialabanalytics.ElapsedTimeClock;

public final class SdkModule_ProvideElapsedTimeClock$media_lab_analytics_releaseFactory implements Factory<ElapsedTimeClock> {
  public final SdkModule module;

  public SdkModule_ProvideElapsedTimeClock$media_lab_analytics_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public ElapsedTimeClock get() {
    return provideElapsedTimeClock$media_lab_analytics_release(module);
  }

  /**
   * Equivalent to the constructor; this is the form the component uses.
   */
  public static SdkModule_ProvideElapsedTimeClock$media_lab_analytics_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideElapsedTimeClock$media_lab_analytics_releaseFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides. Heartbeat and
   * Datametrical each read this provider separately.
   */
  public static ElapsedTimeClock provideElapsedTimeClock$media_lab_analytics_release(
      SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideElapsedTimeClock$media_lab_analytics_release());
  }
}
