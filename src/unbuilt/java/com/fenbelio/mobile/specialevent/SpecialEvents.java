package com.fenbelio.mobile.specialevent;

/**
 * Public API for checking if any special event is currently active.
 */
public interface SpecialEvents {
    /**
     * True while any special event applies. The rules belong to implementations.
     */
    boolean isSpecialEventActive();
}
