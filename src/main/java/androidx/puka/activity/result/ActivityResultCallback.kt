package androidx.puka.activity.result

/**
 * A callback interface that is invoked when an activity result is available.
 */
interface ActivityResultCallback<O> {
    /**
     * Called when a result is available.
     *
     * @param result The result value
     */
    fun onActivityResult(result: O)
}
