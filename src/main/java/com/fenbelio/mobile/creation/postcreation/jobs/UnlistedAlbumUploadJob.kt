/*
 * Uploads an unlisted album in the background: it reads the title, image URIs, descriptions and
 * any image ids already uploaded from an intent, uploads each image not yet uploaded, and then
 * creates the album from the collected ids. handleIntent puts the service in the foreground,
 * launches the work on Dispatchers.IO under a SupervisorJob and returns that job to the caller.
 * Progress is published through one MutableStateFlow that is registered with the view model under
 * the first URI. It moves from starting to uploading and then to succeeded or failed. Uncaught
 * errors go through PostCreationJobExceptionHandler to onJobError, which builds a retry intent
 * from the shared title, URI, description and id lists.
 */
package com.fenbelio.mobile.creation.postcreation.jobs

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.postcreation.PostCreationJobExceptionHandler
import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.PostCreationServiceIntentActions
import com.fenbelio.mobile.creation.postcreation.UnlistedAlbumStarting
import com.fenbelio.mobile.creation.postcreation.UnlistedAlbumUploadFailed
import com.fenbelio.mobile.creation.postcreation.UnlistedAlbumUploadJobData
import com.fenbelio.mobile.creation.postcreation.UnlistedAlbumUploadSucceeded
import com.fenbelio.mobile.creation.postcreation.UnlistedAlbumUploading
import com.fenbelio.mobile.creation.postcreation.UnlistedImageUploadJobData
import com.fenbelio.mobile.creation.postcreation.data.models.UnlistedAlbumUploadDataModel
import com.fenbelio.mobile.creation.postcreation.tasks.CreateAlbumTask
import com.fenbelio.mobile.creation.postcreation.tasks.UploadUnlistedMediaItemTask
import com.fenbelio.mobile.engine.analytics.CreationAnalytics
import com.fenbelio.mobile.engine.analytics.dev.PostCreateAnalytics
import com.fenbelio.mobile.engine.string.StringResourceProvider
import com.fenbelio.mobile.util.UrlRouter

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * Each instance keeps one upload's state: handleIntent appends to the lists and never clears them,
 * so a second intent on the same instance would add its items after the first one's.
 */
class UnlistedAlbumUploadJob(service: PostCreationServiceImpl) :
    BaseJob(service),
    KoinComponent {
    private val stringProvider = getKoin().get<StringResourceProvider>()

    /**
     * Stays null until the coroutine builds its job data, so a failure or cancellation before that
     * point does not update any state flow.
     */
    var nullableJobData: UnlistedAlbumUploadJobData? = null
    private var title: String = ""
    private val uriList: ArrayList<Uri> = ArrayList()
    private val descriptionList: ArrayList<String> = ArrayList()
    /**
     * Ids of uploaded images, in URI order. It is seeded from the intent on a retry and appended
     * to by uploadImages, so onJobError can pass every id uploaded before the failure to the next
     * attempt.
     */
    private val imgurImageIdList: ArrayList<String> = ArrayList()

    /**
     * Returns at once with the SupervisorJob, while the upload runs asynchronously; cancelling the
     * returned job cancels the upload.
     */
    override fun handleIntent(intent: Intent): Job {
        Timber.tag(LOG_TAG).i("Starting Job: Upload Unlisted Album")

        service?.startForegrounding()
        val jobStartTimeMillis = System.currentTimeMillis()

        // The title, URI and description extras are required, so a missing one throws here before
        // any coroutine starts. The file type, file size and image id extras fall back to empty
        // lists.
        title = intent.getStringExtra("com.fenbelio.mobile.postcreation.INTENT_TITLE_STRING")!!
        uriList.addAll(intent.getParcelableArrayListExtra<Uri>("com.fenbelio.mobile.postcreation.INTENT_URI_ARRAYLIST")!!)
        val fileTypeStringArrayList: ArrayList<String> = intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_FILE_TYPE_STRING_ARRAYLIST") ?: ArrayList()
        val fileSizeStringArrayList: ArrayList<String> = intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_FILE_SIZE_STRING_ARRAYLIST") ?: ArrayList()
        descriptionList.addAll(intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_DESCRIPTION_ARRAYLIST")!!)
        imgurImageIdList.addAll(intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_IMGUR_IMAGE_ID_ARRAYLIST") ?: emptyList())

        // This job is the parent of the launched work and the object the caller holds; its
        // completion handler below reacts to cancellation.
        val job = SupervisorJob()
        val coroutineScope = CoroutineScope(Dispatchers.IO + job)
        // The handler takes uncaught exceptions from the launch below and passes them to
        // onJobError together with the file type and size lists used for analytics.
        val launchHandler = PostCreationJobExceptionHandler(::onJobError, fileTypeStringArrayList, fileSizeStringArrayList)

        // The outer launch on the process lifecycle scope only starts the inner one; the upload
        // itself runs on IO as a child of job, not of the lifecycle scope.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            coroutineScope.launch(launchHandler) {
                val jobData = UnlistedAlbumUploadJobData(
                    title,
                    uriList,
                    descriptionList,
                    null,
                    MutableStateFlow(UnlistedAlbumStarting(uriList)),
                    job
                )
                nullableJobData = jobData
                // Observers find the progress flow by the first URI; with an empty URI list,
                // first() throws and the error goes to launchHandler.
                viewModel.setStateFlowForUri(uriList.first(), jobData.stateDataFlow)

                jobData.stateDataFlow.value = UnlistedAlbumUploading(jobData.uriList)
                val imageIdList = uploadImages(jobData)
                // Rebuilt with the returned ids, but it reuses the same flow and job, so observers
                // see one continuous sequence of states.
                val finalizedJobData = UnlistedAlbumUploadJobData(
                    title,
                    jobData.uriList,
                    descriptionList,
                    imageIdList,
                    jobData.stateDataFlow,
                    job
                )
                val resultDataModel = createAlbum(finalizedJobData)

                val stateDataFlow = finalizedJobData.stateDataFlow
                val uploadSucceededState = UnlistedAlbumUploadSucceeded(finalizedJobData.uriList, resultDataModel)
                // The view model gets the album id before the flow switches to the succeeded
                // state.
                viewModel.onUploadWasSuccessful(uploadSucceededState.completionData.id)
                stateDataFlow.value = uploadSucceededState
                // The notification, success analytics and the service's completion callback run on
                // the main thread, after the state is already published.
                mainThread.post {
                    showSuccessNotification(resultDataModel.url)
                    val analytics: PostCreateAnalytics = PostCreateAnalytics()
                    analytics.fireUploadSuccess(jobStartTimeMillis)
                    Timber.tag(LOG_TAG).i("Job finishing: Upload Unlisted Album")
                    service?.onJobCompleted()
                }
            }
        }

        // Only a cancellation marks the flow as failed here; other failures reach onJobError
        // through the exception handler.
        job.invokeOnCompletion {
            if (it is CancellationException) {
                Timber.tag(LOG_TAG).i("Job ending: CancellationException")
                nullableJobData?.let { jobData ->
                    jobData.stateDataFlow.value = UnlistedAlbumUploadFailed(jobData.uriList)
                }
            }
        }
        return job
    }

    /**
     * Marks the upload as failed, then, if the service still has a context, shows an error
     * notification, logs failure analytics and notifies the service.
     */
    private fun onJobError(errorMessage: String, isRecoverableError: Boolean, fileTypeStringArrayList: List<String>?, fileSizeStringArrayList: List<String>?) {
        Timber.tag(LOG_TAG).i("Job Failed: Upload Unlisted Album failed")
        nullableJobData?.let { jobData ->
            jobData.stateDataFlow.value = UnlistedAlbumUploadFailed(jobData.uriList)
        }
        service?.applicationContext?.let {
            // Retrying re-sends the album with the image ids already uploaded
            val retryIntent = Intent(it, PostCreationServiceImpl::class.java)
            retryIntent.action = PostCreationServiceIntentActions.UPLOAD_ALBUM_ACTION.actionString
            retryIntent.putExtra("com.fenbelio.mobile.postcreation.INTENT_TITLE_STRING", title)
            retryIntent.putParcelableArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_URI_ARRAYLIST", uriList)
            retryIntent.putStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_DESCRIPTION_ARRAYLIST", descriptionList)
            retryIntent.putStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_IMGUR_IMAGE_ID_ARRAYLIST", imgurImageIdList)
            retryIntent.putExtra("com.fenbelio.mobile.postcreation.INTENT_CANCEL_ERROR_NOTIFICATION_BOOLEAN", true)
            // With request code 0 and FLAG_UPDATE_CURRENT, a later failure's retry intent replaces
            // the extras of the earlier pending intent instead of creating a second one.
            val retryPendingIntent = PendingIntent.getService(it, 0, retryIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

            val errorNotif = NotificationCompat.Builder(
                getKoin().get<Context>(),
                "imgur_upload"
            )
                .setSmallIcon(R.drawable.ic_stat_imgur_icon)
                .setColor(service!!.getColor(R.color.accent))
                .setTicker(errorMessage)
                .setContentTitle(stringProvider.getString(R.string.file_upload_failed_again_info))
                .setContentText(errorMessage)
                .setOngoing(false)
                .setCategory(NotificationCompat.CATEGORY_STATUS)

            // A retry action is added only for recoverable errors; otherwise the notification has
            // no action button.
            if (isRecoverableError) {
                errorNotif.addAction(R.drawable.ic_action_refresh_white_material, stringProvider.getString(R.string.cancel), retryPendingIntent)
            }
            val notification = errorNotif.build()
            val notificationManager = service?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // Uses notification id 3, the same id as the success notification, so whichever is
            // posted later replaces the earlier one.
            notificationManager?.notify(3, notification)

            // Logged only when both lists are present; joinToString joins with ", ", so
            // ["image/jpeg", "image/png"] becomes "image/jpeg, image/png".
            if (fileTypeStringArrayList != null && fileSizeStringArrayList != null) {
                CreationAnalytics.logUploadFailedEvent(
                    fileTypeStringArrayList.joinToString(),
                    fileSizeStringArrayList.joinToString()
                )
            }
            mainThread.post {
                service?.onJobException()
            }
        }
    }

    /**
     * Skips as many leading URIs as there are seeded ids. For example, with 5 URIs and 2 seeded
     * ids it uploads indices 2, 3 and 4 in order and returns the 2 ids followed by the new ones.
     */
    private suspend fun uploadImages(jobData: UnlistedAlbumUploadJobData): List<String> {
        // this allows for retries
        val alreadyUploadedImageIds = ArrayList(imgurImageIdList)
        val alreadyUploadedIdCount = alreadyUploadedImageIds.size

        // only upload the ones that haven't been uploaded yet
        val imageUris = jobData.uriList
        val imageUriLastIndex = imageUris.lastIndex
        // With no URIs, the seeded ids are returned unchanged and nothing is uploaded.
        if (imageUriLastIndex < 0) {
            return alreadyUploadedImageIds
        }

        for (i in 0..imageUriLastIndex) {
            if (i < alreadyUploadedIdCount) {
                continue
            }

            val imageUri = imageUris[i]
            // Descriptions are read by the same index as URIs, so descriptionList must be at least
            // as long as uriList.
            val imageDescription = jobData.descriptionList[i]

            Timber.tag(LOG_TAG).i("Uploading image for album")
            // Each image is uploaded by a new task, one after another in list order, and its
            // result is read only after execute returns.
            val uploadTask = UploadUnlistedMediaItemTask(service!!)
            val inputModel = UnlistedImageUploadJobData(imageUri, imageDescription, null, null)
            uploadTask.execute(inputModel)
            val uploadResult = uploadTask.getResult()

            // TODO what if an upload fails?
            uploadResult?.let {
                imgurImageIdList.add(it.id)
                alreadyUploadedImageIds.add(it.id)
            }
        }

        return alreadyUploadedImageIds
    }

    /**
     * A null task result fails the !! check, and that exception reaches onJobError through the
     * launch handler.
     */
    private suspend fun createAlbum(jobData: UnlistedAlbumUploadJobData): UnlistedAlbumUploadDataModel {
        val createAlbumTask = CreateAlbumTask(service!!)
        createAlbumTask.execute(jobData)
        return createAlbumTask.getResult()!!
    }

    /**
     * Tapping the notification opens the album URL through the intent that UrlRouter builds; the
     * pending intent uses request code 3 and FLAG_UPDATE_CURRENT.
     */
    private fun showSuccessNotification(urlString: String) {
        val stringResourceProvider = getKoin().get<StringResourceProvider>()
        val imgurMobileUrl = UrlRouter.getIntent(service!!.applicationContext, Uri.parse(urlString))
        val notifyPendingIntent = PendingIntent.getActivity(service!!, 3, imgurMobileUrl, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        val notification: Notification = NotificationCompat.Builder(
            getKoin().get<Context>(),
            "imgur_upload"
        )
            .setSmallIcon(R.drawable.ic_stat_imgur_icon)
            .setColor(service!!.getColor(R.color.accent))
            .setTicker(stringResourceProvider.getString(R.string.new_gallery_album_uploaded_notification))
            .setContentTitle(stringResourceProvider.getString(R.string.new_gallery_album_uploaded_notification))
            .setContentText(stringResourceProvider.getString(R.string.new_gallery_album_uploaded_info))
            .setContentIntent(notifyPendingIntent)
            .setOngoing(false)
            .setCategory(NotificationCompat.CATEGORY_STATUS)
            .build()

        val notificationManager = service
            ?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.notify(3, notification)
    }

    companion object {
        private const val LOG_TAG = "PostCreation"
    }
}
