/*
 * Callback through which a download component reports that its download was cancelled.
 */
package com.fenbelio.mobile.util.filedownloader

interface DownloadServiceListener {
    fun onDownloadCancelled()
}
