/*
 * Reacts to Braze push events. On receipt, it ignores uninstall-tracking pushes and turns
 * server-flagged Emerald campaign pushes into a broadcast limited to this package. On open, it
 * resolves the deep link through UrlRouter and starts the resulting activity. For replies, the
 * link is first rewritten to the parent comment id taken from the comment_definition JSON in the
 * Braze extras. The launch flags depend on whether the push is a Larynx notification and on which
 * activity the link resolves to.
 */
package com.fenbelio.mobile.notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.braze.events.IEventSubscriber
import com.fenbelio.mobile.common.model.larynx.CommentDefinition
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.util.BrazeHelper
import com.fenbelio.mobile.util.UrlRouter
import com.safedk.android.utils.Logger
import com.squareup.moshi.Moshi
import timber.log.Timber

/**
 * Handles Braze Push notifications.
 */
class PushNotificationEventSubscriber(val context: Context) : IEventSubscriber<BrazePushEvent> {

    /**
     * Parses the bundle's comment_definition string with a fresh Moshi adapter. A null bundle
     * yields null. A missing key (the !! throws), bad JSON or any other exception is logged and
     * also yields null.
     */
    private fun getCommentDefinitionFromBundle(bundle: Bundle?): CommentDefinition? {
        if (bundle == null) {
            return null
        }

        try {
            val commentDefinitionMoshiAdapter = Moshi.Builder().build().adapter(CommentDefinition::class.java)
            val commentDefinitionJson = bundle.getString("comment_definition")!!
            return commentDefinitionMoshiAdapter.fromJson(commentDefinitionJson)
        } catch (ex: Exception) {
            Timber.e(ex, "Unsupported bundle")
        }

        return null
    }

    private fun getDeepLinkForParent(commentDefinition: CommentDefinition?, deepLink: String): String {
        // For a reply notification, point the deep link at the parent comment instead of the reply itself.
        return if (commentDefinition != null && commentDefinition.parentId > 0L) {
            val reply = Regex("(?<!\\d)${commentDefinition.id}(?!\\d)").findAll(deepLink).lastOrNull()
            reply?.let { deepLink.replaceRange(it.range, commentDefinition.parentId.toString()) } ?: deepLink
        } else {
            deepLink
        }
    }

    override fun trigger(message: BrazePushEvent) {
        val isNotificationOpened = message.eventType == BrazePushEventType.NOTIFICATION_OPENED // user tapped on notification
        val isNotificationReceived = message.eventType == BrazePushEventType.NOTIFICATION_RECEIVED // notification arrived
        val pushPayload = message.notificationPayload

        Timber.d("Received message with type: " + message.eventType)

        when {
            isNotificationReceived -> {
                val extras = pushPayload.extras

                Timber.d("Received push notification " + pushPayload.extras)

                if (pushPayload.isUninstallTrackingPush) {
                    Timber.d("Got uninstall tracking push")
                    // nothing to do when uninstall tracking push arrives
                    return
                }

                // The flag arrives as a string. toBoolean is true only for "true" in any letter
                // case, so a missing flag or any other value skips silent handling.
                val isServerEventPush = extras[EXTRAS_KEY_IS_SERVER_EVENT]?.toBoolean()
                if (isServerEventPush == true) {
                    Timber.d("Got Silent Push $extras")
                    handleSilentPush(extras)
                }
            }
            isNotificationOpened -> {
                // A push without a deep link opens the app's default URL.
                val deeplink = pushPayload.deeplink ?: "imgur://fenbelio.com"
                Timber.d("Got deepLink=$deeplink")
                startActivity(context, deeplink, pushPayload.notificationExtras, pushPayload.brazeExtras)
            }
            else -> Timber.w("Ignoring intent with unsupported type: " + message.eventType)
        }
    }

    private fun handleSilentPush(extras: Map<String, String>) {
        val campaignName = extras[EXTRAS_KEY_CAMPAIGN_NAME]

        // Extra Check: Handle only silent pushes for Emerald
        if (campaignName.isNullOrEmpty() || !campaignName.startsWith(EMERALD_CAMPAIGN)) {
            return // not an emerald push
        }

        val shouldUpdateEmeraldStatus = extras[EXTRAS_KEY_UPDATE_CONFIG]

        if (shouldUpdateEmeraldStatus?.toBoolean() != true) {
            // not a server emerald push
            return
        }

        // Notify app to update its status for Emerald
        Intent(INTENT_ACTION_EMERALD_SUB)
                .apply {
                    setPackage(context.packageName) // Explicitly only send to imgur app
                    putExtra(CAMPAIGN_NAME, campaignName)
                }
                .also { intent ->
                    context.sendBroadcast(intent)
                }
    }

    private fun startActivity(context: Context, deeplinkUrl: String, intentExtras: Bundle?, extras: Bundle?) {
        // Both bundles come from the Braze payload. extras supplies comment_definition and is also
        // what isLarynxNotification inspects. If UrlRouter returns no intent for the URI, nothing
        // is opened.
        val commentDefinition = getCommentDefinitionFromBundle(extras)
        val urlToOpen = getDeepLinkForParent(commentDefinition, deeplinkUrl)
        val uri = Uri.parse(urlToOpen)
        val intent = UrlRouter.getIntent(context, uri) ?: return

        // Larynx notifications get only NEW_TASK, which lets the start work from a non-activity
        // context. Other routes also clear activities above an existing instance, and SINGLE_TOP
        // reuses that instance instead of recreating it.
        val flags = if (BrazeHelper.isLarynxNotification(extras)) {
            Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            val activityName = intent.component?.className
            if (activityName == GridAndFeedNavActivity::class.java.name) {
                // CLEAR_TOP without SINGLE_TOP finishes an existing main activity (post detail) and
                // recreates it, so the new link loads fresh.
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            } else {
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
        intent.flags = flags
        // Notification extras are added first and Braze extras second, so when a key appears in
        // both, the Braze value wins.
        intentExtras?.let { intent.putExtras(it) }
        extras?.let { intent.putExtras(it) }
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent)
    }

    companion object {

        /**
         * Action and extra key of the Emerald broadcast that handleSilentPush sends.
         */
        const val INTENT_ACTION_EMERALD_SUB = "com.fenbelio.mobile.INTENT_ACTION_EMERALD_SUB"
        const val CAMPAIGN_NAME = "com.fenbelio.mobile.CAMPAIGN_NAME"

        private const val EXTRAS_KEY_IS_SERVER_EVENT = "IS_SERVER_EVENT"
        private const val EXTRAS_KEY_CAMPAIGN_NAME = "CAMPAIGN_NAME"
        private const val EXTRAS_KEY_UPDATE_CONFIG = "UPDATE_CONFIG"

        private const val EMERALD_CAMPAIGN = "IAM:EmeraldThankYou"

        /**
         * Logs the startActivity call and returns early on a null intent before delegating to
         * Context.startActivity.
         */
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
