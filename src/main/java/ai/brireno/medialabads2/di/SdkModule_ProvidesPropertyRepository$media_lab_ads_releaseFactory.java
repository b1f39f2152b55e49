/*
 * Builds a PropertyRepository on demand: get() pulls SharedPreferences from the held provider,
 * passes them to SdkModule, and rejects a null result with NullPointerException. create() and the
 * constructor only store the two references, so no work happens until get().
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.storage.PropertyRepository;

import android.content.SharedPreferences;

public final class SdkModule_ProvidesPropertyRepository$media_lab_ads_releaseFactory implements Provider {
  public final SdkModule module;

  /**
   * Raw Provider whose value get() casts to SharedPreferences, so any other type fails with
   * ClassCastException.
   */
  public final Provider preferencesProvider;

  public SdkModule_ProvidesPropertyRepository$media_lab_ads_releaseFactory(SdkModule module,
      Provider preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PropertyRepository get() {
    // Nothing is cached here, so each call fetches the preferences and asks the module again.
    return providesPropertyRepository$media_lab_ads_release(module, (SharedPreferences) preferencesProvider.get());
  }

  public static SdkModule_ProvidesPropertyRepository$media_lab_ads_releaseFactory create(
      SdkModule module, Provider preferencesProvider) {
    return new SdkModule_ProvidesPropertyRepository$media_lab_ads_releaseFactory(module, preferencesProvider);
  }

  /**
   * Static form for callers that already hold the preferences. The module's result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static PropertyRepository providesPropertyRepository$media_lab_ads_release(
      SdkModule module, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(module.providesPropertyRepository$media_lab_ads_release(preferences));
  }
}
