package com.fenbelio.mobile.videoplayer

import am.b_2
import io.reactivex.d_2
import java.util.concurrent.atomic.AtomicBoolean

abstract class VideoCacheObserver : d_2 {
    private val isCanceled = AtomicBoolean(false)

    /**
     * Returns the flag object itself, not its value, so holders see later cancels and can set it.
     */
    fun isCanceled(): AtomicBoolean {
        return isCanceled
    }

    abstract override fun onComplete()

    abstract override fun onError(e: Throwable)

    abstract override fun onSubscribe(d: b_2)

    open fun cancel() {
        isCanceled.set(true)
    }
}
