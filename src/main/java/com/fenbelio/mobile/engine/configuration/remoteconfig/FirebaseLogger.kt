/*
 * Reports the outcome of Firebase tasks through Timber logs: a failed task is logged as a warning,
 * and a successful one at info or debug level. The object holds no state.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig

import com.google.android.gms.tasks.Task
import timber.log.Timber

object FirebaseLogger {

    fun logFirebaseToken() {
    }

    private fun logFirebaseTokenResult(task: Task<String>) {
        if (!task.isSuccessful) {
            Timber.w(task.exception, "Firebase getInstanceId failed")
            return
        }
        // Log the token
        val token: String = task.result
        Timber.i("Firebase Instance ID Token: %s", token)
    }

    /**
     * Only success or failure is logged; the fetched flag and any exception of the task are not
     * included.
     */
    fun logFetch(it: Task<Boolean>) {
        if (it.isSuccessful) {
            Timber.d("Firebase remote config data fetched")
        } else {
            Timber.w("Failed to fetch Firebase remote config")
        }
    }
}
