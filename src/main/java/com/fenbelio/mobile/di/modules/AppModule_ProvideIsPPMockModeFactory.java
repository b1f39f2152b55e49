/*
 * Supplies the Boolean bound as the mock-mode flag. It hands the shared preferences and the
 * instrumentation-test flag to AppModule.provideIsPPMockMode and rejects a null result.
 */
package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideIsPPMockModeFactory implements Factory<Boolean> {
  private final AppModule module;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Boolean> isInstrumentationTestProvider;

  public AppModule_ProvideIsPPMockModeFactory(
      AppModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<Boolean> isInstrumentationTestProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.isInstrumentationTestProvider = isInstrumentationTestProvider;
  }

  @Override
  public Boolean get() {    
    // Both providers are queried on every get call, and this factory keeps no cached result.
    Boolean provided = module.provideIsPPMockMode(prefsProvider.get(), isInstrumentationTestProvider.get());
    if (provided == null) {
      // Fails at the point of provision rather than letting a null reach the object that depends
      // on this value.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Boolean> create(
      AppModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<Boolean> isInstrumentationTestProvider) {
    return new AppModule_ProvideIsPPMockModeFactory(module, prefsProvider, isInstrumentationTestProvider);
  }
}
