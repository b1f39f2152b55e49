/*
 * Lets a caller register the DownloadServiceListener that receives download-cancellation
 * callbacks.
 */
package com.fenbelio.mobile.util.filedownloader

interface DownloadServiceListenerHost {
    fun setListener(listener: DownloadServiceListener)
}
