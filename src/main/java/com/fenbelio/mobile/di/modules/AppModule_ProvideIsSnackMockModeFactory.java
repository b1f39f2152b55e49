/*
 * Provides the snack mock-mode flag as a boxed Boolean. It pulls SharedPreferences and the
 * instrumentation-test flag from their own providers and hands both to
 * AppModule.provideIsSnackMockMode. Nothing is cached, so each get() re-reads both providers and
 * asks the module again.
 */
package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class AppModule_ProvideIsSnackMockModeFactory implements Provider<Boolean> {
  private final AppModule module;
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<Boolean> isInstrumentationTestProvider;

  public AppModule_ProvideIsSnackMockModeFactory(AppModule module,
      Provider<SharedPreferences> prefsProvider, Provider<Boolean> isInstrumentationTestProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.isInstrumentationTestProvider = isInstrumentationTestProvider;
  }

  @Override
  public Boolean get() {
    // The Boolean from isInstrumentationTestProvider is unboxed for the static call, so a null
    // from that provider throws NullPointerException; the boolean result is boxed again on return.
    return provideIsSnackMockMode(module, prefsProvider.get(), isInstrumentationTestProvider.get());
  }

  public static AppModule_ProvideIsSnackMockModeFactory create(AppModule module,
      Provider<SharedPreferences> prefsProvider, Provider<Boolean> isInstrumentationTestProvider) {
    return new AppModule_ProvideIsSnackMockModeFactory(module, prefsProvider, isInstrumentationTestProvider);
  }

  public static boolean provideIsSnackMockMode(AppModule instance, SharedPreferences prefs,
      boolean isInstrumentationTest) {
    return instance.provideIsSnackMockMode(prefs, isInstrumentationTest);
  }
}
