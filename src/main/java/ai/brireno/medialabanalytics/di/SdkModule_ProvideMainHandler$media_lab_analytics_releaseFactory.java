/*
 * Supplies the Handler that the component passes to Heartbeat, calling the module's
 * provideMainHandler on each get() and caching nothing. It has the same Handler type as the worker
 * handler, so the two are told apart only by which factory feeds which provider field.
 */
package ai.brireno.medialabanalytics.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.os.Handler;

public final class SdkModule_ProvideMainHandler$media_lab_analytics_releaseFactory implements Factory<Handler> {
  public final SdkModule module;

  public SdkModule_ProvideMainHandler$media_lab_analytics_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    // No dependencies are read; only the module is consulted.
    return provideMainHandler$media_lab_analytics_release(module);
  }

  public static SdkModule_ProvideMainHandler$media_lab_analytics_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideMainHandler$media_lab_analytics_releaseFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides. The component wraps
   * this factory in DoubleCheck.provider.
   */
  public static Handler provideMainHandler$media_lab_analytics_release(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainHandler$media_lab_analytics_release());
  }
}
