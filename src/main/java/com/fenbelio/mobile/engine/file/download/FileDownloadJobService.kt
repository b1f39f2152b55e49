package com.fenbelio.mobile.engine.file.download

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import android.widget.Toast

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.di.modules.jobscheduler.JobTypes
import com.fenbelio.mobile.common.http.HttpClientFactory
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import com.fenbelio.mobile.util.CrashlyticsUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import okhttp3.Call
import okhttp3.Request

import okio.buffer
import okio.sink

import timber.log.Timber

/**
Exposes an api to add items to a download queue and starts a job on job scheduler
that takes items off of that queue then is responsible for downloading the file
into an Imgur folder inside the device's downloads directory.

Shows the progress of the download with the download notification. Fires a broadcast
when the download is complete so that the gallery can be scanned for the newly
downloaded file and it shows up in people's photo galleries on their phones.

Shows a Toast if the file has downloaded successfully, and puts a success notification on
 the shade.
 */
class FileDownloadJobService : JobService(), DownloadServiceListenerHost, DownloadCancelHost {
    private var downloadNotifManager: FileDownloadNotificationManager = FileDownloadNotificationManager()
    private var cancelReceiverManager: CancelReceiverManager
    private var curJobParams: JobParameters? = null
    private var serviceListener: DownloadServiceListener? = null
    private var isJobStopped = false

    override fun setListener(serviceListener: DownloadServiceListener) {
        this.serviceListener = serviceListener
    }

    init {
        cancelReceiverManager = CancelReceiverManager(CancelDownloadBroadcastReceiver(this), this)
    }

    override fun onStartJob(params: JobParameters): Boolean {
        // Returning true keeps the job running while the download continues off the main thread.
        // It must later end with jobFinished. Nothing starts when the queue is empty or external
        // storage isn't mounted.
        return if (downloadQueue.isNotEmpty() && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            curJobParams = params
            Timber.d("onStartJob(): Starting download")

            val downloadItem = downloadQueue[0]
            startFileDownloadProcess(downloadItem)
            cancelReceiverManager.register()
            isJobStopped = false
            true
        } else {
            isJobStopped = true
            downloadNotifManager.dismissDownloadProgressNotification()
            Timber.d("onStartJob(): empty download queue. Stopping...")
            false
        }
    }

    override fun onStopJob(params: JobParameters): Boolean {
        isJobStopped = true
        serviceListener?.onDownloadCancelled()

        Timber.d("onStopJob(): Continue downloading? ${downloadQueue.isNotEmpty()}")
        cancelReceiverManager.unregister()
        // Ask for the job to be rescheduled as long as there are more items in the queue
        return downloadQueue.isNotEmpty()
    }
    /**
     * Build the request call for the item, download the file on a background thread
     * and handle the result on the main thread
     */
    @SuppressLint("CheckResult")
    private fun startFileDownloadProcess(downloadItem: DownloadItem) {
        // The service is passed as listener host so getCallFromItem can register the new call for
        // cancellation.
        Single.just(DownloadItemDTO(downloadItem.urlString, downloadItem.filename, this@FileDownloadJobService, downloadNotifManager))
                .subscribeOn(Schedulers.io())
                .map { it.getCallFromItem() }
                .map { downloadFile(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onFileDownloadSuccessful(it) }, { onFileDownloadException(it) })
    }

    /**
     * Convert the url string to a request call the OkHttp client can
     * work with. Also apply the file download bufferTimeout duration to the client.
     */
    private fun DownloadItemDTO.getCallFromItem(): FileDownloadCallDTO {
        val okHttpClient = HttpClientFactory.getOkHttpClient()

        val bufferTimeout: Long = 5
        val timeoutUnit = TimeUnit.SECONDS
        // The read timeout limits each wait for data, not the whole download.
        val okHttpClientBuilder = okHttpClient.newBuilder().readTimeout(bufferTimeout, timeoutUnit)

        val requestName = Request.Builder()
                .addHeader("Dont-Use-Bearer-Token", true.toString()) //Marks the request as one that shouldn't carry a bearer token.
                .url(URL(urlString))
                .build()

        return FileDownloadCallDTO(okHttpClientBuilder.build().newCall(requestName), filename, notifManager)
                .also {
                    // The call DTO becomes the service listener, so onStopJob and
                    // cancelCurrentDownload cancel this call. Each new download replaces the
                    // previous listener.
                    listenerHost.setListener(it)
                }
    }

    /**
     * Trigger the actual download using okio and write to file.
     *
     * After the download completes a broadcast is triggered to scan the file onto
     * the device's media gallery
     */
    private fun downloadFile(callDTO: FileDownloadCallDTO): FileSuccessDTO {
        //Create new directory for file download
        val pDownloadDirectory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FILE_DOWNLOAD_DIRECTORY_NAME).also { dir ->
            dir.mkdirs()
        }
        // A file with the same name in the folder is overwritten.
        val pDestinationFile = File(pDownloadDirectory, callDTO.filename)

        // This call blocks, and runs on the io scheduler.
        val response = FirebasePerfOkHttpClient.execute(callDTO.call)
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Unexpected response code ${response.code}")
        }

        //Set up response to get file info
        val pContentLength = response.body?.contentLength() ?: 0L
        var totalBytesRead = 0L
        var runningPercentage = 0
        val pSource = response.body!!.source()
        val pSink = pDestinationFile.sink().buffer()
        try {

        // The loop ends only at end of stream or when the call is cancelled through
        // onDownloadCancelled. A cancel ends in DownloadCancelledException, so the partial file is
        // deleted.
        while (!callDTO.call.isCanceled()) {

            val readBytes = pSource.read(pSink.buffer, NUM_BYTES_TO_READ_PER_PASS)
            totalBytesRead += readBytes
            // For example, a 100,000 byte body read in 2048 byte passes gives 2% after one pass,
            // which shows the notification and raises the threshold to 10. The next update comes
            // at 12%, after six passes.
            val percentFileDownloaded = (totalBytesRead.toFloat() / pContentLength * 100).roundToInt()

            //Only update notification when there is at least a 10% difference
            if (percentFileDownloaded > runningPercentage) {
                // The threshold moves by 10 per pass, so a large jump is caught up over the
                // following passes.
                runningPercentage += 10
                callDTO.notifManager.showDownloadProgressNotification(callDTO.filename, percentFileDownloaded)
            }

            if (readBytes == -1L) {
                // Closing the sink flushes the buffered bytes before the media scanner reads the
                // file.
                pSink.close()

                //Broadcast that the file download is complete to add the downloaded file to the Gallery.
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        .setData(Uri.fromFile(pDestinationFile))
                        .also {
                            sendBroadcast(it)
                        }

                callDTO.notifManager.dismissDownloadProgressNotification()
                return FileSuccessDTO(pDestinationFile, callDTO.notifManager)
            }
        }

        pSink.close()
        throw DownloadCancelledException(pDestinationFile.absolutePath)
        } catch (e: IOException) {
            if (callDTO.call.isCanceled()) throw DownloadCancelledException(pDestinationFile.absolutePath)
            throw e
        } finally {
            pSink.close()
            response.close()
        }
    }

    /**
     * Handle any errors that occurred while downloading the file.
     * Dismisses the progress notification, deletes a cancelled download and either
     * continues with the next item or finishes the job
     */
    private fun onFileDownloadException(e: Throwable) {
        Timber.e(e, "Exception downloading file")
        downloadNotifManager.dismissDownloadProgressNotification()

        val isCancellation = e is DownloadCancelledException
        if (isCancellation) {
            deleteCancelledDownload(e.filePath)
        }
        //If the current download was cancelled and there are more items in the
        // download queue, there's no need to stop the current job
        if (downloadQueue.isNotEmpty() && isCancellation && !isJobStopped) {
            //Trigger the next download
            startFileDownloadProcess(downloadQueue[0])
        } else if (!isJobStopped) {
            Timber.d("onFileDownloadException(): Not a cancellation, unregistering receiver. Reschedule job? ${downloadQueue.isNotEmpty()}")
            cancelReceiverManager.unregister()
            jobFinished(curJobParams!!, downloadQueue.isNotEmpty())
        }
    }

    /**
     * Delete the file the job was writing at the time of the cancel
     */
    @SuppressLint("CheckResult")
    private fun deleteCancelledDownload(filePath: String) {
        Single
                .just(filePath)
                .subscribeOn(Schedulers.io())
                .subscribe({ File(it).delete() }, { Timber.e(it, "Error deleting cancelled download file") })

    }

    /**
     * Handle actions that are required when the file has successfully downloaded.
     *
     * Removes item from the download queue
     * Shows success Toast
     * Shows success notification
     * Starts the next download if there are remaining items in the download queue,
     * otherwise unregisters the broadcast receiver and finishes the job
     */
    private fun onFileDownloadSuccessful(successDTO: FileSuccessDTO) {
        successDTO.notifManager.showDownloadSuccessNotification(successDTO.file, successDTO.file.name)
        //Remove the item from the queue because it successfully downloaded
        downloadQueue.removeAt(0)

        Toast.makeText(this@FileDownloadJobService, getString(R.string.download_success_toast, successDTO.file.name), Toast.LENGTH_LONG).show()

        val isDownloadQueueEmpty = downloadQueue.isEmpty()
        when {
            isDownloadQueueEmpty -> {
                Timber.d("onFileDownloadSuccessful(): Queue empty, unregistering receiver.")
                cancelReceiverManager.unregister()
                jobFinished(curJobParams!!, false)
            }
            !isDownloadQueueEmpty -> {
                Timber.d("onFileDownloadSuccessful(): Queue still has items, continue downloading.")
                //Trigger the next download in the same session instead of starting a new job
                //Basically this means we treat all queued downloads as one big job
                startFileDownloadProcess(downloadQueue[0])
            }
        }
    }

    /**
     * Remove the currently downloading item from the queue and cancel its download.
     */
    override fun cancelCurrentDownload() {
        if (downloadQueue.isNotEmpty()) {
            // The item is dropped before the call is cancelled, so when the cancellation reaches
            // onFileDownloadException the head of the queue is already the next item.
            downloadQueue.removeAt(0)
        }
        serviceListener?.onDownloadCancelled()
    }

    // <editor-fold defaultstate="collapsed" desc="DownloadItem">
    private data class DownloadItem(val urlString: String, val filename: String)
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="DTO Classes">
    private data class DownloadItemDTO(val urlString: String, val filename: String, val listenerHost: DownloadServiceListenerHost, val notifManager: FileDownloadNotificationManager)

    private data class FileDownloadCallDTO(val call: Call, val filename: String, val notifManager: FileDownloadNotificationManager) : DownloadServiceListener {
        override fun onDownloadCancelled() {
            call.cancel()
        }
    }

    private data class FileSuccessDTO(val file: File, val notifManager: FileDownloadNotificationManager)
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Exceptions">
    class DownloadCancelledException(val filePath: String) : Throwable()
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="BroadcastReceiver CancelManager">
    class CancelReceiverManager(private val receiver: CancelDownloadBroadcastReceiver, downloadService: FileDownloadJobService) {
        private var registered = false
        private val serviceHolder: AndroidSafeStaticHolder<FileDownloadJobService> = AndroidSafeStaticHolder(downloadService)

        fun register() {
            Timber.d("Registering download cancel BroadcastReceiver. Previous registration state: $registered")
            serviceHolder.heldObj?.registerReceiver(receiver, IntentFilter(serviceHolder.heldObj?.getString(R.string.cancel_download_action_name)))
            registered = true
        }

        fun unregister() {
            Timber.d("Unregistering download cancel BroadcastReceiver.  Previous registration state: $registered")
            // Android throws when unregistering a receiver that isn't registered. The error is
            // reported instead of crashing the service.
            try {
                serviceHolder.heldObj?.unregisterReceiver(receiver)
            } catch (e: Exception) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e)
            }
            registered = false
        }
    }
    // </editor-fold>

    companion object {
        private const val FILE_DOWNLOAD_DIRECTORY_NAME = "Imgur"
        private const val INITIAL_BACKOFF_DELAY_MILLIS = 30_000L
        private const val NUM_BYTES_TO_READ_PER_PASS = 2048L
        /**
         * The queue lives in the companion object, so it outlives any single job and is shared by
         * every service instance.
         */
        private val downloadQueue = ArrayList<DownloadItem>()

        @JvmStatic
        fun addToDownloadQueue(urlString: String, filename: String) {
            if (!URLUtil.isValidUrl(urlString)) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(IllegalArgumentException("FileDownloadJobService: Attempted to download from invalid URL"))
                return
            }

            val downloadItem = DownloadItem(urlString, filename)

            // Data class equality means the same URL and filename pair is queued only once.
            if (!downloadQueue.contains(downloadItem)) {
                downloadQueue.add(downloadItem)
            }

            ImgurApplication.component().jobScheduler().let { jobScheduler ->
                if (jobScheduler.isJobAlreadyScheduled(JobTypes.DOWNLOAD_FILE)) {
                    return
                }

                val jobBuilder = jobScheduler.getJobBuilder(JobTypes.DOWNLOAD_FILE)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setBackoffCriteria(INITIAL_BACKOFF_DELAY_MILLIS, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                        .setMinimumLatency(1)
                        .setOverrideDeadline(1)

                jobScheduler.schedule(jobBuilder.build())
            }
        }
    }
}
