package com.fenbelio.mobile.util.filedownloader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.fenbelio.mobile.util.AndroidSafeStaticHolder

/**
 * Simple wrapper class that will publish `DownloadCancelHost.cancelCurrentDownload()` when the broadcast
 * [com.fenbelio.mobile.R.string.cancel_download_action_name] is published
 */
class CancelDownloadBroadcastReceiver(cancelHost: DownloadCancelHost) : BroadcastReceiver() {

    /**
     * The held reference can come back null, so the receiver must handle a missing host without
     * failing.
     */
    private val cancelHostHolder = AndroidSafeStaticHolder(heldObj = cancelHost)

    override fun onReceive(context: Context, intent: Intent) {
        // Does nothing when no host is held; the broadcast is then dropped.
        cancelHostHolder.heldObj?.cancelCurrentDownload()
    }

}
