package ai.brireno.medialabads2.storage

/**
 * Stored user properties of the SDK.
 */
interface PropertyRepository {
    /** Epoch millis until which the user is ad free; 0 when never granted. */
    var adFreeUntilMillis: Long
}
