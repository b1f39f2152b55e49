package com.fenbelio.mobile.util

/** Holds a [Runnable] and tracks whether it has been run. Note the [hasNeverBeenRunOnce]
 * convenience function, which enables Kotlin conditionals to determine if the runnable still has
 * never been executed or not.
 */
class RunnableHolder (runnable: Runnable) : StaticHolder<Runnable>(runnable), Runnable {
    private var wasRan = false
    private var isFreshlyInitialized = true

    fun hasNeverBeenRunOnce(): Boolean {
        return isFreshlyInitialized
    }

    fun reset() {
        // Clears only wasRan; hasNeverBeenRunOnce stays false once run() has been called.
        wasRan = false
    }

    override fun run() {
        // Both flags are set before heldObj runs, so they read as run even if it throws.
        wasRan = true
        isFreshlyInitialized = false
        heldObj.run()
    }

    fun wasRan(): Boolean {
        return wasRan
    }
}
