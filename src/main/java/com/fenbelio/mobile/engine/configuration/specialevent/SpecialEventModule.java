/*
 * Supplies the SpecialEvents binding, building a new SpecialEventsImpl on every call.
 */
package com.fenbelio.mobile.engine.configuration.specialevent;

public class SpecialEventModule {

    public SpecialEvents provideSpecialEvent() {
        return new SpecialEventsImpl();
    }

}
