/*
 * Declares how a boolean callback is registered for ad load results.
 */
package com.fenbelio.mobile.engine.ads.banner2

interface LoadListener {
    fun onAdLoaded(callback: (Boolean) -> Unit)
}
