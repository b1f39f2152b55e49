package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory of AppModule.provideIsAdsMockMode().
 */
public final class AppModule_ProvideIsAdsMockModeFactory implements Factory<Boolean> {
  private final AppModule module;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Boolean> isInstrumentationTestProvider;

  public AppModule_ProvideIsAdsMockModeFactory(AppModule module, Provider<SharedPreferences> prefsProvider, Provider<Boolean> isInstrumentationTestProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.isInstrumentationTestProvider = isInstrumentationTestProvider;
  }

  @Override
  public Boolean get() {
    return provideIsAdsMockMode(module, prefsProvider.get(), isInstrumentationTestProvider.get());
  }

  public static AppModule_ProvideIsAdsMockModeFactory create(AppModule module, Provider<SharedPreferences> prefsProvider, Provider<Boolean> isInstrumentationTestProvider) {
    return new AppModule_ProvideIsAdsMockModeFactory(module, prefsProvider, isInstrumentationTestProvider);
  }

  public static boolean provideIsAdsMockMode(AppModule instance, SharedPreferences prefs, boolean isInstrumentationTest) {
    return instance.provideIsAdsMockMode(prefs, isInstrumentationTest);
  }
}
