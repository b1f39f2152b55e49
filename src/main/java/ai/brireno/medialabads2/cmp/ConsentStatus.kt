/*
 * Four consent states: unknown, not required, required and obtained.
 */
package ai.brireno.medialabads2.cmp

enum class ConsentStatus {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED,
    OBTAINED;
}
