/*
 * Builds and launches the system share sheet for posts, plain links and single images, placing
 * this app's own targets ahead of other apps. Each public entry point works out the body text,
 * asks a private builder for a list of labeled in-app intents (copy, save image, favorite to
 * folder, chat), and passes both to startChooserIntent. That method puts the same analytics extras
 * (source type, content type, id, media id, tags) on the ACTION_SEND intent and on a broadcast for
 * ShareBroadcastReceiver. The chooser fires that broadcast once a target is picked. Favorite and
 * chat targets are added only while the user is logged in, checked on each call.
 * reportShareToImgurChat reads those extras back from an incoming intent and records a share to
 * IMGUR_CHAT.
 */
package com.fenbelio.mobile.common.ui.share

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity

/**
 * The private constructor leaves only the companion functions, marked JvmStatic so Java callers
 * can call ShareUtils.shareLink and the others directly.
 */
@StabilityInferred(parameters = 0)
class ShareUtils private constructor() {
    companion object {
        @JvmStatic
        fun shareLink(
            context: Context,
            shareText: String,
            imgurId: String?,
            shareSourceType: ShareAnalytics.ShareSourceType,
            shareContentType: ShareAnalytics.ShareContentType,
            tags: List<TagItem>?
        ) {
            val tagNames: List<String>? =
                tags?.map { tagItem: TagItem ->
                    tagItem.name
                } // Convert list of TagItems to list of strings of tag names e.g. "funny"
            // Plain link shares get only the copy target and, when logged in, the chat target.
            // Tags go only to the chooser and receiver intents, not to these targets.
            val initialIntentList: ArrayList<Parcelable> =
                getInitialLinkIntents(shareText, imgurId, shareSourceType, shareContentType)
            // The media id is null because a plain link share names no single image.
            startChooserIntent(
                context,
                shareText,
                initialIntentList,
                shareSourceType,
                shareContentType,
                imgurId,
                null,
                tagNames
            )
        }

        @JvmStatic
        fun shareDirectImageLink(
            context: Context,
            parentPostTitle: String?,
            parentPostUrl: String?,
            postId: String?,
            imageId: String,
            copyImageUrl: String,
            downloadImageUrl: String,
            isVideo: Boolean,
            isNsfw: Boolean,
            shareSourceType: ShareAnalytics.ShareSourceType,
            shareContentType: ShareAnalytics.ShareContentType,
            tags: List<TagItem>?
        ) {
            // Share sheet body text finalization
            var shareBodyText = parentPostUrl
            // Body text rules: a title plus a URL gives "title url", and a URL alone stays as it
            // is. With no post URL, the direct image URL is used and any title is dropped.
            // Example: title "Cat" and URL u give "Cat u".
            if (!TextUtils.isEmpty(parentPostTitle) && !TextUtils.isEmpty(parentPostUrl)) {
                shareBodyText = "$parentPostTitle $parentPostUrl"
            } else if (TextUtils.isEmpty(parentPostUrl)) {
                shareBodyText = copyImageUrl
            }
            val tagNames: List<String>? =
                tags?.map { tag ->
                    tag.name
                } // Convert list of TagItems to list of strings of tag names e.g. "funny"
            // Tags are passed on as TagItems, and the builder converts them itself for both the
            // shared targets and the save target.
            val initialIntentList: ArrayList<Parcelable> = getDirectImageLinkInitialIntents(
                context,
                postId,
                imageId,
                copyImageUrl,
                downloadImageUrl,
                isVideo,
                isNsfw,
                shareSourceType,
                shareContentType,
                tags
            )
            // The !! cannot fail. shareBodyText is either a non-empty parentPostUrl, a string
            // template, or the non-null copyImageUrl. postId, which may be null, is the main id,
            // and the image id goes in as the media id.
            startChooserIntent(
                context,
                shareBodyText!!,
                initialIntentList,
                shareSourceType,
                shareContentType,
                postId,
                imageId,
                tagNames
            )
        }

        @JvmStatic
        fun reportShareToImgurChat(referrer: Uri?, intent: Intent?) {
            // Returns without tracking when either the referrer or the intent is missing.
            if (referrer == null || intent == null) {
                return
            }

            val authority = referrer.authority
            // Only referrers whose authority starts with the app's package prefix count. For an
            // android-app referrer the authority is the package name, so shares arriving from
            // other apps are ignored.
            if (authority == null || !authority.startsWith("com.fenbelio.mobile")) {
                return
            }

            // Reads back the keys written by the chat targets and startChooserIntent. Missing ints
            // fall back to the UNKNOWN ids, and missing strings and tags come back null. That is
            // the case for chat targets from getInitialLinkIntents, which carry no media id or
            // tags.
            val shareSourceType: ShareAnalytics.ShareSourceType = ShareAnalytics.ShareSourceType.getFromId(
                intent.getIntExtra(
                    "com.fenbelio.mobile.common.ui.share.EXTRA_SHARE_SOURCE_TYPE",
                    ShareAnalytics.ShareSourceType.UNKNOWN.id
                )
            )
            val shareContentType: ShareAnalytics.ShareContentType = ShareAnalytics.ShareContentType.getFromId(
                intent.getIntExtra(
                    "com.fenbelio.mobile.common.ui.share.SHARE_CONTENT_TYPE",
                    ShareAnalytics.ShareContentType.TYPE_UNKNOWN.id
                )
            )
            val imgurId = intent.getStringExtra("com.fenbelio.mobile.common.ui.share.EXTRA_IMGUR_ID")
            val mediaId = intent.getStringExtra("com.fenbelio.mobile.common.ui.share.EXTRA_MEDIA_ID")
            val tags = intent.getStringArrayListExtra("com.fenbelio.mobile.common.ui.share.EXTRA_TAGS")
            // The destination is fixed to IMGUR_CHAT whatever the intent itself contains.
            ShareAnalytics.trackShareSelected(
                shareSourceType,
                shareContentType,
                ShareAnalytics.ShareDestination.IMGUR_CHAT.value,
                imgurId,
                mediaId,
                tags
            )
        }

        private fun startChooserIntent(
            context: Context,
            shareText: String,
            initialIntentList: ArrayList<Parcelable>,
            shareSourceType: ShareAnalytics.ShareSourceType,
            shareContentType: ShareAnalytics.ShareContentType,
            imgurId: String?,
            mediaId: String?,
            tags: List<String>?
        ) {
            // The ACTION_SEND intent offered to other apps carries the body text plus the same
            // analytics extras as the receiver intent below.
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = PLAIN_TEXT_MIME_TYPE
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            sendIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_SHARE_SOURCE_TYPE", shareSourceType.id)
            sendIntent.putExtra("com.fenbelio.mobile.common.ui.share.SHARE_CONTENT_TYPE", shareContentType.id)
            sendIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_IMGUR_ID", imgurId)
            sendIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_MEDIA_ID", mediaId)
            sendIntent.putStringArrayListExtra("com.fenbelio.mobile.common.ui.share.EXTRA_TAGS", tags as ArrayList<String?>?)

            // An explicit broadcast to ShareBroadcastReceiver. The chooser sends it after a target
            // is picked and fills in the chosen component, so these extras are what the receiver
            // sees alongside that choice.
            val receiverIntent = Intent(context, ShareBroadcastReceiver::class.java)
            receiverIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_SHARE_SOURCE_TYPE", shareSourceType.id)
            receiverIntent.putExtra("com.fenbelio.mobile.common.ui.share.SHARE_CONTENT_TYPE", shareContentType.id)
            receiverIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_IMGUR_ID", imgurId)
            receiverIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_MEDIA_ID", mediaId)
            receiverIntent.putStringArrayListExtra("com.fenbelio.mobile.common.ui.share.EXTRA_TAGS", tags as ArrayList<String?>?)

            // Create a pending intent with flag to allow senders to modify PendingIntent
            val pendingIntent: PendingIntent
            // From Android 12 (S) a PendingIntent must declare its mutability, and it has to be
            // mutable so the chooser can add the chosen component. Request code 0 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras with this
            // share's values.
            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    context,
                    0,
                    receiverIntent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                // Before S, PendingIntents are mutable by default, so only the update flag is
                // needed.
                PendingIntent.getBroadcast(
                    context,
                    0,
                    receiverIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            // Create a chooser intent
            val chooserIntent = Intent.createChooser(
                sendIntent,
                context.getString(CHOOSER_TITLE_RES_ID),
                pendingIntent.intentSender
            )
            // The chooser lists initial intents ahead of other apps' targets, in list order. The
            // order built by the getters is therefore the order the user sees.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntentList.toTypedArray())
            context.startActivity(chooserIntent)
        }

        @JvmStatic
        fun sharePostLink(
            context: Context,
            imgurId: String,
            postTitle: String?,
            postUrl: String,
            shareSourceType: ShareAnalytics.ShareSourceType,
            shareContentType: ShareAnalytics.ShareContentType,
            tags: List<String>?
        ) {
            // Example: title "Cat" and URL u give "Cat u". A null or empty title leaves just u.
            var shareBodyText = postUrl
            val hasTitle = !TextUtils.isEmpty(postTitle)
            if (hasTitle) {
                shareBodyText = "$postTitle $postUrl"
            }
            // isPost true makes the favorite action treat imgurId as a post. The caller's tag
            // strings are passed straight through.
            val initialIntent = getInitialIntents(
                shareBodyText,
                postUrl,
                imgurId,
                true,
                shareSourceType,
                shareContentType,
                tags
            )
            // The full body text goes to other apps and to the copy target, while the chat target
            // built above gets only postUrl.
            startChooserIntent(
                context,
                shareBodyText,
                initialIntent,
                shareSourceType,
                shareContentType,
                imgurId,
                null,
                tags
            )
        }

        /**
         * Always builds the copy target and, when logged in, adds the favorite and chat targets in
         * that order, so the list has 1 or 3 entries. mediaId defaults to null for whole posts.
         */
        private fun getInitialIntents(
            shareText: String,
            linkWebUrl: String,
            imgurId: String,
            isPost: Boolean,
            shareSourceType: ShareAnalytics.ShareSourceType,
            shareContentType: ShareAnalytics.ShareContentType,
            tags: List<String>?,
            mediaId: String? = null
        ): ArrayList<Parcelable> {
            val targetedShareIntents = ArrayList<Parcelable>()

            // Every target points at one of this app's own activities, so the package name comes
            // from the application instance.
            val packageName = ImgurApplication.component().app().packageName

            // Copy link
            val copyTargetIntent = Intent()
            val copyCN = ComponentName(packageName, ShareActionsActivity::class.java.name)
            copyTargetIntent.component = copyCN
            copyTargetIntent.action = "com.fenbelio.mobile.common.ui.share.ACTION_COPY_TO_CLIPBOARD"
            copyTargetIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            copyTargetIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_IMGUR_ID", imgurId)
            copyTargetIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_SHARE_SOURCE_TYPE", shareSourceType.id)
            copyTargetIntent.putExtra("com.fenbelio.mobile.common.ui.share.SHARE_CONTENT_TYPE", shareContentType.id)
            copyTargetIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_MEDIA_ID", mediaId)
            copyTargetIntent.putStringArrayListExtra("com.fenbelio.mobile.common.ui.share.EXTRA_TAGS", tags as ArrayList<String?>?)
            // LabeledIntent supplies the label and icon the chooser shows, resolved from this
            // package's resources.
            val labeledCopyIntent =
                LabeledIntent(copyTargetIntent, packageName, R.string.copy_link, R.drawable.ic_link)
            targetedShareIntents.add(labeledCopyIntent)


            // Favorite to folder
            if (ImgurApplication.component().imgurAuth().isLoggedIn) {
                val favTargetIntent = Intent()
                val favCN = ComponentName(packageName, ShareActionsActivity::class.java.name)
                favTargetIntent.component = favCN
                favTargetIntent.action = "com.fenbelio.mobile.common.ui.share.ACTION_FAVORITE_TO_FOLDER"
                favTargetIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_IMGUR_ID", imgurId)
                // EXTRA_IS_POST tells the favorite action whether imgurId refers to a post or to a
                // single image.
                favTargetIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_IS_POST", isPost)
                favTargetIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_SHARE_SOURCE_TYPE", shareSourceType.id)
                favTargetIntent.putExtra("com.fenbelio.mobile.common.ui.share.SHARE_CONTENT_TYPE", shareContentType.id)
                favTargetIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_MEDIA_ID", mediaId)
                favTargetIntent.putStringArrayListExtra("com.fenbelio.mobile.common.ui.share.EXTRA_TAGS", tags as ArrayList<String?>?)
                val labeledFavIntent = LabeledIntent(
                    favTargetIntent, packageName, R.string.save_to_favorites,
                    R.drawable.ic_favorite
                )
                targetedShareIntents.add(labeledFavIntent)

                // Imgur chat
                val imgurChatIntent = Intent()
                val chatCN = ComponentName(packageName, GridAndFeedNavActivity::class.java.name)
                imgurChatIntent.component = chatCN
                imgurChatIntent.action = Intent.ACTION_SEND
                imgurChatIntent.type = PLAIN_TEXT_MIME_TYPE
                // Chat gets linkWebUrl rather than shareText, so a post title is not included in
                // the chat text.
                imgurChatIntent.putExtra(Intent.EXTRA_TEXT, linkWebUrl)
                imgurChatIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_IMGUR_ID", imgurId)
                imgurChatIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_SHARE_SOURCE_TYPE", shareSourceType.id)
                imgurChatIntent.putExtra("com.fenbelio.mobile.common.ui.share.SHARE_CONTENT_TYPE", shareContentType.id)
                imgurChatIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_MEDIA_ID", mediaId)
                imgurChatIntent.putStringArrayListExtra("com.fenbelio.mobile.common.ui.share.EXTRA_TAGS", tags as ArrayList<String?>?)
                val labeledChatIntent = LabeledIntent(
                    imgurChatIntent, packageName, R.string.imgurchat_share,
                    R.drawable.ic_note_add
                )
                targetedShareIntents.add(labeledChatIntent)
            }

            return targetedShareIntents
        }

            /**
             * Link variant of getInitialIntents: copy always, chat only when logged in, and no
             * favorite target. Neither target carries a media id or tags.
             */
            private fun getInitialLinkIntents(
            shareText: String,
            imgurId: String?,
            shareSourceType: ShareAnalytics.ShareSourceType,
            shareContentType: ShareAnalytics.ShareContentType
        ): ArrayList<Parcelable> {
            val targetedShareIntents = ArrayList<Parcelable>()

            val packageName = ImgurApplication.component().app().packageName

            // Copy link
            val copyTargetIntent = Intent()
            val copyCN = ComponentName(packageName, ShareActionsActivity::class.java.name)
            copyTargetIntent.component = copyCN
            copyTargetIntent.action = "com.fenbelio.mobile.common.ui.share.ACTION_COPY_TO_CLIPBOARD"
            copyTargetIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            copyTargetIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_IMGUR_ID", imgurId)
            copyTargetIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_SHARE_SOURCE_TYPE", shareSourceType.id)
            copyTargetIntent.putExtra("com.fenbelio.mobile.common.ui.share.SHARE_CONTENT_TYPE", shareContentType.id)
            val labeledCopyIntent =
                LabeledIntent(copyTargetIntent, packageName, R.string.copy_link, R.drawable.ic_link)
            targetedShareIntents.add(labeledCopyIntent)

            // Imgur chat
            if (ImgurApplication.component().imgurAuth().isLoggedIn) {
                val imgurChatIntent = Intent()
                val chatCN = ComponentName(packageName, GridAndFeedNavActivity::class.java.name)
                imgurChatIntent.component = chatCN
                imgurChatIntent.action = Intent.ACTION_SEND
                imgurChatIntent.type = PLAIN_TEXT_MIME_TYPE
                imgurChatIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                imgurChatIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_IMGUR_ID", imgurId)
                imgurChatIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_SHARE_SOURCE_TYPE", shareSourceType.id)
                imgurChatIntent.putExtra("com.fenbelio.mobile.common.ui.share.SHARE_CONTENT_TYPE", shareContentType.id)
                val labeledChatIntent = LabeledIntent(
                    imgurChatIntent, packageName, R.string.imgurchat_share,
                    R.drawable.ic_note_add
                )
                targetedShareIntents.add(labeledChatIntent)
            }

            return targetedShareIntents
        }

        private fun getDirectImageLinkInitialIntents(
            context: Context, postId: String?, imageId: String,
            copyImageUrl: String,
            downloadUrl: String, isVideo: Boolean, isNsfw: Boolean,
            shareSourceType: ShareAnalytics.ShareSourceType,
            shareContentType: ShareAnalytics.ShareContentType, tags: List<TagItem>?
        ): ArrayList<Parcelable> {
            // Converted to an ArrayList because getInitialIntents casts its tags to that type.
            val tagNames: ArrayList<String>? =
                tags?.map { tag ->
                    tag.name
                }?.let { ArrayList(it) } // Convert list of TagItems to list of strings of tag names e.g. "funny"
            // Post actions target the parent post when it is known, otherwise the image itself.
            // The image id still travels as the media id.
            val imgurIdForPostActions: String = postId ?: imageId
            // Copy and chat both carry the direct image URL, and isPost false marks a favorite as
            // a single image.
            val targetedShareIntents = getInitialIntents(
                copyImageUrl,
                copyImageUrl,
                imgurIdForPostActions,
                false,
                shareSourceType, shareContentType,
                tagNames,
                imageId
            )

            val packageName = ImgurApplication.component().app().packageName

            // Download image
            val saveActionIntent = Intent(context, ShareActionsActivity::class.java)
            saveActionIntent.action = "com.fenbelio.mobile.common.ui.share.ACTION_DOWNLOAD_IMAGE"
            saveActionIntent.putExtra(Intent.EXTRA_TEXT, downloadUrl)
            saveActionIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_IS_VIDEO_ITEM", isVideo)
            saveActionIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_IS_NSFW", isNsfw)
            saveActionIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_IMGUR_ID", imgurIdForPostActions)
            saveActionIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_MEDIA_ID", imageId)
            // The tags extra is set only when tags exist; otherwise the key is absent.
            if (tags != null) {
                val tagNamesForIntent = tags.map { tag ->
                    tag.name
                } // Convert list of TagItems to list of strings of tag names e.g. "funny"
                saveActionIntent.putStringArrayListExtra("com.fenbelio.mobile.common.ui.share.EXTRA_TAGS", ArrayList(tagNamesForIntent))
            }
            saveActionIntent.putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_SHARE_SOURCE_TYPE", shareSourceType.id)
            saveActionIntent.putExtra("com.fenbelio.mobile.common.ui.share.SHARE_CONTENT_TYPE", shareContentType.id)
            val labeledSaveIntent =
                LabeledIntent(saveActionIntent, packageName, R.string.save_image, R.drawable.ic_download)
            // Keeps save in second place. A logged-out user gets [copy] from getInitialIntents,
            // which becomes [copy, save]. A logged-in user gets [copy, fav, chat], which becomes
            // [copy, save, fav, chat].
            if (targetedShareIntents.size == 0 || targetedShareIntents.size == 1) {
                targetedShareIntents.add(labeledSaveIntent)
            } else {
                targetedShareIntents.add(1, labeledSaveIntent)
            }

            return targetedShareIntents
        }

        /**
         * String resource for the chooser title, resolved on each call through the context passed
         * in.
         */
        private val CHOOSER_TITLE_RES_ID = R.string.title_share
    }
}
