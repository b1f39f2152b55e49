/*
 * Applies an edit to an existing gallery post as a background job run by PostCreationServiceImpl.
 * handleIntent reads the edit from Intent extras, uploads any new local images, and then runs
 * remote tasks one after another on an IO scope rooted in a SupervisorJob, which it returns to the
 * caller. Progress is published through a MutableStateFlow registered with viewModel under the
 * post URL. uploadImages and the failure handler share imgurImageIdList and the input lists, so a
 * retry intent built after a failure carries the ids of images already uploaded and skips them.
 */
package com.fenbelio.mobile.creation.postcreation.jobs

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.creation.postcreation.PostCreationJobExceptionHandler
import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.PostCreationServiceIntentActions
import com.fenbelio.mobile.creation.postcreation.PostUpdateFailed
import com.fenbelio.mobile.creation.postcreation.PostUpdateJobData
import com.fenbelio.mobile.creation.postcreation.PostUpdateStarting
import com.fenbelio.mobile.creation.postcreation.PostUpdateSucceeded
import com.fenbelio.mobile.creation.postcreation.PostUpdateUploading
import com.fenbelio.mobile.creation.postcreation.UnlistedImageUploadJobData
import com.fenbelio.mobile.creation.postcreation.data.models.GalleryPostUploadDataModel
import com.fenbelio.mobile.creation.postcreation.tasks.AddMediaToPostTask
import com.fenbelio.mobile.creation.postcreation.tasks.DeleteMediaFromPostTask
import com.fenbelio.mobile.creation.postcreation.tasks.RemoveAlbumFromCommunityTask
import com.fenbelio.mobile.creation.postcreation.tasks.ReorderMediaInPostTask
import com.fenbelio.mobile.creation.postcreation.tasks.ShareAlbumToCommunityTask
import com.fenbelio.mobile.creation.postcreation.tasks.UpdateMediaDescriptionTask
import com.fenbelio.mobile.creation.postcreation.tasks.UpdatePostTitleTask
import com.fenbelio.mobile.creation.postcreation.tasks.UpdateTagsTask
import com.fenbelio.mobile.creation.postcreation.tasks.UploadUnlistedMediaItemTask
import com.fenbelio.mobile.engine.string.StringResourceProvider
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.UrlRouter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * The three lists are filled by handleIntent and read back by the failure handler, so the retry
 * intent holds the values as they were at the moment of failure.
 */
class UpdatePostJob(service: PostCreationServiceImpl) : BaseJob(service), KoinComponent {

    /**
     * A List of the input uris
     */
    val uriList = ArrayList<Uri>()

    /**
     * A List of the image descriptions aligned with the images in [uriList]
     */
    val descriptionList = ArrayList<String>()

    /**
     * A saved list of imgur ids after the initial creation upload attempt. Handles retry scenarios.
     */
    private val imgurImageIdList = ArrayList<String>()

    /**
     * Resolved from Koin when the job is constructed, and used for the error notification's title
     * and retry label.
     */
    private val stringProvider: StringResourceProvider = get()

    /**
     * Returns parentJob at once while the work runs asynchronously, so the caller can cancel the
     * whole update through the returned Job.
     */
    override fun handleIntent(intent: Intent): Job {
        Timber.tag("PostCreation").i("Starting Job: Update Gallery Post")

        // A missing URI extra counts as no new media, which lets an edit with no added images run.
        // newUriList is kept apart from uriList because it later decides whether the success
        // notification is shown.
        val newUriList =
            intent.getParcelableArrayListExtra<Uri>("com.fenbelio.mobile.postcreation.INTENT_URI_ARRAYLIST") ?: emptyList()
        uriList.addAll(newUriList)
        // Required, because the !! throws if the extra is absent. uploadImages reads it by the
        // same index as uriList, so it needs at least one entry per URI.
        descriptionList.addAll(intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_DESCRIPTION_ARRAYLIST")!!)

        // Present only on retry intents built by the failure handler below, and empty on a first
        // attempt.
        imgurImageIdList.addAll(intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_IMGUR_IMAGE_ID_ARRAYLIST") ?: emptyList())

        // A missing post id, URL or title throws here, before any coroutine starts, so neither the
        // failure handler nor the state flow is involved.
        val postId = intent.getStringExtra("com.fenbelio.mobile.postcreation.INTENT_POST_ID_STRING")!!
        val postUrl = intent.getStringExtra("com.fenbelio.mobile.postcreation.INTENT_POST_URL_STRING")!!
        val title = intent.getStringExtra("com.fenbelio.mobile.postcreation.INTENT_TITLE_STRING")!!
        val isPostMature = intent.getBooleanExtra("com.fenbelio.mobile.postcreation.INTENT_MATURE_BOOLEAN", false)
        val isPostPublic = intent.getBooleanExtra("com.fenbelio.mobile.postcreation.INTENT_IS_PUBLIC_BOOLEAN", false)

        // The cast is unchecked and maps existing media ids to their new descriptions. It is not
        // null-safe, so a missing extra throws here.
        val mediaIdsWithDescriptionPairList =
            intent.getSerializableExtra("com.fenbelio.mobile.postcreation.INTENT_MEDIA_IDS_WITH_DESCRIPTION_PAIR_LIST") as HashMap<String, String>
        val mediaIdsToDeleteList = intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_MEDIA_IDS_TO_DELETE_LIST")
        val orderedMediaIdsOrPathList = intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_ORDERED_MEDIA_IDS_OR_PATH_LIST")
        val tagList = intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_TAGS_ARRAYLIST")
        val shouldUpdateTitle = intent.getBooleanExtra("com.fenbelio.mobile.postcreation.INTENT_UPDATE_TITLE_BOOLEAN", false)
        val shouldUpdateToPublic = intent.getBooleanExtra("com.fenbelio.mobile.postcreation.INTENT_VISIBILITY_TO_PUBLIC_BOOLEAN", false)
        val shouldUpdateToHidden = intent.getBooleanExtra("com.fenbelio.mobile.postcreation.INTENT_VISIBILITY_TO_PRIVATE_BOOLEAN", false)

        // The scope's job is a SupervisorJob, so a failing child coroutine does not cancel
        // parentJob itself. The same job is stored in the job data.
        val parentJob = SupervisorJob()
        val coroutineScope = CoroutineScope(Dispatchers.IO + parentJob)

        // Stays null until the coroutine builds the first job data. The failure handler and the
        // completion callback may run before that, which is why both use safe calls.
        var jobData: PostUpdateJobData? = null

        // Reached for exceptions thrown inside the root coroutine, including the
        // NullPointerException raised when a task wrapper's result is null. It broadcasts a
        // failure, marks the flow as failed, and posts a notification whose action re-sends the
        // full edit.
        val exceptionHandler = PostCreationJobExceptionHandler({ errorMessage, serviceShouldBeRestarted, _, _ ->
            Timber.tag("PostCreation").i("Job Failed: Upload Unlisted Album failed")
            notifyUpdateIsCompleted(postId, isSuccess = false)

            // Uses uriList as it stands when the failure happens.
            jobData?.stateDataFlow?.value = PostUpdateFailed(postId = postId, uriList = uriList)

            service?.applicationContext?.let { applicationContext ->
                val retryIntent = Intent(applicationContext, PostCreationServiceImpl::class.java).apply {

                    action = PostCreationServiceIntentActions.UPDATE_POST_ACTION.actionString
                    putExtra("com.fenbelio.mobile.postcreation.INTENT_POST_ID_STRING", postId)
                    putExtra("com.fenbelio.mobile.postcreation.INTENT_POST_URL_STRING", postUrl)
                    putExtra("com.fenbelio.mobile.postcreation.INTENT_TITLE_STRING", title)
                    putExtra("com.fenbelio.mobile.postcreation.INTENT_MATURE_BOOLEAN", isPostMature)
                    putExtra("com.fenbelio.mobile.postcreation.INTENT_IS_PUBLIC_BOOLEAN", isPostPublic)
                    putExtra("com.fenbelio.mobile.postcreation.INTENT_MEDIA_IDS_WITH_DESCRIPTION_PAIR_LIST", mediaIdsWithDescriptionPairList)
                    putStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_MEDIA_IDS_TO_DELETE_LIST", mediaIdsToDeleteList)
                    putStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_ORDERED_MEDIA_IDS_OR_PATH_LIST", orderedMediaIdsOrPathList)
                    putStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_TAGS_ARRAYLIST", tagList)
                    putExtra("com.fenbelio.mobile.postcreation.INTENT_UPDATE_TITLE_BOOLEAN", shouldUpdateTitle)
                    putExtra("com.fenbelio.mobile.postcreation.INTENT_VISIBILITY_TO_PUBLIC_BOOLEAN", shouldUpdateToPublic)
                    putExtra("com.fenbelio.mobile.postcreation.INTENT_VISIBILITY_TO_PRIVATE_BOOLEAN", shouldUpdateToHidden)
                    putParcelableArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_URI_ARRAYLIST", uriList)
                    putStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_DESCRIPTION_ARRAYLIST", descriptionList)
                    // Holds every id uploaded before the failure. For example, with three URIs and
                    // a failure on the third upload, it holds two ids, so the retry uploads only
                    // index 2.
                    putStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_IMGUR_IMAGE_ID_ARRAYLIST", imgurImageIdList)

                    putExtra("com.fenbelio.mobile.postcreation.INTENT_CANCEL_ERROR_NOTIFICATION_BOOLEAN", true)
                }
                showErrorNotification(errorMessage, serviceShouldBeRestarted, retryIntent)
            }
        })

        // The inner launch runs in coroutineScope, so the work is a child of parentJob rather than
        // of the process lifecycle scope. exceptionHandler is attached to this root coroutine.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            coroutineScope.launch(exceptionHandler) {
                // The first snapshot has no new media ids yet, because uploads have not run. Its
                // state flow starts as PostUpdateStarting.
                val tempJobData = PostUpdateJobData(
                    postId = postId,
                    title = title,
                    isMatureContent = isPostMature,
                    uriList = uriList,
                    descriptionList = descriptionList,
                    newMediaImgurIDList = emptyList(),
                    updateMediaDescriptionPair = mediaIdsWithDescriptionPairList,
                    deleteMediaIdList = mediaIdsToDeleteList,
                    orderedMediaIDList = orderedMediaIdsOrPathList,
                    tagList = tagList,
                    stateDataFlow = MutableStateFlow(PostUpdateStarting(postId)),
                    job = parentJob,
                )

                jobData = tempJobData
                // Observers looking up this post URL receive the flow before it moves to
                // uploading.
                viewModel.setStateFlowForUri(Uri.parse(postUrl), tempJobData.stateDataFlow)
                tempJobData.stateDataFlow.value = PostUpdateUploading(postId)

                // The keys are local URI paths and the values are the uploaded ids, including any
                // ids restored from a previous attempt.
                val newMediaUriToImgurIdUriPairs = uploadImages(tempJobData)

                // The ordered list mixes existing media ids with local paths, and each path that
                // was uploaded is swapped for its new id. For example, ["a1", "/x/p.jpg"] with the
                // map {"/x/p.jpg" -> "n9"} becomes ["a1", "n9"]. Entries with no match are kept
                // unchanged.
                val updatedMediaOrderedImgurIdList = ArrayList<String>()
                orderedMediaIdsOrPathList?.forEach { id ->
                    newMediaUriToImgurIdUriPairs[id]?.let {
                        updatedMediaOrderedImgurIdList.add(it)
                    } ?: updatedMediaOrderedImgurIdList.add(id)
                }

                // Reuses the same state flow instance, so the observer registered above keeps
                // receiving updates.
                val updatedJobData = PostUpdateJobData(
                    postId = postId,
                    title = title,
                    isMatureContent = isPostMature,
                    uriList = uriList,
                    descriptionList = descriptionList,
                    newMediaImgurIDList = ArrayList(newMediaUriToImgurIdUriPairs.values),
                    updateMediaDescriptionPair = mediaIdsWithDescriptionPairList,
                    deleteMediaIdList = mediaIdsToDeleteList,
                    orderedMediaIDList = updatedMediaOrderedImgurIdList,
                    tagList = tagList,
                    stateDataFlow = tempJobData.stateDataFlow,
                    job = parentJob,
                )

                // The steps run strictly in sequence, each suspending until its task finishes. The
                // Boolean results are discarded, so a false result does not stop later steps; only
                // a thrown exception ends the run.
                if (newMediaUriToImgurIdUriPairs.isNotEmpty()) {
                    addMediaToPost(updatedJobData)
                }
                // Runs on every update, even when the description map is empty.
                updateMediaDescription(updatedJobData)

                if (!orderedMediaIdsOrPathList.isNullOrEmpty()) {
                    reorderMedia(updatedJobData)
                }

                if (!mediaIdsToDeleteList.isNullOrEmpty()) {
                    deleteMedia(updatedJobData)
                }

                // The visibility branches exclude one another, and a switch to public takes
                // priority. The title is changed only for a post that is hidden and not changing
                // visibility. Tags are changed only for a post that is already public and not
                // changing visibility.
                if (shouldUpdateToPublic) {
                    shareToCommunity(updatedJobData)
                } else if (shouldUpdateToHidden) {
                    makePostPrivate(updatedJobData)
                } else if (!isPostPublic) {
                    // If the post is hidden and is not in the process of publishing, we can update the title
                    if (shouldUpdateTitle) {
                        updateTitle(updatedJobData)
                    }
                } else {
                    // If the post is public, update its tags when there are any
                    if (!tagList.isNullOrEmpty()) {
                        updateTags(updatedJobData)
                    }
                }

                // Reached only if every step above returned without throwing.
                updatedJobData.stateDataFlow.value = PostUpdateSucceeded(
                    postId,
                    GalleryPostUploadDataModel(postId, postUrl)
                )

                // The success notification appears only when this intent carried new image URIs,
                // which includes a retry whose images were all uploaded on an earlier attempt.
                // onJobCompleted is called on the main thread after the broadcast.
                mainThread.post {
                    notifyUpdateIsCompleted(postId, isSuccess = true)
                    if (newUriList.isNotEmpty()) {
                        showSuccessNotification(postUrl)
                    }
                    Timber.tag("PostCreation").i("Job finishing: Update Gallery Post")
                    service?.onJobCompleted()
                }
            }
        }

        // Runs when parentJob finishes, but only cancellation is handled here; a normal finish or
        // any other throwable does nothing. The imported java.util.concurrent type is the class
        // that coroutine cancellation uses on the JVM.
        parentJob.invokeOnCompletion { throwable ->
            when (throwable) {
                is CancellationException -> {
                    notifyUpdateIsCompleted(postId, isSuccess = false)
                    Timber.tag("PostCreation").i("Job ending: CancellationException")
                    jobData?.let { data ->
                        data.stateDataFlow.value = PostUpdateFailed(postId = postId, uriList = data.uriList)
                    }
                }
            }
        }

        return parentJob
    }

    /**
     * Restricted to this app's package through setPackage, and sent for success, failure and
     * cancellation alike. If service is null, nothing is sent.
     */
    internal fun notifyUpdateIsCompleted(postId: String, isSuccess: Boolean) {
        val updateIntent = Intent()
        updateIntent.setPackage(service?.packageName)
        updateIntent.action = "com.fenbelio.mobile.POST_UPDATE_RECEIVER"
        updateIntent.putExtra("com.fenbelio.mobile.SUCCESS", isSuccess)
        updateIntent.putExtra("com.fenbelio.mobile.POST_ID", postId)
        service?.sendBroadcast(updateIntent)
    }

    /**
     * The whole body is skipped when service or its application context is null, and that includes
     * the onJobException callback.
     */
    private fun showErrorNotification(errorMessage: String, isRecoverableError: Boolean, retryIntent: Intent) {
        service?.applicationContext?.let { context ->
            val contentIntent = PendingIntent.getService(
                context,
                0,
                retryIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Request code 0 with FLAG_UPDATE_CURRENT means a later retry intent replaces the
            // extras of an earlier pending retry. The retry action is added only for errors the
            // handler flags as recoverable.
            val notificationBuilder = NotificationCompat.Builder(get<Context>(), "imgur_upload")
                .setSmallIcon(R.drawable.stat_notify)
                .setColor(service!!.getColor(R.color.imgurGreen))
                .setTicker(errorMessage)
                .setContentTitle(stringProvider.getString(R.string.creation_title_creation_status))
                .setContentText(errorMessage)
                .setOngoing(false)
                .setCategory(NotificationCompat.CATEGORY_STATUS)

            if (isRecoverableError) {
                notificationBuilder.addAction(
                    R.drawable.notif_reupload,
                    stringProvider.getString(R.string.creation_cta_option_retry),
                    contentIntent
                )
            }

            val notification = notificationBuilder.build()

            (service?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.notify(3, notification)

            // Notification id 3 is shared with the success notification, so each replaces the
            // other. The service is told about the exception on the main thread.
            mainThread.post {
                service?.onJobException()
            }
        }
    }

    /**
     * Tapping the notification opens the post URL through the activity intent chosen by UrlRouter.
     * It uses notification id 3, the same id as the error notification.
     */
    internal fun showSuccessNotification(urlString: String) {
        val provider: StringResourceProvider = get()
        val context = service!!.applicationContext
        val uri = Uri.parse(urlString)
        val intent = UrlRouter.getIntent(context, uri)
        val contentIntent = PendingIntent.getActivity(
            service!!,
            3,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(get<Context>(), "imgur_upload")
            .setSmallIcon(R.drawable.stat_notify)
            .setColor(service!!.getColor(R.color.imgurGreen))
            .setTicker(provider.getString(R.string.creation_creation_finished_success_title))
            .setContentTitle(provider.getString(R.string.creation_creation_finished_success_title))
            .setContentText(provider.getString(R.string.creation_creation_finished_success_message_single))
            .setContentIntent(contentIntent)
            .setOngoing(false)
            .setCategory(NotificationCompat.CATEGORY_STATUS)

        val notification = notificationBuilder.build()

        (service?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.notify(
            3,
            notification
        )
    }

    /**
     * @return true if the shared post came back with a non-empty url
     */
    internal suspend fun shareToCommunity(jobData: PostUpdateJobData): Boolean {
        // Each wrapper below creates a fresh task, suspends in execute, and then reads the result.
        // This one reports success only when the shared post has a non-empty url, and a null
        // result counts as false instead of throwing.
        val shareAlbumToCommunityTask = ShareAlbumToCommunityTask(service!!)
        shareAlbumToCommunityTask.execute(jobData)
        val result = shareAlbumToCommunityTask.getResult()
        return result?.url.orEmpty().isNotEmpty()
    }

    /**
     * @return the result of the task
     */
    internal suspend fun makePostPrivate(jobData: PostUpdateJobData): Boolean {
        val removeAlbumFromCommunityTask = RemoveAlbumFromCommunityTask(service!!)
        removeAlbumFromCommunityTask.execute(jobData)
        // The !! turns a null result into a NullPointerException, which reaches the job's
        // exception handler and fails the whole update. The same holds for the wrappers below.
        return removeAlbumFromCommunityTask.getResult()!!
    }

    /**
     * @return the result of the task
     */
    internal suspend fun updateTitle(jobData: PostUpdateJobData): Boolean {
        val updatePostTitleTask = UpdatePostTitleTask(service!!)
        updatePostTitleTask.execute(jobData)
        return updatePostTitleTask.getResult()!!
    }

    /**
     * @return the result of the task
     */
    internal suspend fun reorderMedia(jobData: PostUpdateJobData): Boolean {
        val reorderMediaInPostTask = ReorderMediaInPostTask(service!!)
        reorderMediaInPostTask.execute(jobData)
        return reorderMediaInPostTask.getResult()!!
    }

    /**
     * @return the result of the task
     */
    internal suspend fun updateTags(jobData: PostUpdateJobData): Boolean {
        val updateTagsTask = UpdateTagsTask(service!!)
        updateTagsTask.execute(jobData)
        return updateTagsTask.getResult()!!
    }

    /**
     * @return the result of the task
     */
    internal suspend fun updateMediaDescription(jobData: PostUpdateJobData): Boolean {
        val updateMediaDescriptionTask = UpdateMediaDescriptionTask(service!!)
        updateMediaDescriptionTask.execute(jobData)
        return updateMediaDescriptionTask.getResult()!!
    }

    /**
     * @return the result of the task
     */
    internal suspend fun deleteMedia(jobData: PostUpdateJobData): Boolean {
        val deleteMediaFromPostTask = DeleteMediaFromPostTask(service!!)
        deleteMediaFromPostTask.execute(jobData)
        return deleteMediaFromPostTask.getResult()!!
    }

    /**
     * @return the result of the task
     */
    internal suspend fun addMediaToPost(jobData: PostUpdateJobData): Boolean {
        val addMediaToPostTask = AddMediaToPostTask(service!!)
        addMediaToPostTask.execute(jobData)
        return addMediaToPostTask.getResult()!!
    }

    /**
     * Builds a map from local URI path to uploaded id in two passes: it first restores ids from a
     * previous attempt by position, then uploads only the URIs past that count. For example, with
     * URIs [u0, u1, u2] and restored ids [i0], it maps u0 to i0 and then uploads u1 and u2.
     */
    internal suspend fun uploadImages(jobData: PostUpdateJobData): Map<String, String> {
        val uriToImgurIdUriPairList = HashMap<String, String>()

        // Restore the path to id mapping of images already uploaded by a previous attempt
        imgurImageIdList.toList().forEachIndexed { index, imgurId ->
            val uri = jobData.uriList.getSafely(index)
            // A restored id with no URI at the same index is logged instead of being mapped, and
            // it still counts toward the skip threshold used below.
            if (uri != null) {
                uriToImgurIdUriPairList[uri.path!!] = imgurId
            } else {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("Retry upload fails to restore recently uploaded images uri.size=${jobData.uriList.size} ids.size=${imgurImageIdList.size}")
            }
        }

        for ((index, uri) in jobData.uriList.withIndex()) {
            // Indexes below the size of imgurImageIdList are treated as already uploaded. Because
            // the list grows inside this loop, the check compares against its current size.
            if (index >= imgurImageIdList.size) {
                // The description is matched to the image by index, so a descriptionList shorter
                // than uriList throws here.
                val description = jobData.descriptionList[index]
                Timber.tag("PostCreation").i("Uploading image for post ${jobData.postId}")
                val uploadUnlistedMediaItemTask = UploadUnlistedMediaItemTask(service!!)
                uploadUnlistedMediaItemTask.execute(UnlistedImageUploadJobData(uri, description, null, null))
                // A null result leaves the image out of the map, so its path stays unchanged in
                // the ordered list built by handleIntent.
                uploadUnlistedMediaItemTask.getResult()?.let { result ->
                    imgurImageIdList.add(result.id)
                    uriToImgurIdUriPairList[uri.path!!] = result.id
                }
            }
        }

        // The map's values become newMediaImgurIDList, and its keys are used to swap local paths
        // for ids in the ordered media list.
        return uriToImgurIdUriPairList
    }
}
