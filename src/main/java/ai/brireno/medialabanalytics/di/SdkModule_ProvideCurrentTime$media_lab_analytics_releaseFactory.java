/*
 * Supplies CurrentTime objects by delegating to the module on every get(), with no caching here.
 * The component creates this factory inline for Heartbeat only, so it is read only while a
 * Heartbeat is being built.
 */
package ai.brireno.medialabanalytics.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import ai.brireno.medialabanalytics.CurrentTime;

public final class SdkModule_ProvideCurrentTime$media_lab_analytics_releaseFactory implements Factory<CurrentTime> {
  public final SdkModule module;

  public SdkModule_ProvideCurrentTime$media_lab_analytics_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public CurrentTime get() {
    // There are no provider arguments; the module alone produces the value.
    return provideCurrentTime$media_lab_analytics_release(module);
  }

  public static SdkModule_ProvideCurrentTime$media_lab_analytics_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideCurrentTime$media_lab_analytics_releaseFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static CurrentTime provideCurrentTime$media_lab_analytics_release(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentTime$media_lab_analytics_release());
  }
}
