/*
 * Exposes an ActivityResultRegistry through a single read-only property.
 */
package androidx.puk.activity.result

interface ActivityResultRegistryOwner {

    val activityResultRegistry: ActivityResultRegistry
}
