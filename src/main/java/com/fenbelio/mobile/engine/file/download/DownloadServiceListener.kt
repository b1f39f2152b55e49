package com.fenbelio.mobile.engine.file.download

/**
 * An interface for listening to download service events.
 */
interface DownloadServiceListener {
    /**
     * Callback for when the current download has been cancelled.
     */
    fun onDownloadCancelled()
}
