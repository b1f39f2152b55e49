package com.fenbelio.mobile.settings

import android.os.AsyncTask
import androidx.preference.Preference
import com.fenbelio.mobile.ImgurApplication

/**
 * The mature-content switch: a signed-in user's choice is sent to the account's settings on the
 * server (the same setting that SettingsGetTask reads back into the preference).
 */
class BindPreferenceSummaryToValueListener : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val imgurAuth = ImgurApplication.component().imgurAuth()
        if (imgurAuth.isLoggedIn) {
            MatureTogglePostTask(imgurAuth.username).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, newValue.toString())
        }
        return true
    }
}
