package com.fenbelio.mobile.engine.file.download

/**
 * An interface for components that accept a [DownloadServiceListener].
 */
interface DownloadServiceListenerHost {
    /**
     * Registers the listener that receives download service events.
     */
    fun setListener(serviceListener: DownloadServiceListener)
}
