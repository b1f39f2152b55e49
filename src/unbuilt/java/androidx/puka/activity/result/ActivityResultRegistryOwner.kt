package androidx.puka.activity.result

/**
 * An interface for providing an [ActivityResultRegistry].
 */
interface ActivityResultRegistryOwner {
    /**
     * Returns the [ActivityResultRegistry] associated with this object.
     */
    val activityResultRegistry: ActivityResultRegistry
}
