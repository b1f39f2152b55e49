/*
 * Supplies the instrumentation-test flag as a Boolean from AppModule.provideIsInstrumentationTest,
 * which always returns false, so every get() yields false.
 */
package com.fenbelio.mobile.di.modules;

import dagger.internal.Factory;

public final class AppModule_ProvideIsInstrumentationTestFactory implements Factory<Boolean> {
  private final AppModule module;

  public AppModule_ProvideIsInstrumentationTestFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    // The primitive result is boxed here, so it is never null and the check below cannot fire.
    Boolean result = module.provideIsInstrumentationTest();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Boolean> create(AppModule module) {
    return new AppModule_ProvideIsInstrumentationTestFactory(module);
  }
}
