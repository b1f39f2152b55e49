/*
 * Builds a DebugOptionsController through SdkModule from SharedPreferences fetched from the stored
 * provider on each get(), and rejects a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsController;

import android.content.SharedPreferences;

/**
 * Unlike its neighbours, this factory uses typed Provider declarations, so the compiler checks the
 * binding types instead of a runtime cast.
 */
public final class SdkModule_ProvidesDebugOptionsController$media_lab_ads_releaseFactory implements Provider<DebugOptionsController> {
  public final SdkModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public SdkModule_ProvidesDebugOptionsController$media_lab_ads_releaseFactory(SdkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Only forwards to the constructor, so a factory from create behaves the same as one built
   * directly.
   */
  public static SdkModule_ProvidesDebugOptionsController$media_lab_ads_releaseFactory create(SdkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SdkModule_ProvidesDebugOptionsController$media_lab_ads_releaseFactory(module, sharedPreferencesProvider);
  }

  public static DebugOptionsController providesDebugOptionsController$media_lab_ads_release(SdkModule module, SharedPreferences sharedPreferences) {
    // A null controller from the module becomes a NullPointerException in
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.providesDebugOptionsController$media_lab_ads_release(sharedPreferences));
  }

  @Override
  public DebugOptionsController get() {
    // Nothing is cached, so each call fetches preferences again and asks the module for a
    // controller anew.
    return providesDebugOptionsController$media_lab_ads_release(this.module, this.sharedPreferencesProvider.get());
  }
}
