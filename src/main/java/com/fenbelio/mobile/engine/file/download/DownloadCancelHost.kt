package com.fenbelio.mobile.engine.file.download

/**
 * An interface for components that can cancel the current file download.
 */
interface DownloadCancelHost {
    /**
     * Invoked by CancelDownloadBroadcastReceiver whenever its broadcast arrives.
     */
    fun cancelCurrentDownload()
}
