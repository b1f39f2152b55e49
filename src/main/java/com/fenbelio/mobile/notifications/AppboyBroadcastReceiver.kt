package com.fenbelio.mobile.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.appboy.push.AppboyNotificationUtils
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.model.larynx.CommentDefinition
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.util.AppboyHelper
import com.fenbelio.mobile.util.UrlRouter
import com.squareup.moshi.Moshi

import java.util.Locale

import timber.log.Timber

/**
 * Receiver that handles push notifications (both silent/non-silent) from Braze and push notification intents that cause a user to view the app.
 */
open class AppboyBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val packageName = context.packageName
        // Both actions are prefixed with this app's package name, so only intents built for this
        // package match them.
        val pushReceivedAction = "${packageName}.intent.APPBOY_PUSH_RECEIVED"
        val notificationOpenedAction = "${packageName}.intent.APPBOY_NOTIFICATION_OPENED"
        val intentAction = intent.action

        Timber.d("Received intent with action: $intentAction")

        // Built before the branch because both actions read it. It is never null, since a missing
        // "extra" bundle becomes an empty one.
        val pushExtras = getPushExtrasBundle(intent)
        when (intentAction) {
            pushReceivedAction -> {
                Timber.d("Received push notification $pushExtras")
                // Uninstall-tracking pushes are checked first, so they are never handled as silent
                // pushes.
                if (AppboyNotificationUtils.isUninstallTrackingPush(intent.extras)) {
                    Timber.d("Got uninstall tracking push")
                } else if (getStringAsBool(pushExtras, EXTRAS_KEY_IS_SERVER_EVENT)) {
                    Timber.d("Got Silent Push $pushExtras")
                    handleSilentPush(context, pushExtras)
                }
            }
            notificationOpenedAction -> {
                val intentExtras = intent.extras
                // Throws if the opened intent has no extras. A missing "uri" falls back to the
                // home link.
                val deepLink = intentExtras!!.getString("uri", "imgur://fenbelio.com")
                Timber.d("Got deepLink=$deepLink")
                // The native gift dialog is used only when remote settings enable it. Otherwise
                // gift links fall through to normal routing.
                if (deepLink.endsWith("emerald/gift-received")) {
                    val remoteSettings = ImgurApplication.component().config().get(Config.GIFTING_SETTINGS)
                    if (remoteSettings.value.nativeGiftDialog) {
                        handleEmeraldGiftPushOpen(context, deepLink)
                        return
                    }
                }
                startActivity(context, deepLink, intentExtras, pushExtras)
            }
            else -> Timber.w("Ignoring intent with unsupported action: $intentAction")
        }
    }

    /**
     * Get the push extras
     */
    private fun getPushExtrasBundle(intent: Intent): Bundle {
        val pushExtras = intent.getBundleExtra("extra") ?: Bundle()
        // "cid" is always written, and is stored as null when the intent lacks it.
        pushExtras.putString("cid", intent.getStringExtra("cid"))
        return pushExtras
    }

    /**
     * Get the string extra as a bool
     */
    private fun getStringAsBool(extras: Bundle, key: String): Boolean {
        // Locale.ROOT keeps lowercasing independent of the device language.
        return extras.getString(key)?.lowercase(Locale.ROOT) == "true"
    }

    private fun handleEmeraldGiftPushOpen(context: Context, deepLink: String) {
        // Sent as an ordered broadcast so an in-app receiver can intercept and abort it.
        val giftIntent = Intent().apply {
            action = INTENT_ACTION_EMERALD_GIFT
            putExtra(CAMPAIGN_NAME, EMERALD_GIFT_RECEIVED_CAMPAIGN)
            putExtra(DEEP_LINK, deepLink)
            // Limits delivery to receivers in this app.
            setPackage(context.packageName)
        }

        context.sendOrderedBroadcast(giftIntent, null)
    }

    /**
     * Handle silent pushes we are expecting
     */
    private fun handleSilentPush(context: Context, extras: Bundle) {
        val campaignNameExtra: String? = extras.getString(EXTRAS_KEY_CAMPAIGN_NAME)
        // Silent pushes without a campaign name are ignored.
        if (campaignNameExtra.isNullOrEmpty()) {
            return
        }

        /**
         * Thank-you campaigns that ask for a config update are broadcast as [INTENT_ACTION_EMERALD_SUB].
         */
        if (campaignNameExtra.startsWith(EMERALD_CAMPAIGN)) {
            // Thank-you campaigns broadcast only when UPDATE_CONFIG is "true".
            if (getStringAsBool(extras, EXTRAS_KEY_UPDATE_CONFIG)) {
                val thankYouIntent = Intent(INTENT_ACTION_EMERALD_SUB).apply {
                    putExtra(CAMPAIGN_NAME, campaignNameExtra)
                }
                context.sendBroadcast(
                    thankYouIntent
                )
            }
        }
    }

    companion object {
        const val EMERALD_GIFT_RECEIVED_CAMPAIGN = "EmeraldGiftReceived"
        const val INTENT_ACTION_EMERALD_GIFT = "com.fenbelio.mobile.intent.INTENT_ACTION_EMERALD_GIFT"
        const val DEEP_LINK = "com.fenbelio.mobile.DEEP_LINK"
        const val CAMPAIGN_NAME = "com.fenbelio.mobile.CAMPAIGN_NAME"

        private const val EXTRAS_KEY_IS_SERVER_EVENT = "IS_SERVER_EVENT"
        private const val EMERALD_CAMPAIGN = "IAM:EmeraldThankYou"
        private const val EXTRAS_KEY_UPDATE_CONFIG = "UPDATE_CONFIG"
        private const val EXTRAS_KEY_CAMPAIGN_NAME = "CAMPAIGN_NAME"

        /**
         * Broadcast when an Emerald thank-you silent push asks for a config update.
         */
        const val INTENT_ACTION_EMERALD_SUB = "com.fenbelio.mobile.INTENT_ACTION_EMERALD_SUB"
    }

    protected fun startActivity(context: Context, deepLink: String, intentExtras: Bundle?, extras: Bundle?) {
        val deepLinkWithCorrectId = getDeepLinkForParent(getCommentDefinitionFromBundle(extras), deepLink)

        val intent = (UrlRouter.getIntent(context, Uri.parse(deepLinkWithCorrectId)) ?: return).apply {
            flags = when {
                // Larynx notifications start a new task only. The main activity (post detail) also clears
                // activities above an existing instance. Every other route also reuses the top
                // activity.
                AppboyHelper.isLarynxNotification(extras) -> Intent.FLAG_ACTIVITY_NEW_TASK
                component?.className == GridAndFeedNavActivity::class.java.name -> Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                else -> Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }

        // Intent extras go in first and push extras second. On a shared key the push extras win.
        if (intentExtras != null) {
            intent.putExtras(intentExtras)
        }

        if (extras != null) {
            intent.putExtras(extras)
        }

        context.startActivity(intent)
    }

    /**
     * Parse the comment definition carried in the push extras
     */
    private fun getCommentDefinitionFromBundle(extras: Bundle?): CommentDefinition? {
        var commentDefinition: CommentDefinition? = null
        try {
            extras?.apply {
                val adapter = Moshi.Builder().build().adapter(CommentDefinition::class.java)
                val commentDefinitionString = getString("comment_definition")
                // A missing "comment_definition" throws here and is caught, as is bad JSON, so the
                // result stays null.
                commentDefinition = adapter.fromJson(commentDefinitionString!!)
            }
        } catch (e: Exception) {
            Timber.e(e, "Unsupported bundle")
        }
        return commentDefinition
    }

    /**
     * Make sure we are going to the top-level parent
     */
    private fun getDeepLinkForParent(commentDefinition: CommentDefinition?, deepLink: String): String {
        var deepLinkWithCorrectId = deepLink
        // parentId must be positive. Only the last standalone occurrence of the id text is
        // replaced, so with id 12 and parent 5, "comment/12" becomes "comment/5".
        if (commentDefinition?.parentId != null && commentDefinition.parentId > 0) {
            val idMatch = Regex("(?<![0-9A-Za-z])${Regex.escape("${commentDefinition.id}")}(?![0-9A-Za-z])")
                .findAll(deepLink).lastOrNull()
            if (idMatch != null) {
                deepLinkWithCorrectId = deepLink.replaceRange(idMatch.range, "${commentDefinition.parentId}")
            }
        }
        return deepLinkWithCorrectId
    }
}
