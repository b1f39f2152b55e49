package ai.brireno.medialabads2.di

/**
 * Whether an ad unit's banner takes an adaptive size, and its height in dp when it does.
 */
data class AdaptiveConfig(
    val isAdaptive: Boolean,
    val heightDp: Float,
)
