package ai.brireno.medialabads2.storage

/**
 * Whether the user is ad free now, and until when (epoch millis; 0 when never granted).
 */
data class AdFreeStatus(
    val isAdFree: Boolean,
    val adFreeUntilMillis: Long,
)
