/*
 * Supplies a Context by calling the module's provideContext method each time get() runs, rejecting
 * a null result. The factory holds only the module and caches nothing, so repeated get() calls
 * reach the module each time.
 */
package ai.brireno.medialabanalytics.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.Context;

public final class SdkModule_ProvideContext$media_lab_analytics_releaseFactory implements Factory<Context> {
  public final SdkModule module;

  public SdkModule_ProvideContext$media_lab_analytics_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext$media_lab_analytics_release(module);
  }

  public static SdkModule_ProvideContext$media_lab_analytics_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideContext$media_lab_analytics_releaseFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static Context provideContext$media_lab_analytics_release(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext$media_lab_analytics_release());
  }
}
