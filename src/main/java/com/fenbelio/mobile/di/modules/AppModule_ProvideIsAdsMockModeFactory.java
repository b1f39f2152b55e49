/*
 * Adapts AppModule.provideIsAdsMockMode to Dagger's Factory so the graph can supply the ads
 * mock-mode flag as a Boolean. The constructor or create stores the module and the providers for
 * its two arguments, and get() delegates to the module each time without caching.
 */
package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;

/**
 * Each get() resolves prefs and the instrumentation flag, even though provideIsAdsMockMode ignores
 * both.
 */
public final class AppModule_ProvideIsAdsMockModeFactory implements Factory<Boolean> {
  private final AppModule module;

  private final javax.inject.Provider<SharedPreferences> prefsProvider;

  private final javax.inject.Provider<Boolean> isInstrumentationTestProvider;

  public AppModule_ProvideIsAdsMockModeFactory(
      AppModule module,
      javax.inject.Provider<SharedPreferences> prefsProvider,
      javax.inject.Provider<Boolean> isInstrumentationTestProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as given.
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert isInstrumentationTestProvider != null;
    this.isInstrumentationTestProvider = isInstrumentationTestProvider;
  }

  @Override
  public Boolean get() {
    // Arguments go in the module method's order, prefs first, then the flag; the primitive false
    // returned is autoboxed to Boolean.FALSE.
    Boolean result =
        module.provideIsAdsMockMode(prefsProvider.get(), isInstrumentationTestProvider.get());
    // A boxed primitive boolean is never null, so this check cannot fire here.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Does the same as the constructor but exposes the result only as a Factory.
   */
  public static Factory<Boolean> create(
      AppModule module,
      javax.inject.Provider<SharedPreferences> prefsProvider,
      javax.inject.Provider<Boolean> isInstrumentationTestProvider) {
    return new AppModule_ProvideIsAdsMockModeFactory(
        module, prefsProvider, isInstrumentationTestProvider);
  }
}
