/*
 * Handles Braze push broadcasts: a received notification is checked for uninstall tracking or a
 * silent server event, and an opened notification is turned into an activity launch. On open, the
 * intent's "uri" extra is the deep link. If the nested push extras carry a comment_definition JSON
 * for a reply, the reply id in that link is swapped for its parent id, and UrlRouter then resolves
 * the link to an intent. Silent Emerald campaign pushes that ask for a config update are
 * re-broadcast within the app's own package.
 */
package com.fenbelio.mobile.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.braze.models.push.BrazeNotificationPayload
import com.fenbelio.mobile.common.model.larynx.CommentDefinition
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.util.BrazeHelper
import com.fenbelio.mobile.util.UrlRouter
import com.squareup.moshi.Moshi
import java.util.Locale
import timber.log.Timber

open class BrazeBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val CAMPAIGN_NAME = "com.fenbelio.mobile.CAMPAIGN_NAME"
        const val INTENT_ACTION_EMERALD_SUB = "com.fenbelio.mobile.INTENT_ACTION_EMERALD_SUB"
        const val DEEP_LINK = "com.fenbelio.mobile.DEEP_LINK"

        private const val EMERALD_CAMPAIGN = "IAM:EmeraldThankYou"

        private const val EXTRAS_KEY_IS_SERVER_EVENT = "IS_SERVER_EVENT"
        private const val EXTRAS_KEY_CAMPAIGN_NAME = "CAMPAIGN_NAME"
        private const val EXTRAS_KEY_UPDATE_CONFIG = "UPDATE_CONFIG"
    }

    //region Overrides
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Timber.d("Received intent with action: $action")
        // Built before the switch for every action. It is only logged on receipt, and on open it
        // is passed to startActivity as the push extras.
        val remoteExtras = getPushExtrasBundle(intent)
        when (action) {
            "com.braze.push.intent.NOTIFICATION_RECEIVED" -> {
                Timber.d("Received push notification $remoteExtras")
                intent.extras?.let {
                    val brazePayload = BrazeNotificationPayload(it)
                    if (brazePayload.isUninstallTrackingPush) {
                        Timber.d("Got uninstall tracking push")
                    } else if (getStringAsBool(it, EXTRAS_KEY_IS_SERVER_EVENT)) {
                        Timber.d("Got Silent Push $it")
                        handleSilentPush(context, it)
                    }
                }
            }
            "com.braze.push.intent.NOTIFICATION_OPENED" -> {
                val extras = intent.extras
                // requireNotNull throws if an opened intent has no extras. A missing "uri" falls
                // back to the default link.
                val deepLink = requireNotNull(extras).getString(
                    "uri",
                    "imgur://fenbelio.com"
                )
                Timber.d("Got deepLink=$deepLink")
                startActivity(context, deepLink, extras, remoteExtras)
            }
            else -> Timber.w("Ignoring intent with unsupported action: ${action}")
        }
    }
    //endregion

    //region Protected
    protected fun startActivity(context: Context, deepLink: String, intentExtras: Bundle?, extras: Bundle?) {
        // This reads the nested push extras bundle, not the intent's own extras.
        val commentDefinition = getCommentDefinitionFromBundle(extras)
        // A link the router cannot resolve launches nothing.
        val intent = UrlRouter.getIntent(context, Uri.parse(getDeepLinkForParent(commentDefinition, deepLink))) ?: return
        // The Larynx check comes first, so those notifications get only NEW_TASK even when they
        // route to the main activity (post detail). NEW_TASK is required because a receiver's context is
        // not an activity.
        val flags: Int = if (BrazeHelper.isLarynxNotification(extras)) {
            Intent.FLAG_ACTIVITY_NEW_TASK
        } else if (intent.component?.className == GridAndFeedNavActivity::class.java.name) {
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.flags = flags
        intentExtras?.let { intent.putExtras(it) }
        // Push extras are added last, so for any key present in both bundles the push value wins.
        extras?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }
    //endregion

    //region Private
    private fun getCommentDefinitionFromBundle(bundle: Bundle?): CommentDefinition? {
        // Any parse failure, including a missing comment_definition key, is logged and yields
        // null. A null bundle yields null without an exception.
        return try {
            val moshi = Moshi.Builder().build()
            bundle?.let {
                moshi.adapter(CommentDefinition::class.java).fromJson(
                    requireNotNull(it.getString("comment_definition"))
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "Unsupported bundle")
            null
        }
    }

    private fun getDeepLinkForParent(commentDefinition: CommentDefinition?, deepLink: String): String {
        var deepLink = deepLink
        if (commentDefinition != null && commentDefinition.parentId > 0) {
            // The lookarounds keep a digit run like 420 from matching id 42, and only the last
            // match is replaced. For example, with id 42 and parentId 7,
            // ".../gallery/42/comment/42" becomes ".../gallery/42/comment/7".
            val reply = Regex("(?<!\\d)${commentDefinition.id}(?!\\d)").findAll(deepLink).lastOrNull()
            // With no match, the link is returned unchanged.
            deepLink = reply?.let { deepLink.replaceRange(it.range, commentDefinition.parentId.toString()) } ?: deepLink
        }
        return deepLink
    }

    // Copies the "cid" extra into the push extras bundle
    private fun getPushExtrasBundle(intent: Intent): Bundle {
        // Without an "extra" bundle, a new empty one is used, and "cid" is stored even when it is
        // null.
        val extras = intent.getBundleExtra("extra") ?: Bundle()
        extras.putString("cid", intent.getStringExtra("cid"))
        return extras
    }

    private fun getStringAsBool(extras: Bundle, key: String): Boolean {
        val asString = extras.getString(key)
        // A missing key or a null value gives false. Locale.ROOT keeps the lowercasing the same on
        // any device locale.
        return "true" == asString?.lowercase(Locale.ROOT)
    }

    private fun handleSilentPush(context: Context, extras: Bundle) {
        val campaignName = extras.getString(EXTRAS_KEY_CAMPAIGN_NAME)
        // A prefix match is enough, so campaign names that only begin with EMERALD_CAMPAIGN
        // qualify.
        if (!campaignName.isNullOrEmpty()
            && campaignName.startsWith(EMERALD_CAMPAIGN)
            && getStringAsBool(extras, EXTRAS_KEY_UPDATE_CONFIG)
        ) {
            val broadcastIntent = Intent(INTENT_ACTION_EMERALD_SUB)
            // Restricts delivery to receivers in this app's package.
            broadcastIntent.setPackage(context.packageName)
            broadcastIntent.putExtra(CAMPAIGN_NAME, campaignName)
            context.sendBroadcast(broadcastIntent)
        }
    }
    //endregion
}
