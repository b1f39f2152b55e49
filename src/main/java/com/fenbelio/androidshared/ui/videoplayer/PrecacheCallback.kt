/*
 * Base for observers of a precache Completable: subclasses handle the three events, while a shared
 * flag lets callers mark the work as no longer wanted.
 */
package com.fenbelio.androidshared.ui.videoplayer

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

abstract class PrecacheCallback : CompletableObserver {
    private val isCanceled = AtomicBoolean(false)

    /**
     * Returns the flag object itself, not its value, so callers can read or change it atomically.
     */
    fun isCanceled(): AtomicBoolean {
        return isCanceled
    }

    abstract override fun onComplete()

    abstract override fun onError(e: Throwable)

    abstract override fun onSubscribe(d: Disposable)

    open fun cancel() {
        isCanceled.set(true)
    }
}
