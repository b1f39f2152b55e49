package com.fenbelio.mobile.common.ui.view.recyclerview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.common.kotlin.scanForActivity
import java.lang.ref.WeakReference

/**
 * Responsible for creation and maintenance of shared [RecyclerView.RecycledViewPool] for
 * RecyclerView instances within the same/shared activity context.
 */
abstract class RecyclerViewSharedViewPoolCompanion {
    /**
     * Weak references keep this companion from holding either the activity or the pool alive.
     */
    private var contextRef: WeakReference<Context>? = null
    private var viewPoolRef: WeakReference<RecyclerView.RecycledViewPool>? = null

    /*
     * Returns an existing instance of the pool if it exists and if the new context
     * derived activity is the same as the activity that derived the context used to create the
     * WeakRef to the shared pool. Otherwise, creates a new pool, and a new context WeakRef to
     * be used as references for future calls.
     */
    protected fun getSharedRecycledViewPool(context: Context): RecyclerView.RecycledViewPool {
        return viewPoolRef?.get().let { pool ->
            val runningContextRef: Context? = contextRef?.get()
            // Throws if the context does not lead to an activity.
            val newActivity = context.scanForActivity()!!
            val oldActivity = runningContextRef?.scanForActivity()

            // A new pool is made when the activity changed or the old pool was collected, and the
            // stored context is replaced with it.
            if (newActivity != oldActivity || pool == null) {
                contextRef = WeakReference<Context>(context)
                val newPool = RecyclerView.RecycledViewPool()
                viewPoolRef = WeakReference(newPool)
                newPool
            } else {
                pool
            }
        }
    }
}
