package com.fenbelio.mobile.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.larynx.CommentDefinition
import com.fenbelio.mobile.engine.analytics.NotificationAnalytics
import com.fenbelio.mobile.notifications.NotificationsHelper
import com.squareup.moshi.Moshi
import timber.log.Timber

class UrlRouterActivity : Activity() {

    /**
     * Returns null when the bundle is null, when "comment_definition" is absent (the !! throw is
     * caught) or when the JSON doesn't parse. Each failure is logged, never rethrown.
     */
    private fun getCommentDefinitionFromBundle(bundle: Bundle?): CommentDefinition? {
        var commentDefinition: CommentDefinition? = null
        try {
            bundle?.apply {
                val commentAdapter = Moshi.Builder()
                    .build()
                    .adapter<CommentDefinition>(CommentDefinition::class.java)
                val bundleSerializedCommentDefinition = getString("comment_definition")

                commentDefinition = commentAdapter.fromJson(bundleSerializedCommentDefinition!!)
            }
        } catch (e: Exception) {
            Timber.e(e, "Unsupported bundle")
        }

        Timber.d("Comment definition from bundle: $commentDefinition")
        return commentDefinition
    }

    /**
     * Returns a bundle of extras marking the launch as a deep link opened from a push
     * notification. If the app is already in the foreground, this returns an empty bundle.
     */
    private fun getDeepLinkExtrasForActivityLaunchIntent(): Bundle {
        val result = Bundle()

        // If the app is in the foreground, no extras are added.
        if (NotificationsHelper.isAppInForeground()) {
            return result
        }

        // This point is reached only when the app was not in the foreground, so both flags are set
        // only for background launches.
        result.putBoolean(getString(R.string.extra_started_deep_link_from_push_notification), true)
        result.putBoolean("com.fenbelio.mobile.POST_RECIRCULATION_ENABLED", true)
        return result
    }

    /**
     * Returns a deepLink for a parent comment if this is a deepLink for a child comment. This looks
     * for occurrences of the child comment id in the deepLink and exchanges it with the parent id.
     *
     * @param commentDefinition - comment definition read from the launch intent extras
     * @param deepLink - deep link of the launch intent
     */
    private fun getDeepLinkForParentComment(commentDefinition: CommentDefinition?, deepLink: Uri): Uri {
        commentDefinition?.run {
            // Only a positive parentId rewrites the link. Zero or a negative value keeps the
            // original deep link.
            if (commentDefinition.parentId > 0) {
                val childCommentId = commentDefinition.id.toString()
                val parentId = commentDefinition.parentId.toString()

                Timber.d("getDeepLinkForParent - Replacing commentId $childCommentId with parentId $parentId in deep link")
                // Only the last occurrence of the child id standing as a whole number is swapped.
                // For example, id 12 with parent 5 turns "/c/12" into "/c/5", and leaves "/128".
                val link = deepLink.toString()
                val reply = Regex("(?<!\\d)$childCommentId(?!\\d)").findAll(link).lastOrNull()
                val updatedDeepLink = Uri.parse(reply?.let { link.replaceRange(it.range, parentId) } ?: link)
                Timber.d("getDeepLinkForParent - original deep link: $deepLink")
                Timber.d("getDeepLinkForParent - updated deep link: $updatedDeepLink")

                return updatedDeepLink
            }
        }

        Timber.d("getDeepLinkForParent - No parent comment, using original deep link")
        return deepLink
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent = intent
        val data = intent.data
        Timber.d("UrlRouterActivity launched with intent: %s", intent.toString())
        if (data == null) {
            Timber.w("Trying to start UrlRouterActivity with null URI!")
            finish()
            return
        } else {
            Timber.i("Opening link %s", data.toString())
        }
        // Computed up front and empty when the app is in the foreground. It is used only on the
        // non-web branch.
        val activityLaunchEventExtras: Bundle = getDeepLinkExtrasForActivityLaunchIntent()
        // Forward web URIs (match type 17) to WebLinkOpener
        if (UrlRouter.getRawUrlMatchType(data) == 17) {
            val webLinkOpener = WebLinkOpener(this)
            webLinkOpener.onWebLinkRequested(WebLinkOpener.WebLinkRequestedEvent(data))
        } else {
            if (intent.getStringExtra("sendType")?.contentEquals("push") == true) {
                NotificationAnalytics.trackUserOpenedPushNotification(
                        intent.getStringExtra("type")
                )
            }

            // point the deep link at the parent comment when the comment definition has one
            val deepLinkWithParent = getDeepLinkForParentComment(getCommentDefinitionFromBundle(intent.extras), data)

            val launchIntent: Intent? = UrlRouter.getIntent(this, deepLinkWithParent)
            if (launchIntent != null) {
                // The incoming extras are copied first, so the launch-event extras added next
                // override any keys with the same name.
                launchIntent.putExtras(intent)
                launchIntent.putExtras(activityLaunchEventExtras)
                startActivity(launchIntent)
            }
        }
        // Runs on every path, even when no launch intent resolved, so this activity never stays on
        // screen.
        finish()
    }
}
