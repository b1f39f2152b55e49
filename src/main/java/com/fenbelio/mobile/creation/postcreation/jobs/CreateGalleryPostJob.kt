/*
 * Runs a gallery post upload as a background job. It reads the title, media URIs, descriptions,
 * tags, the mature flag, and any image ids and album id from an earlier attempt out of an intent.
 * It then uploads the missing images, creates an album unless one is known, and shares that album
 * to the community. Progress goes through one MutableStateFlow registered with viewModel under the
 * first URI, moving from starting to uploading to succeeded or failed. Failures reach onJobError
 * through PostCreationJobExceptionHandler, which posts a notification whose try-again action
 * re-sends the intent with the ids gathered so far, so a retry skips finished steps.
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
import com.fenbelio.mobile.creation.postcreation.GalleryPostJobData
import com.fenbelio.mobile.creation.postcreation.GalleryPostStarting
import com.fenbelio.mobile.creation.postcreation.GalleryPostUploadFailed
import com.fenbelio.mobile.creation.postcreation.GalleryPostUploadSucceeded
import com.fenbelio.mobile.creation.postcreation.GalleryPostUploading
import com.fenbelio.mobile.creation.postcreation.PostCreationJobExceptionHandler
import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.PostCreationServiceIntentActions
import com.fenbelio.mobile.creation.postcreation.UnlistedAlbumUploadFailed
import com.fenbelio.mobile.creation.postcreation.UnlistedAlbumUploadJobData
import com.fenbelio.mobile.creation.postcreation.UnlistedImageUploadJobData
import com.fenbelio.mobile.creation.postcreation.data.models.GalleryPostUploadDataModel
import com.fenbelio.mobile.creation.postcreation.data.models.UnlistedAlbumUploadDataModel
import com.fenbelio.mobile.creation.postcreation.data.models.UnlistedMediaItemUploadDataModel
import com.fenbelio.mobile.creation.postcreation.tasks.CreateAlbumTask
import com.fenbelio.mobile.creation.postcreation.tasks.ShareAlbumToCommunityTask
import com.fenbelio.mobile.creation.postcreation.tasks.UploadUnlistedMediaItemTask
import com.fenbelio.mobile.engine.analytics.CreationAnalytics
import com.fenbelio.mobile.engine.analytics.dev.PostCreateAnalytics
import com.fenbelio.mobile.engine.string.StringResourceProvider
import com.fenbelio.mobile.util.UrlRouter

import java.util.ArrayList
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
 * Holds one upload's inputs and progress as fields, so onJobError and the cancellation handler can
 * see what handleIntent and the upload steps recorded.
 */
class CreateGalleryPostJob(service: PostCreationServiceImpl) : BaseJob(service), KoinComponent {

    private val stringProvider: StringResourceProvider = getKoin().get()

    /**
     * Stays null until the upload coroutine starts, so the error and cancellation paths publish no
     * state for a job that never got that far.
     */
    private var nullableJobData: GalleryPostJobData? = null
    private var title: String = ""
    private val uriList: ArrayList<Uri> = arrayListOf()
    private val descriptionList: ArrayList<String> = arrayListOf()
    private val tagsList: ArrayList<String> = arrayListOf()
    /**
     * Seeded from the intent and appended to as each image finishes, so it marks how far uploading
     * got when a retry intent is built.
     */
    private val imgurImageIdList: ArrayList<String> = arrayListOf()
    private var isPostMature: Boolean = false
    /**
     * Comes from the intent on a retry, or is set once createAlbum returns.
     */
    private var albumId: String? = null
    /**
     * Passed to the success and failure analytics events as the start time.
     */
    private var uploadStartedMillis: Long = 0L

    /**
     * Returns the SupervisorJob that owns the upload, so cancelling it cancels the upload
     * coroutine and triggers the cancellation handler below.
     */
    override fun handleIntent(intent: Intent): Job {
        Timber.tag("PostCreation").i("Starting Job: Create Gallery Post")

        service?.startForegrounding()

        uploadStartedMillis = System.currentTimeMillis()
        // Title, URIs, descriptions and tags are required extras; a missing one throws here,
        // before any coroutine or handler exists. Descriptions need at least as many entries as
        // URIs, because uploadImages reads descriptionList[i] for each URI index.
        title = intent.getStringExtra("com.fenbelio.mobile.postcreation.INTENT_TITLE_STRING")!!
        uriList.addAll(intent.getParcelableArrayListExtra<Uri>("com.fenbelio.mobile.postcreation.INTENT_URI_ARRAYLIST")!!)
        // File type and size lists default to empty and are only handed on for failure analytics.
        val fileTypeList: ArrayList<String> = intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_FILE_TYPE_STRING_ARRAYLIST") ?: arrayListOf()
        val fileSizeList: ArrayList<String> = intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_FILE_SIZE_STRING_ARRAYLIST") ?: arrayListOf()
        descriptionList.addAll(intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_DESCRIPTION_ARRAYLIST")!!)
        tagsList.addAll(intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_TAGS_ARRAYLIST")!!)
        isPostMature = intent.getBooleanExtra("com.fenbelio.mobile.postcreation.INTENT_MATURE_BOOLEAN", false)
        // An absent id list means no image was uploaded before, so every URI gets uploaded.
        imgurImageIdList.addAll(intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_IMGUR_IMAGE_ID_ARRAYLIST") ?: emptyList())
        albumId = intent.getStringExtra("com.fenbelio.mobile.postcreation.INTENT_IMGUR_ALBUM_ID_STRING")

        // Supervisor job, so a failing child does not cancel the scope's other children.
        val parentJob = SupervisorJob()
        // Work runs on Dispatchers.Default, with parentJob as the parent of every coroutine
        // launched in this scope.
        val scope = CoroutineScope(Dispatchers.Default + parentJob)

        // The handler receives the file type and size lists so it can pass them to onJobError.
        val handler = PostCreationJobExceptionHandler(::onJobError, fileTypeList, fileSizeList)

        val lifecycleOwner = ProcessLifecycleOwner.get()
        // The inner launch uses its own scope, so the upload is a child of parentJob rather than
        // of the lifecycle coroutine, and ending that lifecycle scope does not cancel it once
        // launched.
        lifecycleOwner.lifecycleScope.launch {
            scope.launch(handler) {
                // The first job data has no media ids and no album id yet, and its flow starts at
                // the starting state.
                val initialJobData = GalleryPostJobData(title, uriList, descriptionList, tagsList, mediaIdList = null, albumId = null, isPostMature, MutableStateFlow(
                    GalleryPostStarting(uriList)), parentJob)
                nullableJobData = initialJobData
                // Observers find progress through the first URI; an empty URI list throws here,
                // and the handler catches it.
                viewModel.setStateFlowForUri(uriList.first(), initialJobData.stateDataFlow)
                initialJobData.stateDataFlow.value = GalleryPostUploading(initialJobData.uriList)
                val imageIds = uploadImages(initialJobData)
                // Each stage builds a new GalleryPostJobData that shares the same flow and
                // parentJob, adding the image ids here and the album id below.
                val secondJobData = GalleryPostJobData(title, initialJobData.uriList, descriptionList, tagsList, imageIds, albumId = null, isPostMature, initialJobData.stateDataFlow, parentJob)
                // The created album id is also stored in the albumId field, so a retry intent built
                // in onJobError carries it.
                val albumId = albumId ?: createAlbum(secondJobData).id.also { this@CreateGalleryPostJob.albumId = it }
                // Carries the album id, from the intent or freshly created, into the share step.
                val thirdJobData = GalleryPostJobData(title, secondJobData.uriList, descriptionList, tagsList, imageIds, albumId, isPostMature, secondJobData.stateDataFlow, parentJob)
                val model = shareAlbumToGallery(thirdJobData)
                thirdJobData.stateDataFlow.value = GalleryPostUploadSucceeded(secondJobData.uriList, GalleryPostUploadDataModel(model.id, model.url))
                  .also {
                      // Record the new post id before the success state is published.
                      viewModel.onUploadWasSuccessful(it.completionData.id)
                  }

                // The notification, success analytics and onJobCompleted run on the main thread,
                // after the success state is published.
                mainThread.post {
                    showSuccessNotification(model.url)
                    PostCreateAnalytics().fireUploadSuccess(uploadStartedMillis)

                    Timber.tag("PostCreation").i("Job finishing: Create Gallery Post")
                    service?.onJobCompleted()
                }
            }
        }
        // A SupervisorJob does not complete when its children finish, so this handler runs when
        // parentJob is cancelled. Only a CancellationException marks the shared flow failed; a
        // null or other throwable does nothing.
        parentJob.invokeOnCompletion { throwable ->
            when (throwable) {
                is CancellationException -> {
                    Timber.tag("PostCreation").i("Job ending: CancellationException")
                    nullableJobData?.let {
                        it.stateDataFlow.value = GalleryPostUploadFailed(it.uriList)
                    }
                }
            }
        }
        return parentJob
    }

    /**
     * The album job data drops tags and the mature flag, and a missing task result throws, which
     * routes the failure to onJobError.
     */
    private suspend fun createAlbum(jobData: GalleryPostJobData): UnlistedAlbumUploadDataModel {
        val task = CreateAlbumTask(service!!)
        val jobData = UnlistedAlbumUploadJobData(jobData.title, jobData.uriList, jobData.descriptionList, jobData.mediaIdList, jobData.stateDataFlow, jobData.parentJob)
        task.execute(jobData)
        return task.getResult()!!
    }

    private suspend fun uploadImages(jobData: GalleryPostJobData): List<String> {
        // For example, with two ids from the intent and four URIs, only indices 2 and 3 are
        // uploaded, and the result lists all four ids in URI order.
        val ids = imgurImageIdList.toMutableList()
        val idsSize = ids.size
        // Only items past the already uploaded ones get uploaded.
        jobData.uriList.indices.forEach { i ->
            if (i >= idsSize) {
                val uri = jobData.uriList[i]
                val description = jobData.descriptionList[i]
                Timber.tag("PostCreation").i("Uploading image for album")
                val task = UploadUnlistedMediaItemTask(service!!)
                val jobData = UnlistedImageUploadJobData(uri, description, stateDataFlow = null, parentJob = null)
                task.execute(jobData)
                val result: UnlistedMediaItemUploadDataModel? = task.getResult()
                // A null result adds no id, so the returned list can hold fewer ids than there are
                // URIs.
                if (result != null) {
                    // The id goes into the field for a retry intent and into the local list for
                    // this run.
                    imgurImageIdList.add(result.id)
                    ids.add(result.id)
                }
            }
        }
        return ids
    }

    /**
     * A missing share result throws, and the handler passes it to onJobError.
     */
    private suspend fun shareAlbumToGallery(jobData: GalleryPostJobData): GalleryPostUploadDataModel {
        val task = ShareAlbumToCommunityTask(service!!)
        task.execute(jobData)
        return task.getResult()!!
    }

    /**
     * Called by PostCreationJobExceptionHandler. It marks the shared flow failed, fires failure
     * analytics, shows an error notification, logs file analytics, and tells the service on the
     * main thread.
     */
    fun onJobError(errorMessage: String, isRecoverableError: Boolean, fileTypeList: List<String>?, fileSizeList: List<String>?) {
        Timber.tag("PostCreation").i("Job Failed: Create Gallery Post failed")
        nullableJobData?.stateDataFlow?.value = UnlistedAlbumUploadFailed(nullableJobData?.uriList!!)
        PostCreateAnalytics().fireUploadFailure(uploadStartedMillis)

        // With no service, it returns before the notification, the file analytics and
        // onJobException.
        val applicationContext = service?.applicationContext ?: return
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later failure replace the extras of an
        // existing try-again intent instead of creating a second one.
        val pendingTryAgainServiceIntent = PendingIntent.getService(
            applicationContext,
            0,
            Intent(applicationContext, PostCreationServiceImpl::class.java).apply {
                action = PostCreationServiceIntentActions.GALLERY_POST_ACTION.actionString
                putExtra("com.fenbelio.mobile.postcreation.INTENT_TITLE_STRING", title)
                putParcelableArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_URI_ARRAYLIST", uriList)
                putStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_DESCRIPTION_ARRAYLIST", descriptionList)
                putStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_TAGS_ARRAYLIST", tagsList)
                putExtra("com.fenbelio.mobile.postcreation.INTENT_MATURE_BOOLEAN", isPostMature)
                // Already uploaded ids and the album id let the retried job skip those uploads and
                // the album creation.
                putStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_IMGUR_IMAGE_ID_ARRAYLIST", imgurImageIdList)
                albumId?.let { putExtra("com.fenbelio.mobile.postcreation.INTENT_IMGUR_ALBUM_ID_STRING", it) }
                // Tells the retried intent's handler that it comes from this error notification.
                putExtra("com.fenbelio.mobile.postcreation.INTENT_CANCEL_ERROR_NOTIFICATION_BOOLEAN", true)
            },
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val notification: Notification = NotificationCompat.Builder(getKoin().get<Context>(), "imgur_upload")
            .setSmallIcon(R.drawable.ic_icon_silhouette)
            .setColor(service!!.getColor(R.color.primary))
            .setTicker(errorMessage)
            .setContentTitle(stringProvider.getString(R.string.uh_oh))
            .setContentText(errorMessage)
            .setOngoing(false)
            .setCategory(Notification.CATEGORY_STATUS)
            .apply {
                // Only recoverable errors offer the try-again action; other errors show the
                // message alone.
                if (isRecoverableError) {
                    addAction(R.drawable.ic_fa_sync_icon_off, stringProvider.getString(R.string.try_again), pendingTryAgainServiceIntent)
                }
            }
            .build()
        (service?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.notify(3, notification)
        // Upload-failed analytics are logged only when both lists are present.
        if (fileTypeList != null && fileSizeList != null) {
            CreationAnalytics.logUploadFailedEvent(fileTypeList.joinToString(), fileSizeList.joinToString())
        }

        mainThread.post { service?.onJobException() }
    }

    /**
     * Builds the success notification; tapping it opens the post URL through UrlRouter, and a null
     * routed intent throws.
     */
    fun showSuccessNotification(urlString: String) {
        val stringProvider: StringResourceProvider = getKoin().get()

        val urlOpenIntent: Intent = UrlRouter.getIntent(service!!.applicationContext, Uri.parse(urlString))!!
        val pendingUrlOpenIntent = PendingIntent.getActivity(service!!, 3, urlOpenIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

        // Uses notification id 3, as the error notification does, so either one replaces the other
        // in the shade.
        val notification: Notification = NotificationCompat.Builder(getKoin().get<Context>(), "imgur_upload")
            .setSmallIcon(R.drawable.ic_icon_silhouette)
            .setColor(service!!.getColor(R.color.primary))
            .setTicker(stringProvider.getString(R.string.upload_notification_complete_title))
            .setContentTitle(stringProvider.getString(R.string.upload_notification_complete_title))
            .setContentText(stringProvider.getString(R.string.upload_notification_complete_message))
            .setContentIntent(pendingUrlOpenIntent)
            .setOngoing(false)
            .setCategory(Notification.CATEGORY_STATUS)
            .build()
        (service?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.notify(3, notification)
    }

}
