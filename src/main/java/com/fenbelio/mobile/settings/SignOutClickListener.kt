/*
 * On its dialog button, records the sign-out in analytics, then logs out through AccountUtils with
 * the given activity.
 */
package com.fenbelio.mobile.settings

import android.app.Activity
import android.content.DialogInterface
import com.fenbelio.mobile.engine.analytics.SettingsAnalytics
import com.fenbelio.mobile.util.AccountUtils

/**
 * The sign-out confirmation's positive button: signs the current account out.
 */
class SignOutClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    /**
     * which is ignored, so any button set to this listener signs out.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        SettingsAnalytics.trackAccountSignedOut(true)
        AccountUtils.logout(activity, true)
    }
}
