/*
 * Tracks a switch whose change is confirmed over the network, using two settled states, two
 * waiting states while a request is in flight, and two transition states once the request ends.
 * Callers move through the static methods in order: getStartToggleState, then getSuccessState or
 * getCanceledState, then getDoneWithTransitionState. Each of these returns its input unchanged for
 * states it does not handle. For example, ON becomes WAITING_TO_BE_OFF, then
 * TRANSITION_WAITING_TO_OFF on success, then OFF.
 */
package com.fenbelio.mobile.util;

/**
 * Represents the state of a toggle to be dispatched via the network.
 * This state is on or off (isToggledOn()), but can also be in a 'waiting' state.
 */
public enum ToggleViaNetworkState {
    ON,
    OFF,
    WAITING_TO_BE_ON,
    WAITING_TO_BE_OFF,
    TRANSITION_WAITING_TO_ON,
    TRANSITION_WAITING_TO_OFF;

    /**
     * Waiting states still report the old value, so WAITING_TO_BE_OFF is on. Transition states
     * report the new value, so TRANSITION_WAITING_TO_ON is on.
     */
    public boolean isToggledOn() {
        switch (this) {
            case ON:
            case WAITING_TO_BE_OFF:
            case TRANSITION_WAITING_TO_ON:
                return true;
            case OFF:
            case WAITING_TO_BE_ON:
            case TRANSITION_WAITING_TO_OFF:
            default:
                return false;
        }
    }

    /**
     * True only for the two WAITING_TO_BE states, while the request is still pending.
     */
    public boolean isWaiting() {
        switch (this) {
            case WAITING_TO_BE_OFF:
            case WAITING_TO_BE_ON:
                return true;
        }
        return false;
    }

    /**
     * True only for the two TRANSITION states, meaning the request has ended but the state has not
     * settled.
     */
    public boolean wasWaiting() {
        switch (this) {
            case TRANSITION_WAITING_TO_OFF:
            case TRANSITION_WAITING_TO_ON:
                return true;
            default:
                return false;
        }
    }

    /**
     * A cancel points the transition back at the old value, so WAITING_TO_BE_ON leads to
     * TRANSITION_WAITING_TO_OFF and finally OFF.
     */
    public static ToggleViaNetworkState getCanceledState(ToggleViaNetworkState state) {
        switch (state) {
            case WAITING_TO_BE_ON:
                return TRANSITION_WAITING_TO_OFF;
            case WAITING_TO_BE_OFF:
                return TRANSITION_WAITING_TO_ON;
            default:
                return state;
        }
    }

    public static ToggleViaNetworkState getSuccessState(ToggleViaNetworkState state) {
        switch (state) {
            case WAITING_TO_BE_ON:
                return TRANSITION_WAITING_TO_ON;
            case WAITING_TO_BE_OFF:
                return TRANSITION_WAITING_TO_OFF;
            default:
                return state;
        }
    }

    public static ToggleViaNetworkState getDoneWithTransitionState(ToggleViaNetworkState state) {
        switch (state) {
            case TRANSITION_WAITING_TO_ON:
                return ON;
            case TRANSITION_WAITING_TO_OFF:
                return OFF;
            default:
                return state;
        }
    }

    public static ToggleViaNetworkState getStartToggleState(ToggleViaNetworkState state) {
        switch (state) {
            case OFF:
                return WAITING_TO_BE_ON;
            case ON:
                return WAITING_TO_BE_OFF;
            default:
                return state;
        }
    }

    public static ToggleViaNetworkState getStatefromBoolean(boolean state) {
        return state ? ON : OFF;
    }
}
