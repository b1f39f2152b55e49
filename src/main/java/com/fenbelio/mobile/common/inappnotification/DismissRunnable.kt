/*
 * Runnable that calls the given onDismiss callback each time it runs.
 */
package com.fenbelio.mobile.common.inappnotification

class DismissRunnable(private val onDismiss: () -> Unit) : Runnable {

    override fun run() {
        onDismiss.invoke()
    }
}
