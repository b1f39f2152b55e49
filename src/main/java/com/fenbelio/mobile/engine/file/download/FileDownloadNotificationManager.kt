package com.fenbelio.mobile.engine.file.download

import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.annotation.MainThread
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.FileProviderUtils

import java.io.File

/**
 * A class that manages the file download notifications.
 *
 * This class can be called from any thread, but the internal functionality that deals with
 * generating the notifications is always run in the main thread.
 */
@StabilityInferred(parameters = 8)
class FileDownloadNotificationManager {

    companion object {
        // MAX_INT keeps the progress notification apart from the success notification IDs.
        private const val DOWNLOAD_PROGRESS_NOTIFICATION_ID = Int.MAX_VALUE
        private val DOWNLOAD_PROGRESS_NOTIFICATION_TITLE: String by lazy {
            ImgurApplication.component()
                .resources()
                .getString(R.string.download_progress_notification_title)
        }

        private val DOWNLOAD_SUCCESS_NOTIFICATION_TITLE: String by lazy {
            ImgurApplication.component()
                .resources()
                .getString(R.string.download_success_notification_title)
        }

        // Each success notification gets the next ID counting up from here.
        private var nextDownloadSuccessNotifId = 9999999
        /**
         * Pre-increment, so the first ID is 10000000 and the counter restarts at every process
         * start.
         */
        private fun getNextDownloadSuccessNotifId(): Int {
            return ++nextDownloadSuccessNotifId
        }
    }

    // NOTE: curProgressBuilder is not thread safe, but we _expect_ this to be always called from
    // mainThread only.
    private var curProgressBuilder: NotificationCompat.Builder? = null

    /**
     * Every public method posts here, so the Internal methods and curProgressBuilder run only on
     * the main thread.
     */
    private val mainThreadHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @MainThread
    private fun dismissDownloadProgressNotificationInternal() {
        // Clear the current download progress notification
        val app = ImgurApplication.component().app()
        val notificationManager = NotificationManagerCompat.from(app)
        // Uses the fixed progress ID, so this removes whichever progress notification is showing.
        notificationManager.cancel(DOWNLOAD_PROGRESS_NOTIFICATION_ID)

        // Don't forget to clear the builder when you're done with it.
        curProgressBuilder = null
    }

    @MainThread
    private fun showDownloadProgressNotificationInternal(fileName: String, progressPercentage: Int) {
        val app = ImgurApplication.component().app()
        // setPackage limits the broadcast to receivers in this app.
        val cancelIntent = Intent(app.getString(R.string.share_cancel_action))
        cancelIntent.setPackage(app.packageName)

        // The builder is made once per download and reused for later progress updates. fileName
        // only takes effect here, so a new name shows only after a dismiss clears the builder.
        if (curProgressBuilder == null) {
            // FLAG_ONE_SHOT allows the cancel intent to fire once; FLAG_IMMUTABLE keeps senders
            // from altering it.
            val cancelPendingIntent = PendingIntent.getBroadcast(
                app, 0, cancelIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            curProgressBuilder = NotificationCompat.Builder(app, "imgur_download")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(DOWNLOAD_PROGRESS_NOTIFICATION_TITLE)
                .setContentText(fileName)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .addAction(android.R.drawable.stat_sys_download,
                    app.getString(2132082816),
                    cancelPendingIntent)
        }

        // Make sure it's not null here.
        curProgressBuilder!!.setProgress(100, progressPercentage, false)

        val notificationManager = NotificationManagerCompat.from(app)
        // Reusing the same ID replaces the current progress notification instead of adding a new
        // one.
        notificationManager.notify(DOWNLOAD_PROGRESS_NOTIFICATION_ID, curProgressBuilder!!.build())
    }

    @MainThread
    private fun showDownloadSuccessNotificationInternal(file: File, fileName: String) {
        val app = ImgurApplication.component().app()
        val viewIntent = Intent(Intent.ACTION_VIEW)
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        FileProviderUtils.grantReadWritePermissions(viewIntent)
        // FileProvider throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        val uri = FileProvider.getUriForFile(app, app.getString(R.string.fileprovider_authority), file)
        val mime = app.contentResolver.getType(uri)
        viewIntent.data = uri
        // If the resolver knows no MIME type, only the URI is set; otherwise the type goes with
        // it.
        if (mime == null) {
            viewIntent.data = uri
        } else {
            viewIntent.setDataAndType(uri, mime)
        }
        val startViewIntent = PendingIntent.getActivity(
            app, 0, viewIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(app, "imgur_download")
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(DOWNLOAD_SUCCESS_NOTIFICATION_TITLE)
            .setContentText(fileName)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(startViewIntent)
            .setAutoCancel(true)
            .build()
        val notificationManager = NotificationManagerCompat.from(app)
        // A fresh ID per success keeps earlier success notifications visible.
        notificationManager.notify(
            getNextDownloadSuccessNotifId(),
            notification
        )
    }

    /**
     * Dismiss the download progress notification.
     * Calling this function indicates the download attempt has finished. It's up to you to decide
     * if the download was successful or not, and if you want to show an appropriate notification.
     *
     * This function is thread-safe and is guaranteed to be run in the main-thread. You can
     * call this from either thread.
     */
    fun dismissDownloadProgressNotification() {
        // post() returns at once. The handler queue is FIFO, so this runs after show calls posted
        // earlier.
        mainThreadHandler.post { dismissDownloadProgressNotificationInternal() }
    }

    /**
     * Shows the download progress notification, including the progress bar, based on the given
     * parameters.
     *
     * This function is thread-safe and is guaranteed to be run in the main-thread. You can
     * call this from either thread.
     */
    fun showDownloadProgressNotification(fileName: String, downloadProgressPercentage: Int) {
        mainThreadHandler.post { showDownloadProgressNotificationInternal(fileName, downloadProgressPercentage) }
    }

    /**
     * Shows a success download notification.
     *
     * This function is thread-safe and is guaranteed to be run in the main-thread. You can
     * call this from either thread.
     */
    fun showDownloadSuccessNotification(file: File, fileName: String) {
        mainThreadHandler.post { showDownloadSuccessNotificationInternal(file, fileName) }
    }
}
