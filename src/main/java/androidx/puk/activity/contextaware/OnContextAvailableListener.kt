/*
 * Callback interface that receives the Context from a ContextAware owner.
 */
package androidx.puk.activity.contextaware

import android.content.Context

interface OnContextAvailableListener {

    fun onContextAvailable(context: Context)
}
