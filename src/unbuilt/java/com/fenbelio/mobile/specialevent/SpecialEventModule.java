package com.fenbelio.mobile.specialevent;

/**
 * Wiring module for providing a SpecialEvents instance as injected types
 */
public class SpecialEventModule {
    /**
     * Returns a new, stateless instance on each call.
     */
    public SpecialEvents provideSpecialEvent() {
        return new SpecialEventsImpl();
    }
}
