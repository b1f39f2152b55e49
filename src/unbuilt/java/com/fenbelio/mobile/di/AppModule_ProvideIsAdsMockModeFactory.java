package com.fenbelio.mobile.di;

import android.content.SharedPreferences;

import b.a.a_2;

/**
 * Each get() resolves prefs and the instrumentation flag, even though provideIsAdsMockMode ignores
 * both.
 */
public final class AppModule_ProvideIsAdsMockModeFactory implements a_2<Boolean> {
  private final AppModule module;

  private final c.a.a_2<SharedPreferences> prefsProvider;

  private final c.a.a_2<Boolean> isInstrumentationTestProvider;

  public AppModule_ProvideIsAdsMockModeFactory(
      AppModule module,
      c.a.a_2<SharedPreferences> prefsProvider,
      c.a.a_2<Boolean> isInstrumentationTestProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert isInstrumentationTestProvider != null;
    this.isInstrumentationTestProvider = isInstrumentationTestProvider;
  }

  @Override
  public Boolean get() {
    Boolean result =
        module.provideIsAdsMockMode(prefsProvider.get(), isInstrumentationTestProvider.get());
    // A boxed primitive boolean is never null, so this check cannot fire here.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static a_2<Boolean> create(
      AppModule module,
      c.a.a_2<SharedPreferences> prefsProvider,
      c.a.a_2<Boolean> isInstrumentationTestProvider) {
    return new AppModule_ProvideIsAdsMockModeFactory(
        module, prefsProvider, isInstrumentationTestProvider);
  }
}
