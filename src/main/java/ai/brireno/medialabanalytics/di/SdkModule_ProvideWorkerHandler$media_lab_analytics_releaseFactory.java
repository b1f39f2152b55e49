/*
 * Supplies the Handler that the component passes to the Datametrical factory, calling the module's
 * provideWorkerHandler on each get() and caching nothing. It reads no other providers, so building
 * it triggers no other module method.
 */
package ai.brireno.medialabanalytics.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.os.Handler;

public final class SdkModule_ProvideWorkerHandler$media_lab_analytics_releaseFactory implements Factory<Handler> {
  public final SdkModule module;

  public SdkModule_ProvideWorkerHandler$media_lab_analytics_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    // Only the module is consulted; no providers are read.
    return provideWorkerHandler$media_lab_analytics_release(module);
  }

  public static SdkModule_ProvideWorkerHandler$media_lab_analytics_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideWorkerHandler$media_lab_analytics_releaseFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides. The component wraps
   * this factory in DoubleCheck.provider.
   */
  public static Handler provideWorkerHandler$media_lab_analytics_release(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkerHandler$media_lab_analytics_release());
  }
}
