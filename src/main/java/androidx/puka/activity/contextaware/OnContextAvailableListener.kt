package androidx.puka.activity.contextaware

import android.content.Context

/**
 * A callback interface that is invoked when a [Context] is available.
 */
interface OnContextAvailableListener {
    /**
     * Called when this [ContextAware] is associated with a [Context].
     *
     * @param context The [Context] for this component
     */
    fun onContextAvailable(context: Context)
}
