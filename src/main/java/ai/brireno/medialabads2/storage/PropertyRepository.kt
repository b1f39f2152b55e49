package ai.brireno.medialabads2.storage

/**
 * Stored user properties of the SDK.
 */
interface PropertyRepository {
    /** Epoch millis until which the user is ad free; 0 when never granted. */
    var adFreeUntilMillis: Long

    /** The user's TTD UID from the ad server; null until one is fetched. */
    var ttdUid: String?
}
