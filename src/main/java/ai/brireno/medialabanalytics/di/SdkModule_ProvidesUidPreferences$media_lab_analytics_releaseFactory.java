/*
 * Supplies UidPreferences by reading SharedPreferences from a provider and passing it to the
 * module's providesUidPreferences method. The SharedPreferences provider is stored at construction
 * but read only inside get(), so preferences are obtained only when UidPreferences is requested.
 * In the component this factory is DoubleCheck-wrapped and feeds the Datametrical factory.
 */
package ai.brireno.medialabanalytics.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import ai.brireno.medialabanalytics.UidPreferences;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class SdkModule_ProvidesUidPreferences$media_lab_analytics_releaseFactory implements Factory<UidPreferences> {
  public final SdkModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public SdkModule_ProvidesUidPreferences$media_lab_analytics_releaseFactory(SdkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UidPreferences get() {
    // Every call reads sharedPreferencesProvider again and asks the module for a new result; any
    // caching depends on the wrapper.
    return providesUidPreferences$media_lab_analytics_release(module, sharedPreferencesProvider.get());
  }

  public static SdkModule_ProvidesUidPreferences$media_lab_analytics_releaseFactory create(
      SdkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SdkModule_ProvidesUidPreferences$media_lab_analytics_releaseFactory(module, sharedPreferencesProvider);
  }

  /**
   * Static so a caller holding SharedPreferences can obtain UidPreferences without a provider. The
   * module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static UidPreferences providesUidPreferences$media_lab_analytics_release(
      SdkModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.providesUidPreferences$media_lab_analytics_release(sharedPreferences));
  }
}
