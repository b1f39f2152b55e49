package ai.brireno.medialabads2

/**
 * Handed in by the publisher at initialize to be told of events within the SDK.
 */
interface EventListener
