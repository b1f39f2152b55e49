/*
 * Handles three share-sheet actions by intent action: copying text, downloading a file and
 * favoriting into a folder. Each handler first records a share-selected analytics event from the
 * intent extras, then does its work and finishes. The download path may first ask for storage and
 * notification permissions, and it resumes through onRequestPermissionsResult. The extra keys
 * declared here are also read by ShareBroadcastReceiver, so both classes expect the same extras on
 * the intents they receive.
 */
package com.fenbelio.mobile.common.ui.share

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.isWritePermissionGranted
import com.fenbelio.mobile.common.ui.clipboard.ClipboardHelperService
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.engine.file.download.FileDownloadJobService
import com.fenbelio.mobile.favoritefolder.FavoriteFolderListActivity
import com.fenbelio.mobile.util.NotificationUtils
import timber.log.Timber

class ShareActionsActivity: ImgurBaseActivity() {
    companion object {
        /**
         * onCreate dispatches on these action strings. The EXTRA keys are shared with
         * ShareBroadcastReceiver, so renaming one changes what both classes read.
         */
        const val ACTION_DOWNLOAD_IMAGE = "com.fenbelio.mobile.common.ui.share.ACTION_DOWNLOAD_IMAGE"
        const val ACTION_COPY_TO_CLIPBOARD = "com.fenbelio.mobile.common.ui.share.ACTION_COPY_TO_CLIPBOARD"
        const val ACTION_FAVORITE_TO_FOLDER = "com.fenbelio.mobile.common.ui.share.ACTION_FAVORITE_TO_FOLDER"
        const val EXTRA_IMGUR_ID = "com.fenbelio.mobile.common.ui.share.EXTRA_IMGUR_ID"
        const val EXTRA_IS_NSFW = "com.fenbelio.mobile.common.ui.share.EXTRA_IS_NSFW"
        const val EXTRA_TAGS = "com.fenbelio.mobile.common.ui.share.EXTRA_TAGS"
        const val EXTRA_IS_POST = "com.fenbelio.mobile.common.ui.share.EXTRA_IS_POST"
        const val EXTRA_IS_VIDEO_ITEM = "com.fenbelio.mobile.common.ui.share.EXTRA_IS_VIDEO_ITEM"
        const val EXTRA_SHARE_CONTENT_TYPE = "com.fenbelio.mobile.common.ui.share.SHARE_CONTENT_TYPE"
        const val EXTRA_MEDIA_ID = "com.fenbelio.mobile.common.ui.share.EXTRA_MEDIA_ID"
        const val EXTRA_SHARE_SOURCE_TYPE = "com.fenbelio.mobile.common.ui.share.EXTRA_SHARE_SOURCE_TYPE"
        /**
         * One code covers the combined request from onDownloadImageIntent, which can ask for
         * POST_NOTIFICATIONS as well as storage.
         */
        private const val WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 99
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or unknown action finishes at once and tracks nothing.
        when (intent.action) {
            ACTION_COPY_TO_CLIPBOARD -> onCopyTextIntent()
            ACTION_DOWNLOAD_IMAGE -> onDownloadImageIntent()
            ACTION_FAVORITE_TO_FOLDER -> onFavoriteToFolderIntent()
            else -> finish()
        }
    }

    private fun onCopyTextIntent() {
        trackShareSelected(ShareAnalytics.ShareDestination.COPY_URL)
        ClipboardHelperService
            .sendCopyTextAndShowToastIntent(this, intent.getStringExtra(Intent.EXTRA_TEXT).orEmpty())
        finish()
    }

    private fun onDownloadImageIntent() {
        trackShareSelected(ShareAnalytics.ShareDestination.DOWNLOAD)
        // Notification permission is asked for only when NotificationUtils wants it and no
        // rationale is due. When a rationale is due, the download goes ahead without asking.
        val shouldRequestNotifPermission = NotificationUtils.shouldRequestPostNotifPermission() &&
                          !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)

        val hasWritePermission = isWritePermissionGranted()

        // With write permission granted and no notification request, the download is queued. With
        // write permission missing and a notification request pending, both permissions go into
        // one request.
        return if (hasWritePermission && !shouldRequestNotifPermission) {
            val urlToDownload = intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""
            // For a path such as "/a/b.jpg", lastPathSegment gives "b.jpg", which becomes the
            // queued file name.
            val parsedUril = Uri.parse(urlToDownload)
            // A URL with no path segment closes the activity without queueing or tracking a download.
            val fileName = parsedUril.lastPathSegment ?: return finish()
            // The video flag only picks the analytics download type. The queue call gets the same
            // URL and name either way.
            val isVideo = intent.getBooleanExtra(EXTRA_IS_VIDEO_ITEM, false)
            val fileType = if (isVideo) {
                ShareAnalytics.ShareDownloadType.VIDEO
            } else {
                ShareAnalytics.ShareDownloadType.IMAGE
            }
            FileDownloadJobService.addToDownloadQueue(urlToDownload, fileName)
            ShareAnalytics.trackImageDownloaded(fileType)
            finish()
        } else {
            val permissions = mutableListOf<String>()
            if (!hasWritePermission) permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (shouldRequestNotifPermission) permissions.add(Manifest.permission.POST_NOTIFICATIONS)
            // The list is never empty, since this branch runs only when at least one condition
            // holds. The activity stays open until onRequestPermissionsResult runs.
            ActivityCompat.requestPermissions(this,
                permissions.toTypedArray(),
                WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE)
        }
    }

    private fun onFavoriteToFolderIntent() {
        trackShareSelected(ShareAnalytics.ShareDestination.FAVOURITE)
        val imgurId = intent.getStringExtra(EXTRA_IMGUR_ID)
        // A missing EXTRA_IS_POST defaults to true. Tags stay null, not empty, when the extra is
        // absent.
        val isPost = intent.getBooleanExtra(EXTRA_IS_POST, true)
        val tags = if (intent.hasExtra(EXTRA_TAGS)) intent.getStringArrayListExtra(EXTRA_TAGS) else null
        FavoriteFolderListActivity.startForResult(this,
            imgurId,
            isPost,
            Location.DETAIL,
            PostAnalytics.PostInteractionTrigger.TAP,
            tags)
        // This activity finishes right after it launches the folder list.
        finish()
    }

    /**
     * Missing source or content type extras fall back to the UNKNOWN and TYPE_UNKNOWN ids before
     * they are mapped by getFromId. The extras read here match the ones ShareBroadcastReceiver
     * reads.
     */
    private fun trackShareSelected(shareDestination: ShareAnalytics.ShareDestination) {
        val shareSourceType = ShareAnalytics.ShareSourceType.getFromId(
            intent.getIntExtra(
                EXTRA_SHARE_SOURCE_TYPE,
                ShareAnalytics.ShareSourceType.UNKNOWN.id),
        )
        val shareContentType = ShareAnalytics.ShareContentType.getFromId(
            intent.getIntExtra(
                EXTRA_SHARE_CONTENT_TYPE,
                ShareAnalytics.ShareContentType.TYPE_UNKNOWN.id),
        )
        val imgurId = intent.getStringExtra(EXTRA_IMGUR_ID)
        val mediaId = intent.getStringExtra(EXTRA_MEDIA_ID)
        val tags = if (intent.hasExtra(EXTRA_TAGS)) intent.getStringArrayListExtra(EXTRA_TAGS) else null
        ShareAnalytics.trackShareSelected(
            shareSourceType,
            shareContentType,
            shareDestination.value,
            imgurId,
            mediaId,
            tags)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE -> {
                // Only write permission decides the outcome, and a denied notification request
                // does not stop the download. The retry checks both permissions again in
                // onDownloadImageIntent.
                if (isWritePermissionGranted()) {
                    onDownloadImageIntent()
                } else {
                    Toast.makeText(this, R.string.storage_permission_denied, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
            else -> {
                // Any other request code is logged and closes the activity.
                Timber.i("Unknown permission request code")
                finish()
            }
        }
    }
}
