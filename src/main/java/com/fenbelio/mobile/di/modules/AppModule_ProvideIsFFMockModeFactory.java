/*
 * Supplies the isFFMockMode Boolean to the Dagger container. Each get() fetches the
 * SharedPreferences and the instrumentation-test flag from their providers and passes both to
 * AppModule.provideIsFFMockMode.
 */
package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory of AppModule.provideIsFFMockMode().
 */
public final class AppModule_ProvideIsFFMockModeFactory implements Factory<Boolean> {
  private final AppModule module;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Boolean> isInstrumentationTestProvider;

  public AppModule_ProvideIsFFMockModeFactory(AppModule module, Provider<SharedPreferences> prefsProvider, Provider<Boolean> isInstrumentationTestProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.isInstrumentationTestProvider = isInstrumentationTestProvider;
  }

  @Override
  public Boolean get() {
    // The primitive result is boxed on return. A null instrumentation-test Boolean from its
    // provider throws a NullPointerException when it is unboxed.
    return provideIsFFMockMode(module, prefsProvider.get(), isInstrumentationTestProvider.get());
  }

  public static AppModule_ProvideIsFFMockModeFactory create(AppModule module, Provider<SharedPreferences> prefsProvider, Provider<Boolean> isInstrumentationTestProvider) {
    return new AppModule_ProvideIsFFMockModeFactory(module, prefsProvider, isInstrumentationTestProvider);
  }

  public static boolean provideIsFFMockMode(AppModule instance, SharedPreferences prefs, boolean isInstrumentationTest) {
    // This returns the module's value with no null check, because a primitive boolean can never be
    // null.
    return instance.provideIsFFMockMode(prefs, isInstrumentationTest);
  }
}
