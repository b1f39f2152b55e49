/*
 * Writes a SharedPreferences into the sharedPreferences field of an already built
 * RemoteConfigService. injectMembers fetches the value from the provider and hands it to the
 * static setter, which other code can also call directly with its own value.
 */
package ai.brireno.medialabads2.remoteconfig;

import dagger.MembersInjector;

import dagger.internal.Provider;

import android.content.SharedPreferences;

public final class RemoteConfigService_MembersInjector implements MembersInjector<RemoteConfigService> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public RemoteConfigService_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<RemoteConfigService> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RemoteConfigService_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(RemoteConfigService instance) {
    // The provider is asked on every call, so injecting the same service twice may store a
    // different SharedPreferences object.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(RemoteConfigService instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
