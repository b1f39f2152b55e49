/*
 * Runs post uploads and edits as a started Android service. The companion helpers pack the
 * caller's data into an Intent with one action and start the service, and onStartCommand turns
 * each action into a job object. Each job object receives this service and the Intent and returns
 * a coroutine Job. Jobs sit in jobList in arrival order, and the head counts as the current one,
 * so completion, failure and cancel each drop the first entry. While work is listed, an ongoing
 * progress notification with a Cancel button sends CANCEL_ACTION back here; when the list empties,
 * that notification is removed and the service stops itself.
 */
package com.fenbelio.mobile.creation.postcreation

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.postcreation.jobs.CreateGalleryPostJob
import com.fenbelio.mobile.creation.postcreation.jobs.UnlistedAlbumUploadJob
import com.fenbelio.mobile.creation.postcreation.jobs.UnlistedMediaItemUploadJob
import com.fenbelio.mobile.creation.postcreation.jobs.UpdatePostJob
import com.fenbelio.mobile.engine.analytics.crashlytics.Crashlytics
import com.fenbelio.mobile.engine.string.StringResourceProvider
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import timber.log.Timber

class PostCreationServiceImpl : Service(), KoinComponent {
    /**
     * Pending and running Jobs in the order they were added. Index 0 is the only entry that the
     * cancel, completion and failure handlers ever remove.
     */
    private val jobList: ArrayList<Job> by lazy { arrayListOf() }
    /**
     * Handler on the main looper. onStartCommand posts job creation through it, so jobs are
     * appended to jobList from main-thread messages.
     */
    private val mainThread: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Resolved from Koin on first use, which happens when startForegrounding builds the
     * notification text.
     */
    private val stringProvider: StringResourceProvider by lazy { getKoin().get<StringResourceProvider>() }
    /**
     * True from startForegrounding until killService clears it. It stops a second foreground
     * notification from being built while one is already up.
     */
    private var isForegrounded = false


    /**
     * Returns null, so binding isn't supported. Work arrives only through startService intents,
     * such as those built in the companion.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun killService() {
        // Detaches and removes the foreground notification. STOP_FOREGROUND_REMOVE drops it
        // instead of leaving it behind as an ordinary notification.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE) // stop notification if it's running
        val manager = this.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (manager == null) return

        // Id 7 is the one startForegrounding passes to startForeground, so the same notification
        // is also cancelled explicitly.
        manager.cancel(7)
        // Ends the service, and then tells the view model it is no longer active.
        stopSelf()
        setForegrounded(false)
    }

    /**
     * Handles CANCEL_ACTION synchronously inside onStartCommand. Only the head Job is cancelled
     * and dropped, and later Jobs keep running. If the list was already empty, nothing is
     * cancelled but the service still shuts down. For example, a cancel sent to a freshly created
     * instance with no jobs ends it at once.
     */
    private fun onCancelCurrentJob() {
        Timber.tag(LOG_TAG).i("Current Post Creation job was cancelled")
        val job = jobList.firstOrNull()
        if (job != null) {
            job.cancel()
            jobList.remove(job)
        }

        if (jobList.isEmpty()) {
            Timber.tag(LOG_TAG).i("No remaining jobs. Shutting service down")
            killService()
        }
    }

    /**
     * Keeps the local flag and the view model's active state in step. Every change of foreground
     * state goes through here.
     */
    private fun setForegrounded(value: Boolean) {
        getKoin().get<PostCreationSystemViewModel>().setPostCreationServiceActive(value)
        isForegrounded = value
    }

    /**
     * Public, and jobs are handed this service instance, so a job can call it when it finishes. It
     * drops the head Job without cancelling it. With two Jobs listed, one call leaves one Job and
     * the service stays up; a second call empties the list and kills the service.
     */
    fun onJobCompleted() {
        Timber.tag(LOG_TAG).i("Current Post Creation job finished")
        val job = jobList.firstOrNull()
        if (job != null) {
            jobList.remove(job)
        }

        if (jobList.isEmpty()) {
            Timber.tag(LOG_TAG).i("No remaining jobs. Shutting service down")
            killService()
        }
    }

    /**
     * Logs the throwable and reports it to Crashlytics only when one is given; with the default
     * null it skips straight on. After that it behaves like a cancel: the head Job is cancelled
     * and removed, and an empty list shuts the service down.
     */
    fun onJobException(exception: Throwable? = null) {
        if (exception != null) {
            Timber.tag(LOG_TAG).e(exception, "Current Post Creation job encountered exception")

            getKoin().get<Crashlytics>().logException(exception)
        }

        val job = jobList.firstOrNull()
        if (job != null) {
            job.cancel()
            jobList.remove(job)
        }

        if (jobList.isEmpty()) {
            Timber.tag(LOG_TAG).i("No remaining jobs. Shutting service down")
            killService()
        }
    }

    /**
     * Runs once per startService intent. The clear-error flag is checked first and works alongside
     * any action. The action then picks which job to create, and an unknown or missing action adds
     * nothing.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val cancelErrorNotification =
                intent.getBooleanExtra(INTENT_CANCEL_ERROR_NOTIFICATION_BOOLEAN, false)
        if (cancelErrorNotification) {
            val manager = this.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // Notification id 3 is cancelled only when the intent carries the flag as true. If the
            // system returns no manager, the cancel is skipped.
            manager?.cancel(3)
        }

        when (intent.action) {
            PostCreationServiceIntentActions.UPLOAD_UNLISTED_MEDIA_ITEM_ACTION.actionString -> {
                // Construction and handleIntent run in a later main-looper message, not inside
                // this call. The Job they return goes to the tail of the list, behind any earlier
                // work.
                mainThread.post {
                    jobList.add(UnlistedMediaItemUploadJob(this@PostCreationServiceImpl).handleIntent(intent))
                }
            }
            PostCreationServiceIntentActions.UPLOAD_ALBUM_ACTION.actionString -> {
                mainThread.post {
                    jobList.add(UnlistedAlbumUploadJob(this@PostCreationServiceImpl).handleIntent(intent))
                }
            }
            PostCreationServiceIntentActions.GALLERY_POST_ACTION.actionString -> {
                mainThread.post {
                    jobList.add(CreateGalleryPostJob(this@PostCreationServiceImpl).handleIntent(intent))
                }
            }
            PostCreationServiceIntentActions.UPDATE_POST_ACTION.actionString -> {
                mainThread.post {
                    jobList.add(UpdatePostJob(this@PostCreationServiceImpl).handleIntent(intent))
                }
            }
            // Not posted, unlike the branches above, so the cancel acts on the list exactly as it
            // stands at this moment.
            PostCreationServiceIntentActions.CANCEL_ACTION.actionString -> {
                onCancelCurrentJob()
            }
        }

        // Foregrounds only while work is listed and no notification is up yet. startForegrounding
        // repeats the isForegrounded check itself, so extra calls add nothing.
        if (jobList.isNotEmpty() && !isForegrounded) {
            startForegrounding()
        }

        // START_NOT_STICKY: if the process is killed, the system neither recreates the service nor
        // redelivers intents, so listed work is not resumed.
        return START_NOT_STICKY
    }

    /**
     * Public, and does nothing while isForegrounded is true. It builds an ongoing notification
     * whose Cancel button routes CANCEL_ACTION back to onStartCommand, promotes the service to the
     * foreground, and marks it active.
     */
    fun startForegrounding() {
        if (isForegrounded) return

        Timber.tag(LOG_TAG).i("Post creation service is foregrounding")

        val pendingIntent = Intent(applicationContext, PostCreationServiceImpl::class.java)
            .apply {
                action = PostCreationServiceIntentActions.CANCEL_ACTION.actionString
            }.let {
                // From Android 12 (S), every PendingIntent must state its mutability, so
                // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT keeps a single PendingIntent
                // for request code 6 and refreshes its extras on each build.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getService(applicationContext, 6, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getService(applicationContext, 6, it, PendingIntent.FLAG_UPDATE_CURRENT)
                }
            }

        // Shows indeterminate progress (max 100, current 0, indeterminate true). It is ongoing, so
        // the user can't swipe it away while it is shown. The title and the body use the same
        // string resource.
        val notification: Notification =
            NotificationCompat.Builder(applicationContext, "imgur_upload")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(stringProvider.getString(R.string.notification_imgur_uploading_title))
                .setContentText(stringProvider.getString(R.string.notification_imgur_uploading_title))
                .setOngoing(true)
                .setChannelId("imgur_upload")
                .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                .setProgress(100, 0, true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .addAction(
                    R.drawable.ic_close,
                    stringProvider.getString(R.string.generic_cancel),
                    pendingIntent,
                )
                .build()
        // Id 7 must match the cancel in killService, or that cancel would target a different
        // notification.
        startForeground(7, notification)
        setForegrounded(true)
    }

    /**
     * Extra keys for the intents built below, plus helpers that build each intent and start the
     * service with it.
     */
    companion object {
        const val INTENT_TITLE_STRING = "com.fenbelio.mobile.postcreation.INTENT_TITLE_STRING"
        const val INTENT_URI_ARRAYLIST = "com.fenbelio.mobile.postcreation.INTENT_URI_ARRAYLIST"
        const val INTENT_FILE_TYPE_STRING_ARRAYLIST =
                "com.fenbelio.mobile.postcreation.INTENT_FILE_TYPE_STRING_ARRAYLIST"
        const val INTENT_FILE_SIZE_STRING_ARRAYLIST =
                "com.fenbelio.mobile.postcreation.INTENT_FILE_SIZE_STRING_ARRAYLIST"
        const val INTENT_DESCRIPTION_ARRAYLIST =
                "com.fenbelio.mobile.postcreation.INTENT_DESCRIPTION_ARRAYLIST"
        const val INTENT_TAGS_ARRAYLIST =
                "com.fenbelio.mobile.postcreation.INTENT_TAGS_ARRAYLIST"
        const val INTENT_MATURE_BOOLEAN = "com.fenbelio.mobile.postcreation.INTENT_MATURE_BOOLEAN"
        const val INTENT_MEDIA_URI = "com.fenbelio.mobile.postcreation.INTENT_MEDIA_URI"
        const val INTENT_DESCRIPTION_STRING =
                "com.fenbelio.mobile.postcreation.INTENT_DESCRIPTION_STRING"
        const val INTENT_IMGUR_IMAGE_ID_ARRAYLIST =
                "com.fenbelio.mobile.postcreation.INTENT_IMGUR_IMAGE_ID_ARRAYLIST"
        const val INTENT_IMGUR_ALBUM_ID_STRING: String =
                "com.fenbelio.mobile.postcreation.INTENT_IMGUR_ALBUM_ID_STRING"
        const val INTENT_POST_ID_STRING: String =
                "com.fenbelio.mobile.postcreation.INTENT_POST_ID_STRING"
        const val INTENT_POST_URL_STRING: String =
                "com.fenbelio.mobile.postcreation.INTENT_POST_URL_STRING"
        const val INTENT_MEDIA_IDS_WITH_DESCRIPTION_PAIR_LIST =
                "com.fenbelio.mobile.postcreation.INTENT_MEDIA_IDS_WITH_DESCRIPTION_PAIR_LIST"
        const val INTENT_MEDIA_IDS_TO_DELETE_LIST =
                "com.fenbelio.mobile.postcreation.INTENT_MEDIA_IDS_TO_DELETE_LIST"
        const val INTENT_ORDERED_MEDIA_IDS_OR_PATH_LIST =
                "com.fenbelio.mobile.postcreation.INTENT_ORDERED_MEDIA_IDS_OR_PATH_LIST"
        const val INTENT_UPDATE_TITLE_BOOLEAN =
                "com.fenbelio.mobile.postcreation.INTENT_UPDATE_TITLE_BOOLEAN"
        const val INTENT_IS_PUBLIC_BOOLEAN =
                "com.fenbelio.mobile.postcreation.INTENT_IS_PUBLIC_BOOLEAN"
        const val INTENT_VISIBILITY_TO_PUBLIC_BOOLEAN =
                "com.fenbelio.mobile.postcreation.INTENT_VISIBILITY_TO_PUBLIC_BOOLEAN"
        const val INTENT_VISIBILITY_TO_PRIVATE_BOOLEAN =
                "com.fenbelio.mobile.postcreation.INTENT_VISIBILITY_TO_PRIVATE_BOOLEAN"
        const val INTENT_CANCEL_ERROR_NOTIFICATION_BOOLEAN =
                "com.fenbelio.mobile.postcreation.INTENT_CANCEL_ERROR_NOTIFICATION_BOOLEAN"
        const val LOG_TAG = "PostCreation"

        /**
         * Queues one media item. The single type and size are wrapped in one-element lists so they
         * travel under the same keys as album uploads, while the Uri and description use
         * single-value keys.
         */
        fun addUnlistedMediaItemUpload(
                appContext: Context,
                mediaUri: Uri,
                fileType: String,
                fileSize: String,
                description: String,
        ) {
            val uploadIntent = Intent(
                    appContext,
                    PostCreationServiceImpl::class.java,
            )

            uploadIntent.action =
                    PostCreationServiceIntentActions.UPLOAD_UNLISTED_MEDIA_ITEM_ACTION.actionString

            uploadIntent.apply {
                putExtra(INTENT_MEDIA_URI, mediaUri)
                putStringArrayListExtra(
                        INTENT_FILE_TYPE_STRING_ARRAYLIST,
                        arrayListOf(fileType),
                )
                putStringArrayListExtra(
                        INTENT_FILE_SIZE_STRING_ARRAYLIST,
                        arrayListOf(fileSize),
                )
                putExtra(INTENT_DESCRIPTION_STRING, description)
            }

            // startService creates the service if it isn't running and delivers the intent to
            // onStartCommand.
            appContext.startService(uploadIntent)
        }

        /**
         * Queues an album upload. Only the media and description counts are compared: two Uris
         * with one description throws RuntimeException before anything is sent. The type and size
         * lists are not compared with either of them.
         */
        fun addUnlistedAlbumUpload(
                appContext: Context,
                title: String,
                mediaUriList: List<Uri>,
                fileTypeList: List<String>,
                fileSizeList: List<String>,
                descriptionList: List<String>,
        ) {
            if (mediaUriList.size != descriptionList.size)
                throw RuntimeException(
                        "Post Creation Service: Media list, and description list must be of the same size: media=${mediaUriList.size} description=${descriptionList.size}\n${mediaUriList}\n$descriptionList",
                )

            val uploadIntent = Intent(
                    appContext,
                    PostCreationServiceImpl::class.java,
            )

            uploadIntent.action =
                    PostCreationServiceIntentActions.UPLOAD_ALBUM_ACTION.actionString

            // Copied into ArrayList because the Intent list extras take ArrayList. Uri is
            // Parcelable, hence the parcelable variant for the media list.
            val mediaUriArrayList = ArrayList(mediaUriList)
            val fileTypeArrayList = ArrayList(fileTypeList)
            val fileSizeArrayList = ArrayList(fileSizeList)
            val descriptionArrayList = ArrayList(descriptionList)

            uploadIntent.apply {
                putParcelableArrayListExtra(INTENT_URI_ARRAYLIST, mediaUriArrayList)
                putStringArrayListExtra(
                        INTENT_FILE_TYPE_STRING_ARRAYLIST,
                        fileTypeArrayList,
                )
                putStringArrayListExtra(
                        INTENT_FILE_SIZE_STRING_ARRAYLIST,
                        fileSizeArrayList,
                )
                putStringArrayListExtra(
                        INTENT_DESCRIPTION_ARRAYLIST,
                        descriptionArrayList,
                )
                putExtra(INTENT_TITLE_STRING, title)
            }

            appContext.startService(uploadIntent)
        }

        /**
         * Works like the album upload, with tags and the mature flag added, and the same
         * media-versus-description size check.
         */
        fun addGalleryPostUpload(
                appContext: Context,
                title: String,
                mediaUriList: List<Uri>,
                fileTypeList: List<String>,
                fileSizeList: List<String>,
                descriptionList: List<String>,
                tagsList: List<String>,
                isPostMature: Boolean,
        ) {
            if (mediaUriList.size != descriptionList.size)
                throw RuntimeException(
                        "Post Creation Service: Media list, and description list must be of the same size: media=${mediaUriList.size} description=${descriptionList.size}\n${mediaUriList}\n$descriptionList",
                )

            val uploadIntent = Intent(
                    appContext,
                    PostCreationServiceImpl::class.java,
            )

            uploadIntent.action =
                    PostCreationServiceIntentActions.GALLERY_POST_ACTION.actionString

            val mediaUriArrayList = ArrayList(mediaUriList)
            val fileTypeArrayList = ArrayList(fileTypeList)
            val fileSizeArrayList = ArrayList(fileSizeList)
            val descriptionArrayList = ArrayList(descriptionList)
            val tagsArrayList = ArrayList(tagsList)

            uploadIntent.apply {
                putExtra(INTENT_TITLE_STRING, title)

                putParcelableArrayListExtra(INTENT_URI_ARRAYLIST, mediaUriArrayList)

                putStringArrayListExtra(
                        INTENT_FILE_TYPE_STRING_ARRAYLIST,
                        fileTypeArrayList,
                )

                putStringArrayListExtra(
                        INTENT_FILE_SIZE_STRING_ARRAYLIST,
                        fileSizeArrayList,
                )

                putStringArrayListExtra(
                        INTENT_DESCRIPTION_ARRAYLIST,
                        descriptionArrayList,
                )

                putStringArrayListExtra(
                        INTENT_TAGS_ARRAYLIST,
                        tagsArrayList,
                )

                putExtra(INTENT_MATURE_BOOLEAN, isPostMature)
            }

            appContext.startService(uploadIntent)
        }

        /**
         * Queues an edit of an existing post. Unlike the upload helpers, it compares no list sizes
         * here.
         */
        fun addPostUpdate(
                appContext: Context,
                postId: String,
                postUrl: String,
                title: String,
                isPostMature: Boolean,
                isPostPublic: Boolean,
                mediaUriList: List<Uri>,
                newDescriptionList: List<String>,
                mediaIdsWithDescription: HashMap<String, String>,
                mediaIdsToDelete: List<String>?,
                orderedMediaIdsOrPath: List<String>?,
                tagsList: List<String>?,
                shouldUpdateTitle: Boolean,
                shouldUpdateToPublic: Boolean,
                shouldUpdateToHidden: Boolean,
        ) {
            val uploadIntent = Intent(
                    appContext,
                    PostCreationServiceImpl::class.java,
            )

            uploadIntent.action =
                    PostCreationServiceIntentActions.UPDATE_POST_ACTION.actionString

            val mediaUriArrayList = ArrayList(mediaUriList)
            val descriptionArrayList = ArrayList(newDescriptionList)

            uploadIntent.apply {
                putExtra(INTENT_POST_ID_STRING, postId)
                putExtra(INTENT_POST_URL_STRING, postUrl)
                putExtra(INTENT_TITLE_STRING, title)

                putExtra(INTENT_MATURE_BOOLEAN, isPostMature)
                putExtra(INTENT_IS_PUBLIC_BOOLEAN, isPostPublic)

                putParcelableArrayListExtra(INTENT_URI_ARRAYLIST, mediaUriArrayList)

                putStringArrayListExtra(
                        INTENT_DESCRIPTION_ARRAYLIST,
                        descriptionArrayList,
                )

                // HashMap is Serializable, so this call resolves to putExtra(String,
                // Serializable).
                putExtra(
                        INTENT_MEDIA_IDS_WITH_DESCRIPTION_PAIR_LIST,
                        mediaIdsWithDescription,
                )

                // A null list is left out entirely rather than sent empty, so the intent then
                // lacks the key, which is distinguishable from an empty list.
                if (mediaIdsToDelete != null) {
                    putStringArrayListExtra(
                            INTENT_MEDIA_IDS_TO_DELETE_LIST,
                            ArrayList(mediaIdsToDelete),
                    )
                }

                if (orderedMediaIdsOrPath != null) {
                    putStringArrayListExtra(
                            INTENT_ORDERED_MEDIA_IDS_OR_PATH_LIST,
                            ArrayList(orderedMediaIdsOrPath),
                    )
                }

                if (tagsList != null) {
                    putStringArrayListExtra(
                            INTENT_TAGS_ARRAYLIST,
                            ArrayList(tagsList),
                    )
                }

                // These three flags are always written, false included, unlike the optional lists
                // above.
                putExtra(INTENT_UPDATE_TITLE_BOOLEAN, shouldUpdateTitle)
                putExtra(INTENT_VISIBILITY_TO_PUBLIC_BOOLEAN, shouldUpdateToPublic)
                putExtra(INTENT_VISIBILITY_TO_PRIVATE_BOOLEAN, shouldUpdateToHidden)
            }

            appContext.startService(uploadIntent)
        }

        /**
         * Cancels the current job the service is working on.
         */
        fun cancelCurrentJob(appContext: Context) {
            val uploadIntent = Intent(
                    appContext,
                    PostCreationServiceImpl::class.java,
            )

            uploadIntent.action =
                    PostCreationServiceIntentActions.CANCEL_ACTION.actionString

            // If no instance is running, this creates one with an empty list, so
            // onCancelCurrentJob shuts it down at once.
            appContext.startService(uploadIntent)
        }
    }
}
