/*
 * Runs trimming as a started Android service. A companion builder packs the media list, the audio
 * flag and a key/value argument map into an Intent. onStartCommand then launches an IO coroutine
 * that maps every entry to a file Uri, trimming videos through VideoTrimmer. It posts back to the
 * main thread to pass the Uris and the unpacked arguments to the matching PostCreationServiceImpl
 * call. A count of running commands keeps the service started until the last command finishes plus
 * a fixed delay, while the cancel action stops the service and so cancels the scope.
 */
package com.fenbelio.mobile.creation.videotrimmer

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Delay in milliseconds between a command's forwarding step and its decrement of runningCommands,
 * so the service stays started at least that long after the work ends.
 */
private const val EXTRA_APPEAR_ALIVE_TIME_MILLIS_LONG = 2500L

/**
 * The companion's start writes these extra keys and onStartCommand reads them back, so both sides
 * must keep using the same constants.
 */
private const val EXTRA_MEDIA_LIST = "com.fenbelio.mobile.videotrimmer.EXTRA_MEDIA_LIST"
private const val EXTRA_AUDIO_ENABLED = "com.fenbelio.mobile.videotrimmer.EXTRA_AUDIO_ENABLED"
private const val EXTRA_ARGUMENTS = "com.fenbelio.mobile.videotrimmer.EXTRA_ARGUMENTS"

/**
 * Trims the videos of a post (images pass through as they are), then hands the files to
 * PostCreationServiceImpl, which uploads them.
 */
class VideoTrimmerServiceImpl : Service() {

    /**
     * SupervisorJob stops one failed command coroutine from cancelling the others in this scope.
     * onDestroy cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val mainThread = Handler(Looper.getMainLooper())
    /**
     * Number of accepted commands whose delayed cleanup has not yet run. It is changed only in
     * onStartCommand and in main-looper callbacks, both on the main thread, so it has no locking.
     */
    private var runningCommands = 0

    /**
     * Started-only service; binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * After this cancel, trimVideo returns the original path for any video not yet begun, and the
     * isActive check below blocks forwarding.
     */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // A cancel intent only stops the service, which leads to onDestroy cancelling the scope.
        if (intent.action == VideoTrimmerServiceIntentActions.CANCEL_ACTION.actionString) {
            stopSelf()
            return START_NOT_STICKY
        }
        // An intent without a media list is dropped before the counter is incremented, so it
        // schedules no cleanup.
        val mediaList = intent.getParcelableArrayListExtra<VideoTrimmerMedia>(EXTRA_MEDIA_LIST) ?: return START_NOT_STICKY
        val isAudioEnabled = intent.getBooleanExtra(EXTRA_AUDIO_ENABLED, true)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val arguments = intent.getSerializableExtra(EXTRA_ARGUMENTS) as HashMap<String, Any?>
        // Each accepted command adds one here and removes one in the delayed callback below,
        // whether its trims succeeded or not.
        runningCommands++
        scope.launch {
            // A RuntimeException from any entry, such as a bad range or a failed trim, turns the
            // whole list into null, so none of this command is forwarded. The `this` given to
            // trimVideo is the launched coroutine, whose isActive becomes false once the scope is
            // cancelled.
            val uriList = try {
                mediaList.map { media ->
                    val path = when (media) {
                        is VideoTrimmerMedia.Video -> VideoTrimmer().trimVideo(media, isAudioEnabled, this)
                        is VideoTrimmerMedia.Image -> media.pathString
                    }
                    // A video yields its trimmed cache copy, or its original path after
                    // cancellation; an image keeps its own path.
                    Uri.fromFile(File(path))
                }
            } catch (e: RuntimeException) {
                Timber.tag(VideoTrimmer::class.java.simpleName).e(e)
                null
            }
            mainThread.post {
                // Forwarding is skipped after cancellation, even though the list is non-null in
                // that case because later videos fell back to untrimmed paths.
                if (uriList != null && scope.isActive) {
                    forward(intent.action, uriList, arguments)
                }
                // Only the last command to finish stops the service. Example: with two commands
                // running, the first brings the count from 2 to 1 and nothing happens; the second
                // brings it from 1 to 0 and calls stopSelf.
                mainThread.postDelayed({ if (--runningCommands == 0) stopSelf() }, EXTRA_APPEAR_ALIVE_TIME_MILLIS_LONG)
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Chooses the PostCreationServiceImpl call from the intent action and casts each value back
     * out of the map, so keys and types must match what the companion builder stored for that
     * action. An unknown action does nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun forward(action: String?, uriList: List<Uri>, a: HashMap<String, Any?>) {
        when (action) {
            VideoTrimmerServiceIntentActions.TRIM_AND_POST_TO_GALLERY_ACTION.actionString ->
                PostCreationServiceImpl.addGalleryPostUpload(
                    applicationContext, a["title"] as String, uriList, a["fileTypeList"] as List<String>,
                    a["fileSizeList"] as List<String>, a["descriptionList"] as List<String>,
                    a["tagsList"] as List<String>, a["isPostMature"] as Boolean
                )
            VideoTrimmerServiceIntentActions.TRIM_AND_UPLOAD_UNLISTED_ALBUM_ACTION.actionString ->
                PostCreationServiceImpl.addUnlistedAlbumUpload(
                    applicationContext, a["title"] as String, uriList, a["fileTypeList"] as List<String>,
                    a["fileSizeList"] as List<String>, a["descriptionList"] as List<String>
                )
            VideoTrimmerServiceIntentActions.UPDATE_POST_ACTION.actionString ->
                PostCreationServiceImpl.addPostUpdate(
                    applicationContext, a["postId"] as String, a["postUrl"] as String, a["title"] as String,
                    a["isPostMature"] as Boolean, a["isPostPublic"] as Boolean, uriList,
                    a["newDescriptionList"] as List<String>, a["mediaIdsWithDescription"] as HashMap<String, String>,
                    a["mediaIdsToDelete"] as List<String>?, a["orderedMediaIdsOrPath"] as List<String>?,
                    a["tagsList"] as List<String>?, a["shouldUpdateTitle"] as Boolean,
                    a["shouldUpdateToPublic"] as Boolean, a["shouldUpdateToHidden"] as Boolean
                )
        }
    }

    companion object {
        /**
         * Every public builder goes through here. Lists are copied into ArrayList so the media and
         * argument values fit into the Intent as parcelable and serializable extras.
         */
        private fun start(
            appContext: Context,
            action: VideoTrimmerServiceIntentActions,
            mediaList: List<VideoTrimmerMedia>,
            isAudioEnabled: Boolean,
            arguments: HashMap<String, Any?>
        ) {
            appContext.startService(Intent(appContext, VideoTrimmerServiceImpl::class.java).apply {
                this.action = action.actionString
                putParcelableArrayListExtra(EXTRA_MEDIA_LIST, ArrayList(mediaList))
                putExtra(EXTRA_AUDIO_ENABLED, isAudioEnabled)
                putExtra(EXTRA_ARGUMENTS, arguments)
            })
        }

        /**
         * Fills exactly the keys read by the gallery branch of forward.
         */
        fun trimVideosAndCreateGalleryPost(
            appContext: Context, title: String, mediaList: List<VideoTrimmerMedia>, fileTypeList: List<String>,
            fileSizeList: List<String>, descriptionList: List<String>, tagsList: List<String>,
            isPostMature: Boolean, isAudioEnabled: Boolean
        ) = start(
            appContext, VideoTrimmerServiceIntentActions.TRIM_AND_POST_TO_GALLERY_ACTION, mediaList, isAudioEnabled,
            hashMapOf(
                "title" to title, "fileTypeList" to ArrayList(fileTypeList), "fileSizeList" to ArrayList(fileSizeList),
                "descriptionList" to ArrayList(descriptionList), "tagsList" to ArrayList(tagsList),
                "isPostMature" to isPostMature
            )
        )

        /**
         * Same as the gallery builder without tags or the mature flag, matching the unlisted album
         * branch of forward.
         */
        fun trimVideosAndUploadUnlistedAlbum(
            appContext: Context, title: String, mediaList: List<VideoTrimmerMedia>, fileTypeList: List<String>,
            fileSizeList: List<String>, descriptionList: List<String>, isAudioEnabled: Boolean
        ) = start(
            appContext, VideoTrimmerServiceIntentActions.TRIM_AND_UPLOAD_UNLISTED_ALBUM_ACTION, mediaList, isAudioEnabled,
            hashMapOf(
                "title" to title, "fileTypeList" to ArrayList(fileTypeList), "fileSizeList" to ArrayList(fileSizeList),
                "descriptionList" to ArrayList(descriptionList)
            )
        )

        /**
         * Nullable lists stay null in the map and are read back with nullable casts.
         * mediaIdsWithDescription is already a HashMap and is stored as given.
         */
        fun updatePost(
            appContext: Context, postId: String, postUrl: String, title: String, isPostMature: Boolean,
            isPostPublic: Boolean, isAudioEnabled: Boolean, newMediaList: List<VideoTrimmerMedia>,
            newDescriptionList: List<String>, mediaIdsWithDescription: HashMap<String, String>,
            mediaIdsToDelete: List<String>?, orderedMediaIdsOrPath: List<String>?, tagsList: List<String>?,
            shouldUpdateTitle: Boolean, shouldUpdateToPublic: Boolean, shouldUpdateToHidden: Boolean
        ) = start(
            appContext, VideoTrimmerServiceIntentActions.UPDATE_POST_ACTION, newMediaList, isAudioEnabled,
            hashMapOf(
                "postId" to postId, "postUrl" to postUrl, "title" to title, "isPostMature" to isPostMature,
                "isPostPublic" to isPostPublic, "newDescriptionList" to ArrayList(newDescriptionList),
                "mediaIdsWithDescription" to mediaIdsWithDescription,
                "mediaIdsToDelete" to mediaIdsToDelete?.let { ArrayList(it) },
                "orderedMediaIdsOrPath" to orderedMediaIdsOrPath?.let { ArrayList(it) },
                "tagsList" to tagsList?.let { ArrayList(it) }, "shouldUpdateTitle" to shouldUpdateTitle,
                "shouldUpdateToPublic" to shouldUpdateToPublic, "shouldUpdateToHidden" to shouldUpdateToHidden
            )
        )
    }
}
