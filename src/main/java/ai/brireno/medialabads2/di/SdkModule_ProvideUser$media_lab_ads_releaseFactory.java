/*
 * Builds a User through SdkModule from SharedPreferences fetched from the stored provider on each
 * get(), and refuses a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.data.User;

import android.content.SharedPreferences;

public final class SdkModule_ProvideUser$media_lab_ads_releaseFactory implements Provider {
  public final SdkModule module;

  public final Provider sharedPreferencesProvider;

  public SdkModule_ProvideUser$media_lab_ads_releaseFactory(SdkModule module,
      Provider sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static SdkModule_ProvideUser$media_lab_ads_releaseFactory create(SdkModule module, Provider sharedPreferencesProvider) {
    return new SdkModule_ProvideUser$media_lab_ads_releaseFactory(module, sharedPreferencesProvider);
  }

  public static User provideUser$media_lab_ads_release(SdkModule module, SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers always receive a User or an exception.
    return Preconditions.checkNotNullFromProvides(module.provideUser$media_lab_ads_release(sharedPreferences));
  }

  @Override
  public User get() {
    // The factory stores no User, so each get() rereads the preferences provider and calls the
    // module again.
    return provideUser$media_lab_ads_release(this.module, (SharedPreferences) this.sharedPreferencesProvider.get());
  }
}
