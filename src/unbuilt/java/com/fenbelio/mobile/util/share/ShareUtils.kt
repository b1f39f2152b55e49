/*
 * Opens the Android share sheet for plain links, posts and direct image links, adding in-app
 * actions (copy, download, favorite to folder, chat) beside the system targets. Each public entry
 * point works out the text to send, builds an ordered list of LabeledIntents aimed at this app's
 * own activities, and passes both to startChooserIntent. startChooserIntent wraps a text/plain
 * ACTION_SEND in a chooser and starts it. Each intent carries the content type's ordinal under one
 * shared extra key. On API 22 and later the picked target is reported through a broadcast
 * PendingIntent; on older versions the share is tracked at once with an undefined destination.
 */
package com.fenbelio.mobile.util.share

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.analytics.ShareAnalytics
import com.fenbelio.mobile.messaging.UserSearchActivity

class ShareUtils private constructor() {
    companion object {

        private val CHOOSER_TITLE_RES_ID = R.string.share_to

        @JvmStatic
        fun shareDirectImageLink(
            context: Context,
            caption: String?,
            subtitle: String?,
            imageId: String,
            copyImageUrl: String,
            downloadImageUrl: String,
            isVideo: Boolean,
            isNsfw: Boolean,
            shareContentType: ShareAnalytics.ShareContentType
        ) {
            val shareUrl: String?
            shareUrl = if (!TextUtils.isEmpty(caption) && !TextUtils.isEmpty(subtitle)) {
                "$caption $subtitle"
            } else if (!TextUtils.isEmpty(subtitle)) {
                subtitle
            } else {
                copyImageUrl
            }
            // Only the sent text uses shareUrl; the in-app copy and chat actions are built from
            // copyImageUrl.
            startChooserIntent(
                context,
                shareUrl,
                getDirectImageLinkInitialIntents(
                    context,
                    imageId,
                    copyImageUrl,
                    downloadImageUrl,
                    isVideo,
                    isNsfw,
                    shareContentType
                ),
                shareContentType
            )
        }

        @JvmStatic
        fun shareLink(context: Context, shareText: String, shareContentType: ShareAnalytics.ShareContentType) {
            // The same shareText is the sent text and also the payload of the copy and chat
            // actions.
            startChooserIntent(
                context,
                shareText,
                getInitialLinkIntents(context, shareText, shareContentType),
                shareContentType
            )
        }

        @JvmStatic
        fun sharePostLink(
            context: Context,
            imgurId: String,
            shareText: String?,
            postUrl: String,
            shareContentType: ShareAnalytics.ShareContentType
        ) {
            // A null or empty shareText sends the bare URL; otherwise text and URL are joined by
            // one space, for example "Look" and "u" give "Look u".
            val fullShareText = if (TextUtils.isEmpty(shareText)) {
                postUrl
            } else {
                "$shareText $postUrl"
            }
            // Clipboard gets the joined text while chat gets only postUrl, because
            // getInitialIntents takes them as separate arguments; post=true marks the favorite
            // action as a post.
            startChooserIntent(
                context,
                fullShareText,
                getInitialIntents(context, fullShareText, postUrl, imgurId, true, shareContentType),
                shareContentType
            )
        }

        @JvmStatic
        private fun getDirectImageLinkInitialIntents(
            context: Context,
            imageId: String,
            imageUrl: String,
            imageDownloadUrl: String,
            isVideo: Boolean,
            isNsfw: Boolean,
            shareContentType: ShareAnalytics.ShareContentType
        ): ArrayList<Parcelable> {
            // post=false flags the favorite action as a single item, and imageUrl serves as both
            // clipboard and chat payload.
            val intents = getInitialIntents(context, imageUrl, imageUrl, imageId, false, shareContentType)
            // Used as the LabeledIntent source package, so the download label and icon are
            // resolved from this app's resources.
            val packageName = ImgurApplication.component().app().packageName
            val downloadIntent = Intent(context, ShareActionsActivity::class.java)
                .setAction("com.fenbelio.mobile.util.share.ACTION_DOWNLOAD_IMAGE")
                .putExtra(Intent.EXTRA_TEXT, imageDownloadUrl)
                .putExtra("com.fenbelio.mobile.util.share.EXTRA_IS_VIDEO_ITEM", isVideo)
                .putExtra("com.fenbelio.mobile.util.share.EXTRA_IS_NSFW", isNsfw)
                .putExtra("com.fenbelio.mobile.util.share.SHARE_CONTENT_TYPE", shareContentType.ordinal)
            val downloadLabelIntent =
                LabeledIntent(
                    downloadIntent,
                    packageName,
                    R.string.download,
                    R.drawable.ic_share_sheet_download
                )
            // getInitialIntents always puts copy-to-clipboard first. A logged-out list of size 1
            // gets download appended. A logged-in list of size 3 gets download inserted at index
            // 1, giving copy, download, favorite, chat.
            when (intents.size) {
                0, 1 -> intents.add(downloadLabelIntent)
                else -> intents.add(1, downloadLabelIntent)
            }
            return intents
        }

        private fun startChooserIntent(
            context: Context,
            url: String?,
            intents: ArrayList<Parcelable>,
            shareContentType: ShareAnalytics.ShareContentType
        ) {
            // This intent drives the system targets; the in-app entries are attached separately
            // through EXTRA_INITIAL_INTENTS.
            val sendIntent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)

            // The IntentSender reports the chosen share target back to ShareBroadcastReceiver
            var chooser: Intent
            // createChooser with an IntentSender exists only from API 22, so older devices cannot
            // learn which target was picked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                sendIntent.putExtra("com.fenbelio.mobile.util.share.SHARE_CONTENT_TYPE", shareContentType.ordinal)
                val broadcastIntent = Intent(context, ShareBroadcastReceiver::class.java)
                broadcastIntent.putExtra("com.fenbelio.mobile.util.share.SHARE_CONTENT_TYPE", shareContentType.ordinal)
                // With request code 0 and FLAG_UPDATE_CURRENT every share reuses one
                // PendingIntent, and its extras are replaced by the latest content type.
                val pendingIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                chooser = Intent.createChooser(sendIntent, context.getString(ShareUtils.CHOOSER_TITLE_RES_ID), pendingIntent.intentSender)
            } else {
                // Without a callback the share is logged here, before the user picks anything, so
                // it counts even if the sheet is dismissed.
                ShareAnalytics.trackShareSelected(shareContentType, ShareAnalytics.ShareDestination.UNDEFINED)
                chooser = Intent.createChooser(sendIntent, context.getString(ShareUtils.CHOOSER_TITLE_RES_ID))
            }
            // toTypedArray turns the list into the Parcelable array this extra expects; the list
            // order sets the order of the in-app entries.
            chooser = chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
            context.startActivity(chooser)
        }

        /**
         * Build the list of [LabeledIntent]s that will be added to the chooser intent's
         * `EXTRA_INITIAL_INTENTS` extra.
         */
        @JvmStatic
        private fun getInitialIntents(
            context: Context,
            shareUrl: String?,
            copyUrl: String,
            imgurId: String,
            post: Boolean,
            shareContentType: ShareAnalytics.ShareContentType
        ): ArrayList<Parcelable> {
            // The list is built in a fixed order of copy, favorite, chat, and callers depend on
            // copy being at index 0.
            val intents = ArrayList<Parcelable>()
            val packageName = ImgurApplication.component().app().packageName

            // Action: Copy to clipboard
            val copyToClipboardIntent = Intent(context, ShareActionsActivity::class.java)
                .setAction("com.fenbelio.mobile.util.share.ACTION_COPY_TO_CLIPBOARD")
                .putExtra(Intent.EXTRA_TEXT, shareUrl)
                .putExtra("com.fenbelio.mobile.util.share.SHARE_CONTENT_TYPE", shareContentType.ordinal)
            // Copy-to-clipboard is added for every user, so the list is never empty.
            intents.add(LabeledIntent(copyToClipboardIntent, packageName, R.string.copy_url, R.drawable.ic_share_sheet_copy))

            // All of the intents beyond this point are logged in, so return if not logged in.
            if (!ImgurApplication.component().imgurAuth().isLoggedIn) {
                return intents
            }

            // Action: Favorite to folder (non-logged in users don't have folders)
            val favToFolderIntent = Intent(context, ShareActionsActivity::class.java)
                .setAction("com.fenbelio.mobile.util.share.ACTION_FAVORITE_TO_FOLDER")
                .putExtra("com.fenbelio.mobile.util.share.EXTRA_IMGUR_ID", imgurId)
                .putExtra("com.fenbelio.mobile.util.share.EXTRA_IS_POST", post)
                .putExtra("com.fenbelio.mobile.util.share.SHARE_CONTENT_TYPE", shareContentType.ordinal)
            // Favorite carries the id and post flag, not any URL, so it does not depend on which
            // text is being shared.
            intents.add(LabeledIntent(favToFolderIntent, packageName, R.string.share_sheet_fav_to_folder_label, R.drawable.ic_share_sheet_fav_to_folder))

            // Action: Share to chat
            val shareToChatIntent = Intent(context, UserSearchActivity::class.java)
                .setAction(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, copyUrl)
                .putExtra("com.fenbelio.mobile.util.share.SHARE_CONTENT_TYPE", shareContentType.ordinal)
            // Chat uses copyUrl, not shareUrl, so for posts it receives only the URL without the
            // extra text.
            intents.add(LabeledIntent(shareToChatIntent, packageName, R.string.title_imgur_chat, R.drawable.ic_share_sheet_share_to_chat))
            return intents
        }

        /**
         * Create the list of [LabeledIntent]s that will be added to the share intent's
         * `EXTRA_INITIAL_INTENTS` extra.
         */
        @JvmStatic
        private fun getInitialLinkIntents(
            context: Context,
            shareText: String,
            shareContentType: ShareAnalytics.ShareContentType
        ): ArrayList<Parcelable> {
            // Like getInitialIntents but with no favorite action, so a logged-in user gets copy
            // then chat, and both carry the same shareText.
            val intents = ArrayList<Parcelable>()
            val packageName = ImgurApplication.component().app().packageName

            // Action: Copy to clipboard
            val copyToClipboardIntent = Intent(context, ShareActionsActivity::class.java)
                .setAction("com.fenbelio.mobile.util.share.ACTION_COPY_TO_CLIPBOARD")
                .putExtra(Intent.EXTRA_TEXT, shareText)
                .putExtra("com.fenbelio.mobile.util.share.SHARE_CONTENT_TYPE", shareContentType.ordinal)
            intents.add(LabeledIntent(copyToClipboardIntent, packageName, R.string.copy_url, R.drawable.ic_share_sheet_copy))

            // All of the intents beyond this point are logged in, so return if not logged in.
            if (!ImgurApplication.component().imgurAuth().isLoggedIn) {
                return intents
            }

            // Action: Share to chat
            val shareToChatIntent = Intent(context, UserSearchActivity::class.java)
                .setAction(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareText)
                .putExtra("com.fenbelio.mobile.util.share.SHARE_CONTENT_TYPE", shareContentType.ordinal)
            // Chat is added only past the login check, so logged-out users see the copy entry
            // alone.
            intents.add(LabeledIntent(shareToChatIntent, packageName, R.string.title_imgur_chat, R.drawable.ic_share_sheet_share_to_chat))
            return intents
        }
    }
}
