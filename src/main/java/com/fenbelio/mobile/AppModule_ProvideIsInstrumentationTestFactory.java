/*
 * Wraps AppModule.provideIsInstrumentationTest as a Boolean Factory; the primitive result is boxed
 * on each get, and the component shares one cached instance of this flag with both the mock-mode
 * and analytics factories.
 */
package com.fenbelio.mobile;

import dagger.internal.Factory;

public final class AppModule_ProvideIsInstrumentationTestFactory implements Factory<Boolean> {

    private final AppModule module;

    public AppModule_ProvideIsInstrumentationTestFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Boolean get() {
        Boolean isInstrumentationTest =  module.provideIsInstrumentationTest() ;
        if (isInstrumentationTest == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return isInstrumentationTest;
    }

    public static Factory<Boolean> create(AppModule module) {
        return new AppModule_ProvideIsInstrumentationTestFactory(module);
    }
}
