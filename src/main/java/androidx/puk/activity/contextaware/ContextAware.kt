/*
 * Lets callers read a Context that is already available, or register and remove listeners that
 * receive one later.
 */
package androidx.puk.activity.contextaware

import android.content.Context

interface ContextAware {

    fun addOnContextAvailableListener(listener: OnContextAvailableListener)

    fun peekAvailableContext(): Context?

    fun removeOnContextAvailableListener(listener: OnContextAvailableListener)
}
