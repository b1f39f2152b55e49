package com.fenbelio.mobile.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of AppModule.provideIsInstrumentationTest().
 */
public final class AppModule_ProvideIsInstrumentationTestFactory implements Factory<Boolean> {
  private final AppModule module;

  public AppModule_ProvideIsInstrumentationTestFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideIsInstrumentationTest(module);
  }

  public static AppModule_ProvideIsInstrumentationTestFactory create(AppModule module) {
    return new AppModule_ProvideIsInstrumentationTestFactory(module);
  }

  public static boolean provideIsInstrumentationTest(AppModule instance) {
    return instance.provideIsInstrumentationTest();
  }
}
