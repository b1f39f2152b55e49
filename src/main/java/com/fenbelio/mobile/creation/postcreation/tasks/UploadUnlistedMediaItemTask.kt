/*
 * Uploads a local media file and its description as one multipart request, reports progress while
 * the bytes are written, and stores the parsed response as the task result. execute wraps the file
 * in a CountingFileRequestBody whose listener passes the exact fraction to jobData.stateDataFlow
 * on every callback. A notification update is posted to mainThread only when progress enters a new
 * tenth. updateProgressNotif builds an ongoing progress notification with a cancel action that
 * sends an intent back to PostCreationServiceImpl. A non-successful status or an empty body makes
 * execute throw without setting result.
 */
package com.fenbelio.mobile.creation.postcreation.tasks

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.PostCreationServiceIntentActions
import com.fenbelio.mobile.creation.postcreation.UnlistedImageUploadJobData
import com.fenbelio.mobile.creation.postcreation.UnlistedMediaItemUploading
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import com.fenbelio.mobile.creation.postcreation.data.models.UnlistedMediaItemUploadDataModel
import com.fenbelio.mobile.creation.upload.tasks.CountingFileRequestBody
import com.fenbelio.mobile.engine.string.StringResourceProvider
import com.fenbelio.mobile.util.CrashlyticsUtils
import kotlin.math.roundToInt
import okhttp3.MultipartBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import retrofit2.HttpException
import java.io.File

class UploadUnlistedMediaItemTask constructor(
    service : PostCreationServiceImpl
) : BaseTask<UnlistedMediaItemUploadDataModel, UnlistedImageUploadJobData>(service), KoinComponent {

    /**
     * Stays null until an upload succeeds, and setResult replaces it directly.
     */
    private var result: UnlistedMediaItemUploadDataModel? = null

    override fun getResult(): UnlistedMediaItemUploadDataModel? = result

    override fun setResult(value: UnlistedMediaItemUploadDataModel?) {
        result = value
    }

    private val postCreationApi: PostCreationApi = get()
    private val stringProvider: StringResourceProvider by inject()

    override suspend fun execute(jobData: UnlistedImageUploadJobData) {
        // Removes every character outside the allowed class, so "my photo(1).jpg" becomes "my
        // photo1.jpg"; the !! throws if the uri has no last path segment.
        val fileName = jobData.uri.lastPathSegment!!.replace("[^A-Za-z0-9-_\\. ]".toRegex(), "")
        // The uri's path is read as a plain file path, and the !! throws if the uri has none.
        val file = File(jobData.uri.path!!)
        // Starting at 0 means no notification is posted until progress reaches the first tenth.
        var lastPercentilMarked = 0
        val progressListener = CountingFileRequestBody.ProgressListener { totalBytes, bytesWritten ->
            val progress = bytesWritten.toFloat() / totalBytes
            // Reduce spamming the UI with progress by only updating when a new tenth of progress has been reached.
            val percentile = (10 * progress).toInt()
            // With 2,500 of 10,000 bytes written, progress is 0.25 and the tenth is 2; if the mark
            // was 1, one notification is posted and the mark moves to 2, while a later 0.29 posts
            // nothing.
            if (percentile != lastPercentilMarked) {
                lastPercentilMarked = percentile
                mainThread.post {
                    updateProgressNotif(jobData.uri, progress)
                }
            }
            // Unlike the notification, the state flow gets every callback, and nothing happens
            // when stateDataFlow is null.
            jobData.stateDataFlow?.value = UnlistedMediaItemUploading(uri = jobData.uri, percentage = progress)
        }

        val requestBody = CountingFileRequestBody(
            file, "application/octet-stream", progressListener
        )
        val filePart = MultipartBody.Part.createFormData("media", fileName, requestBody)
        val descriptionPart = MultipartBody.Part.createFormData("description", jobData.description)

        // The parts go out under the form field names "media" and "description".
        val response = postCreationApi.uploadMediaItem(filePart, descriptionPart)
        if (response.isSuccessful) {
            response.body()?.let {
                result = UnlistedMediaItemUploadDataModel.fromApiModel(it)
            } ?: throw RuntimeException(response.raw().toString())
        } else {
            throw HttpException(response)
        }
    }

    private fun updateProgressNotif(mediaUri: Uri, percentageDone: Float) {
        val localContext = applicationContext
        // Without a context the error is logged and this notification update is skipped, but the
        // upload keeps running.
        if (localContext == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("Media Upload: Fail update notification - Null context at $percentageDone of $mediaUri")
            return
        }
        val cancelIntent = Intent(localContext, PostCreationServiceImpl::class.java).apply {
            action = PostCreationServiceIntentActions.CANCEL_ACTION.actionString
            putExtra("com.fenbelio.mobile.postcreation.INTENT_MEDIA_URI", mediaUri)
        }

        // Android 12 and later require PendingIntents to declare mutability. Request code 6 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras always carry the latest uri.
        val cancelPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getService(
                localContext, 6, cancelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getService(
                localContext, 6, cancelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // Returns without notifying if service is null or gives no NotificationManager.
        val notificationManager = service?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return

        // A fraction of 0.254 rounds to a progress value of 25 out of 100.
        val notification = NotificationCompat.Builder(localContext, "imgur_upload")
            .setSmallIcon(R.drawable.imgurflex)
            .setContentTitle(stringProvider.getString(R.string.uploading))
            .setContentText(stringProvider.getString(R.string.uploading))
            .setOngoing(true)
            .setChannelId("imgur_upload")
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setProgress(100, (100 * percentageDone).roundToInt(), false)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .addAction(R.drawable.ic_close, stringProvider.getString(R.string.cancel), cancelPendingIntent)
            .build()

        // Using a constant ID always overrides the previous progress notification.
        notificationManager.notify(7, notification)
    }

}
