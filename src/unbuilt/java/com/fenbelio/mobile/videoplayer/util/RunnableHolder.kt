/*
 * Runnable that records whether it has run. reset clears only wasRan, so hasNeverBeenRunOnce stays
 * false after any run.
 */
package com.fenbelio.mobile.videoplayer.util

class RunnableHolder(runnable: Runnable) : StaticHolder<Runnable>(runnable), Runnable {
    private var wasRan = false
    private var isFreshlyInitialized = true

    override fun run() {
        wasRan = true
        isFreshlyInitialized = false
        heldObj.run()
    }

    fun wasRan() = wasRan
    fun hasNeverBeenRunOnce() = isFreshlyInitialized
    fun reset() { wasRan = false }
}
