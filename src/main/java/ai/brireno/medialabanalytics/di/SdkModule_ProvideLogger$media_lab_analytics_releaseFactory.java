/*
 * Supplies Logger values by calling the module on every get(), with no instance cached. The
 * component passes this unwrapped provider to the OkHttpClient, Heartbeat and Datametrical
 * factories, so each of those builds asks the module again.
 */
package ai.brireno.medialabanalytics.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import ai.brireno.medialabanalytics.Logger;

public final class SdkModule_ProvideLogger$media_lab_analytics_releaseFactory implements Factory<Logger> {
  public final SdkModule module;

  public SdkModule_ProvideLogger$media_lab_analytics_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    return provideLogger$media_lab_analytics_release(module);
  }

  public static SdkModule_ProvideLogger$media_lab_analytics_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideLogger$media_lab_analytics_releaseFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static Logger provideLogger$media_lab_analytics_release(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogger$media_lab_analytics_release());
  }
}
