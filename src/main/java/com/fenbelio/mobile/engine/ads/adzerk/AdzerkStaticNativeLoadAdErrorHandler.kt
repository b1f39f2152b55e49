package com.fenbelio.mobile.engine.ads.adzerk

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * An error handler for AdzerkStaticNative loading an ad.
 */
internal object AdzerkStaticNativeLoadAdErrorHandler : Consumer<Throwable> {
    /**
     * Only logs; the NativeAdListener is not notified on this path.
     */
    override fun accept(throwable: Throwable) {
        // TODO: How should we handle errors from Adzerk calls?
        Timber.e(throwable, "Error while fetching promoted post")
    }
}
