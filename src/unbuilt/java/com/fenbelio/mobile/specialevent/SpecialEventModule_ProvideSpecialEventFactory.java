/*
 * Dagger factory that returns the result of SpecialEventModule.provideSpecialEvent and rejects
 * null with a NullPointerException.
 */
package com.fenbelio.mobile.specialevent;

import dagger.internal.Factory;

public final class SpecialEventModule_ProvideSpecialEventFactory implements Factory<SpecialEvents> {
    private final SpecialEventModule module;

    public SpecialEventModule_ProvideSpecialEventFactory(SpecialEventModule module) {
        this.module = module;
    }

    @Override
    public SpecialEvents get() {
        // The module builds a new SpecialEventsImpl on every call, so each get returns a distinct
        // instance.
        SpecialEvents specialEvents = module.provideSpecialEvent();
        if (specialEvents == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return specialEvents;
    }

    /**
     * Static entry point equivalent to calling the constructor.
     */
    public static Factory<SpecialEvents> create(SpecialEventModule module) {
        return new SpecialEventModule_ProvideSpecialEventFactory(module);
    }
}
