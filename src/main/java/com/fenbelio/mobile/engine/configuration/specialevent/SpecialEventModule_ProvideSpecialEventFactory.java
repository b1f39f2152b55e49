/*
 * Adapts the module's provider method to Dagger's Factory interface. The get method and the static
 * create path both end in the static provideSpecialEvent, which asks the held module for an
 * instance and rejects a null result.
 */
package com.fenbelio.mobile.engine.configuration.specialevent;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SpecialEventModule_ProvideSpecialEventFactory implements Factory<SpecialEvents> {
    private final SpecialEventModule module;

    public SpecialEventModule_ProvideSpecialEventFactory(SpecialEventModule module) {
        this.module = module;
    }

    @Override
    public SpecialEvents get() {
        return provideSpecialEvent(module);
    }

    public static SpecialEventModule_ProvideSpecialEventFactory create(SpecialEventModule module) {
        return new SpecialEventModule_ProvideSpecialEventFactory(module);
    }

    public static SpecialEvents provideSpecialEvent(SpecialEventModule instance) {
        // checkNotNullFromProvides throws when the module method returns null, so get never hands
        // null to its caller.
        return Preconditions.checkNotNullFromProvides(instance.provideSpecialEvent());
    }
}
