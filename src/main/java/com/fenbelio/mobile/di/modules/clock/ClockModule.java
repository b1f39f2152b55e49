/*
 * Supplies a fresh Clock on each call; Clock keeps no state.
 */
package com.fenbelio.mobile.di.modules.clock;

public class ClockModule {

    public Clock provideClock() {
        return new Clock();
    }
}
