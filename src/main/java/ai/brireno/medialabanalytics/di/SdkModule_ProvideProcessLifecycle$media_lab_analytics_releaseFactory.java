/*
 * Supplies a Lifecycle by calling the module's provideProcessLifecycle on every get(), with
 * nothing cached here. The component leaves this provider unwrapped and hands it to both the
 * Heartbeat and Datametrical factories, so each of those builds queries the module separately.
 */
package ai.brireno.medialabanalytics.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import androidx.lifecycle.Lifecycle;

public final class SdkModule_ProvideProcessLifecycle$media_lab_analytics_releaseFactory implements Factory<Lifecycle> {
  public final SdkModule module;

  public SdkModule_ProvideProcessLifecycle$media_lab_analytics_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    // Takes no dependencies besides the module.
    return provideProcessLifecycle$media_lab_analytics_release(module);
  }

  public static SdkModule_ProvideProcessLifecycle$media_lab_analytics_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideProcessLifecycle$media_lab_analytics_releaseFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static Lifecycle provideProcessLifecycle$media_lab_analytics_release(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideProcessLifecycle$media_lab_analytics_release());
  }
}
