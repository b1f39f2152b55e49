package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsController;

import android.content.SharedPreferences;

/**
 * Builds DebugOptionsController from SharedPreferences. On every get() the preferences are fetched
 * from sharedPreferencesProvider and passed to the module.
 */
public final class SdkModule_ProvidesDebugOptionsController$media_lab_ads_releaseFactory implements c {
  public final SdkModule module;

  public final c sharedPreferencesProvider;

  public SdkModule_ProvidesDebugOptionsController$media_lab_ads_releaseFactory(SdkModule module,
      c sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static SdkModule_ProvidesDebugOptionsController$media_lab_ads_releaseFactory create(SdkModule module, c sharedPreferencesProvider) {
    return new SdkModule_ProvidesDebugOptionsController$media_lab_ads_releaseFactory(module, sharedPreferencesProvider);
  }

  /**
   * Static, so a caller with SharedPreferences already at hand can build the controller without
   * this factory.
   */
  public static DebugOptionsController providesDebugOptionsController$media_lab_ads_release(SdkModule module, SharedPreferences sharedPreferences) {
    return (DebugOptionsController) b_2.d(module.providesDebugOptionsController$media_lab_ads_release(sharedPreferences));
  }

  @Override
  public DebugOptionsController get() {
    return providesDebugOptionsController$media_lab_ads_release(this.module, (SharedPreferences) this.sharedPreferencesProvider.get());
  }
}
