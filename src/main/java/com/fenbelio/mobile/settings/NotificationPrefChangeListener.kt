package com.fenbelio.mobile.settings

import android.os.Handler
import android.os.Looper
import androidx.preference.Preference
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.util.AppboyHelper

/**
 * The notification switches: the new value is stored, then Braze is told the notification settings
 * (it reads them from the stored preferences, so the update runs after the switch has saved).
 */
class NotificationPrefChangeListener : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        Handler(Looper.getMainLooper()).post {
            AppboyHelper.updateNotificationSettings(ImgurApplication.getAppContext())
        }
        return true
    }
}
