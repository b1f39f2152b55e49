/*
 * Contract for an object that can cancel whichever download is currently running.
 */
package com.fenbelio.mobile.util.filedownloader

interface DownloadCancelHost {
    fun cancelCurrentDownload()
}
