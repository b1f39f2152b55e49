package com.fenbelio.mobile.util.share

import android.Manifest.permission
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.analytics.Location
import com.fenbelio.mobile.analytics.PostAnalytics
import com.fenbelio.mobile.analytics.ShareAnalytics
import com.fenbelio.mobile.clipboard.ClipboardHelperService
import com.fenbelio.mobile.favoritefolder.FavoriteFolderListActivity
import com.fenbelio.mobile.util.filedownloader.FileDownloadJobService
import timber.log.Timber

/**
 * Trampoline activity with no UI that runs one custom share-sheet action chosen by intent.action
 * and then finishes. The only exception is while a storage permission request is pending.
 */
class ShareActionsActivity : ImgurBaseActivity() {

    companion object {
        /**
         * Matched in onRequestPermissionsResult to resume the download after the user answers.
         */
        private const val WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 99

        /**
         * Id of the image or post to favorite to a folder.
         */
        const val EXTRA_IMGUR_ID = "com.fenbelio.mobile.util.share.EXTRA_IMGUR_ID"

        /**
         * Whether the item favorited to a folder is a post or an image.
         * true = post, false = image
         */
        const val EXTRA_IS_POST = "com.fenbelio.mobile.util.share.EXTRA_IS_POST"

        /**
         * Specifies whether the content a user is sharing is of a video type
         * or not.
         */
        const val EXTRA_IS_VIDEO_ITEM = "com.fenbelio.mobile.util.share.EXTRA_IS_VIDEO_ITEM"

        /**
         * Specifies whether the content a user is sharing is nsfw or not.
         */
        const val EXTRA_IS_NSFW = "com.fenbelio.mobile.util.share.EXTRA_IS_NSFW"

        /**
         * Custom action name to trigger when a user chooses to copy the shared text to
         * the clipboard.
         */
        const val ACTION_COPY_TO_CLIPBOARD = "com.fenbelio.mobile.util.share.ACTION_COPY_TO_CLIPBOARD"

        /**
         * Custom action name to trigger when a user chooses to download the shared image.
         */
        const val ACTION_DOWNLOAD_IMAGE = "com.fenbelio.mobile.util.share.ACTION_DOWNLOAD_IMAGE"

        /**
         * Custom action name to trigger when a user chooses to add an image or post
         * to a folder which is handled in this activity.
         */
        const val ACTION_FAVORITE_TO_FOLDER = "com.fenbelio.mobile.util.share.ACTION_FAVORITE_TO_FOLDER"

        /**
         * Index of the shared content type, used for analytics.
         */
        const val EXTRA_SHARE_CONTENT_TYPE = "com.fenbelio.mobile.util.share.SHARE_CONTENT_TYPE"
    }

    private fun onCopyTextIntent() {
        trackShareSelected(ShareAnalytics.ShareDestination.COPY_URL)
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)
        // A missing EXTRA_TEXT copies an empty string rather than skipping the copy.
        ClipboardHelperService.sendCopyTextAndShowToastIntent(this, text ?: "")
        finish()
    }

    private fun onDownloadImageIntent() {
        trackShareSelected(ShareAnalytics.ShareDestination.DOWNLOAD)
        // Without the permission, the activity stays open and nothing is queued yet.
        // onRequestPermissionsResult calls this method again once the user grants access.
        if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Look at onRequestPermissionsResult
            ActivityCompat.requestPermissions(this, arrayOf(permission.WRITE_EXTERNAL_STORAGE), WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE)
        } else {
            val urlString = intent.getStringExtra(Intent.EXTRA_TEXT)
            val url = Uri.parse(urlString)
            val type = if (intent.getBooleanExtra(EXTRA_IS_VIDEO_ITEM, false)) {
                ShareAnalytics.ShareDownloadType.VIDEO
            } else {
                ShareAnalytics.ShareDownloadType.IMAGE
            }

            // The file name is the URL's last path segment, so a path ending in "/abc.jpg" saves
            // as "abc.jpg". The type computed above feeds only analytics, not the download.
            FileDownloadJobService.addToDownloadQueue(urlString, url.lastPathSegment)

            ShareAnalytics.trackImageDownloaded(type)

            finish()
        }
    }

    private fun onFavoriteToFolderIntent() {
        trackShareSelected(ShareAnalytics.ShareDestination.FAVOURITE)
        // EXTRA_IS_POST defaults to true, so a missing extra is treated as a post rather than an
        // image.
        FavoriteFolderListActivity.startForResult(
            this,
            intent.getStringExtra(EXTRA_IMGUR_ID),
            intent.getBooleanExtra(EXTRA_IS_POST, true),
            Location.DETAIL,
            PostAnalytics.PostInteractionTrigger.TAP
        )
        finish()
    }

    private fun trackShareSelected(destination: ShareAnalytics.ShareDestination) {
        // Selections are tracked only on LOLLIPOP_MR1 and above, the same gate
        // ShareBroadcastReceiver uses. On older releases nothing is recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The extra is an ordinal into ShareContentType and falls back to DEFAULT_CONTENT_TYPE
            // when absent. An index outside values() throws ArrayIndexOutOfBoundsException.
            val contentType = ShareAnalytics.ShareContentType
                .values()[intent.getIntExtra(EXTRA_SHARE_CONTENT_TYPE, ShareAnalytics.DEFAULT_CONTENT_TYPE)]
            ShareAnalytics.trackShareSelected(contentType, destination)
        }
    }

    // region Src Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null or unrecognised action closes the activity without tracking or doing anything.
        when (intent.action) {
            ACTION_COPY_TO_CLIPBOARD -> {
                onCopyTextIntent()
            }
            ACTION_DOWNLOAD_IMAGE -> {
                onDownloadImageIntent()
            }
            ACTION_FAVORITE_TO_FOLDER -> {
                onFavoriteToFolderIntent()
            }
            else -> {
                finish()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        when (requestCode) {
            WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE -> {
                // If request is accepted, continue downloading the image, otherwise let user
                // know all is lost
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onDownloadImageIntent()
                } else {
                    Toast.makeText(this@ShareActionsActivity, R.string.download_image_permission_denied, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
            else -> {
                // Any other request code is logged and the activity closes, so it never stays open
                // with nothing to do.
                Timber.e("Unknown permission request code")
                finish()
            }
        }
    }

    // endregion
}
