/*
 * Takes the ordered emerald-gift broadcast, opens its deep link through the inherited
 * startActivity, then aborts the broadcast; it ignores any other action.
 */
package com.fenbelio.mobile.notifications

import android.content.Context
import android.content.Intent

class EmeraldIntentBackgroundReceiver : AppboyBroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == INTENT_ACTION_EMERALD_GIFT) {
            getResultExtras(true)

            // A missing extra falls back to the parent's default link.
            val deepLink = intent.getStringExtra(DEEP_LINK) ?: "imgur://fenbelio.com"

            startActivity(context, deepLink, null, null)

            /**
             * Open the deep link in-app and stop the ordered broadcast from going further.
             */
            abortBroadcast()
        }
    }

    companion object {
        const val SHOW_SUBSCRIPTION_GIFT_DIALOG = "com.fenbelio.mobile.SHOW_SUBSCRIPTION_GIFT_DIALOG"
    }
}
