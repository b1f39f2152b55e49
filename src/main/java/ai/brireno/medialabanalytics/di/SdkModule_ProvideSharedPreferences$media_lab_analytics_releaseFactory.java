/*
 * Supplies SharedPreferences by calling the module's provideSharedPreferences method on every
 * get(), caching nothing. In the component this factory is created inline as the argument to the
 * DoubleCheck-wrapped UidPreferences factory, so the module method runs when that UidPreferences
 * is first built.
 */
package ai.brireno.medialabanalytics.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.SharedPreferences;

public final class SdkModule_ProvideSharedPreferences$media_lab_analytics_releaseFactory implements Factory<SharedPreferences> {
  public final SdkModule module;

  public SdkModule_ProvideSharedPreferences$media_lab_analytics_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences$media_lab_analytics_release(module);
  }

  public static SdkModule_ProvideSharedPreferences$media_lab_analytics_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideSharedPreferences$media_lab_analytics_releaseFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides. Nothing outside the
   * UidPreferences chain reads it.
   */
  public static SharedPreferences provideSharedPreferences$media_lab_analytics_release(
      SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences$media_lab_analytics_release());
  }
}
