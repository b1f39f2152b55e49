/*
 * Builds LocalPropertyRepository objects through Dagger. Each get() reads a SharedPreferences from
 * the stored provider and passes it to the repository's constructor, so every call creates a new
 * repository object.
 */
package ai.brireno.medialabads2.storage;

import dagger.internal.Provider;

import android.content.SharedPreferences;

public final class LocalPropertyRepository_Factory implements Provider<LocalPropertyRepository> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalPropertyRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalPropertyRepository get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static LocalPropertyRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalPropertyRepository_Factory(sharedPreferencesProvider);
  }

  /**
   * Lets generated component code construct the repository directly when it already holds the
   * SharedPreferences, without a provider.
   */
  public static LocalPropertyRepository newInstance(SharedPreferences sharedPreferences) {
    return new LocalPropertyRepository(sharedPreferences);
  }
}
