package com.fenbelio.mobile.engine.file.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.fenbelio.mobile.util.AndroidSafeStaticHolder

/**
 * BroadcastReceiver that cancels the current download of its [DownloadCancelHost]
 * whenever it receives a broadcast, e.g. from the 'cancel' action of the download notification.
 */
@StabilityInferred(parameters = 8)
class CancelDownloadBroadcastReceiver(cancelHost: DownloadCancelHost) : BroadcastReceiver() {

    /**
     * heldObj is nullable, so the host may be gone by the time a broadcast arrives.
     */
    private val cancelHostHolder = AndroidSafeStaticHolder(cancelHost)

    override fun onReceive(context: Context, intent: Intent) {
        // Any broadcast cancels, whatever the intent holds; with no host it is ignored.
        cancelHostHolder.heldObj?.cancelCurrentDownload()
    }
}
