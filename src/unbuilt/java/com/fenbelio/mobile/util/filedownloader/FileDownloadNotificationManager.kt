package com.fenbelio.mobile.util.filedownloader

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationManagerCompat
import androidx.core.app.q
import androidx.core.content.FileProvider

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.FileProviderUtils
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import java.io.File

/**
 * Helper class for showing "download" related notifications. The progress notification publishes a
 * broadcast when the user wants to cancel a download.
 *
 * All showing and cancelling of notifications are done on the main thread
 */
class FileDownloadNotificationManager {

    /**
     * Every public call posts here, so curProgressBuilder and the success id counter are only
     * touched on the main thread and need no locking.
     */
    private val mainThreadHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Referenced by [showDownloadProgressNotification]. We should only ever be showing one download progress
     * notification at a time
     */
    private var curProgressBuilder: q.d_2? = null

    //region public interface
    fun dismissDownloadProgressNotification() {
        mainThreadHandler.post { dismissDownloadProgressNotificationInternal() }
    }

    fun showDownloadProgressNotification(fileName: String, downloadProgressPercentage: Int) {
        mainThreadHandler.post { showDownloadProgressNotificationInternal(fileName, downloadProgressPercentage) }
    }

    fun showDownloadSuccessNotification(file: File, fileName: String) {
        mainThreadHandler.post { showDownloadSuccessNotificationInternal(file, fileName) }
    }
    //endregion public interface

    //region internal interface
    private fun dismissDownloadProgressNotificationInternal() {
        NotificationManagerCompat.from(ImgurApplication.component().app()).cancel(DOWNLOAD_PROGRESS_NOTIFICATION_ID)
        // Clearing the builder makes the next progress call build a new one, with a fresh cancel
        // PendingIntent and the new file name.
        curProgressBuilder = null
    }

    private fun showDownloadProgressNotificationInternal(fileName: String, progress: Int) {
        val context = ImgurApplication.component().app()

        // Create the cancel pending intent and add to the progress builder if it's not there already
        if (curProgressBuilder == null) {
            val cancelIntent = Intent(context.getString(R.string.cancel_download_action_name))
            // FLAG_ONE_SHOT lets this cancel intent fire once. Because the builder is reused
            // across updates, repeated taps on one notification reuse the same spent intent.
            val cancelPendingIntent = PendingIntent.getBroadcast(
                context,
                0, //identifier
                cancelIntent,
                PendingIntent.FLAG_ONE_SHOT
            )

            val builder = q.d_2(context, "imgur_download")

            builder.e(android.R.drawable.stat_sys_download)
            builder.c(DOWNLOAD_PROGRESS_NOTIFICATION_TITLE)
            builder.b(fileName)
            builder.d(0)
            builder.c(true)
            builder.d(true)
            builder.a(android.R.drawable.stat_sys_download, context.getString(R.string.cancel), cancelPendingIntent)

            curProgressBuilder = builder
        }

        curProgressBuilder!!.a(100, progress, false)

        val notifManager = NotificationManagerCompat.from(context)

        // this will converge to a single progress notification
        notifManager.notify(DOWNLOAD_PROGRESS_NOTIFICATION_ID, curProgressBuilder!!.a())
    }

    private fun showDownloadSuccessNotificationInternal(file: File, fileName: String) {
        val context: Application = ImgurApplication.component().app()

        val fileIntent = Intent(Intent.ACTION_VIEW).apply {
            // The PendingIntent launches from the application context, outside any Activity, so
            // the view intent needs NEW_TASK.
            safedk_Intent_addFlags_0e74ef143ff6b4db2d2ac3ec8bd8b4df(this, Intent.FLAG_ACTIVITY_NEW_TASK)
            FileProviderUtils.grantReadWritePermissions(this)
            // A FileProvider content URI is passed instead of a raw file path so another app can
            // open the file.
            safedk_Intent_setData_4e47bd7213b3cd11747152f22aeac757(
                this, FileProvider.a(
                    context,
                    context.getString(R.string.imgur_reactions_file_provider_authority),
                    file
                )
            )
        }

        // Request code 0 is shared by all success notifications. PendingIntents still differ per
        // file because the data URI takes part in intent matching.
        val fileIntentPendingIntent = PendingIntent.getActivity(
            context,
            0, // id, not used
            fileIntent,
            PendingIntent.FLAG_ONE_SHOT // flags
        )

        val builder = q.d_2(context, "imgur_download")
        builder.e(android.R.drawable.stat_sys_download_done)
        builder.c(DOWNLOAD_SUCCESS_NOTIFICATION_TITLE)
        builder.b(fileName)
        builder.d(Notification.PRIORITY_HIGH)
        builder.a(fileIntentPendingIntent) // sets the default action when the notification is pressed
        builder.a(true)

        val notifManager = NotificationManagerCompat.from(context)
        // Each success gets its own id, so several finished downloads show side by side.
        notifManager.notify(getNextDownloadSuccessNotifId(), builder.a())
    }
    //endregion internal interface

    //region static
    companion object {

        /**
         * Success ids count upward from 10000000, so they stay clear of this id.
         */
        private const val DOWNLOAD_PROGRESS_NOTIFICATION_ID = Int.MAX_VALUE

        /**
         * Notification id for the most recently finished download notification. Every additional download
         * notification will use a different value as the ID so that each notification is
         * visible even if multiple downloads complete around the same time
         */
        private var nextDownloadSuccessNotifId: Int = 9999999

        /**
         * This value is intended to create an ID for each download success notification so that they all
         * show up separately if fired in rapid succession
         */
        private fun getNextDownloadSuccessNotifId(): Int {
            // The id is incremented before it is returned, so the first success id is 10000000.
            nextDownloadSuccessNotifId++
            return nextDownloadSuccessNotifId
        }

        private fun setNextDownloadSuccessNotifId(id: Int) {
            nextDownloadSuccessNotifId = id
        }

        private val DOWNLOAD_PROGRESS_NOTIFICATION_TITLE: String by lazy {
            ImgurApplication.component().resources().getString(R.string.notification_download_channel_name)
        }

        private val DOWNLOAD_SUCCESS_NOTIFICATION_TITLE: String by lazy {
            ImgurApplication.component().resources().getString(R.string.notification_download_finished)
        }

        @JvmStatic
        fun safedk_Intent_addFlags_0e74ef143ff6b4db2d2ac3ec8bd8b4df(intent: Intent?, flags: Int): Intent {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->addFlags(I)Landroid/content/Intent;")
            // When the intent is null, the call returns DexBridge.generateEmptyObject's result
            // instead of calling addFlags.
            if (intent == null) {
                return DexBridge.generateEmptyObject("Landroid/content/Intent;") as Intent
            }
            return intent.addFlags(flags)
        }

        @JvmStatic
        fun safedk_Intent_setData_4e47bd7213b3cd11747152f22aeac757(intent: Intent?, data: Uri?): Intent {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setData(Landroid/net/Uri;)Landroid/content/Intent;")
            // When the intent is null, the call returns DexBridge.generateEmptyObject's result
            // instead of calling setData.
            if (intent == null) {
                return DexBridge.generateEmptyObject("Landroid/content/Intent;") as Intent
            }
            return intent.setData(data)
        }

    }
    //endregion static
}
