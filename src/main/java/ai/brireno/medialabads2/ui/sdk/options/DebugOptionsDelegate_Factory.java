/*
 * Builds DebugOptionsDelegate objects from a SharedPreferences provider. Each get() reads the
 * provider and constructs a new delegate, while newInstance does the same for callers that already
 * hold the preferences.
 */
package ai.brireno.medialabads2.ui.sdk.options;

import dagger.internal.Provider;

import android.content.SharedPreferences;

public final class DebugOptionsDelegate_Factory implements Provider<DebugOptionsDelegate> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public DebugOptionsDelegate_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DebugOptionsDelegate get() {
    // The SharedPreferences is looked up at every call, so each delegate receives whatever
    // instance the provider returns at that moment.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static DebugOptionsDelegate_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DebugOptionsDelegate_Factory(sharedPreferencesProvider);
  }

  public static DebugOptionsDelegate newInstance(SharedPreferences sharedPreferences) {
    return new DebugOptionsDelegate(sharedPreferences);
  }
}
