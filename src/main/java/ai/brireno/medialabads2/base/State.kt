/*
 * Five states, from IDLE through LOADING, LOADED and DISPLAYING to DESTROYED.
 */
package ai.brireno.medialabads2.base

enum class State {
    IDLE,
    LOADING,
    LOADED,
    DISPLAYING,
    DESTROYED;
}
