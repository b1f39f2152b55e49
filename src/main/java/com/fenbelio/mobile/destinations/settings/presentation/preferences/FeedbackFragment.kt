/*
 * Shows the feedback preference screen from its XML resource. Clicking the help item opens a fixed
 * web page in WebViewActivity. In onStart it retitles the toolbar when the parent is
 * SettingsDestinationFragment. In onDestroy it disposes any held disposable and drops the
 * preference reference.
 */
package com.fenbelio.mobile.destinations.settings.presentation.preferences

import android.net.Uri
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.gms.common.annotation.KeepName
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import com.fenbelio.mobile.util.RxUtils
import io.reactivex.rxjava3.disposables.Disposable

@KeepName
class FeedbackFragment : PreferenceFragmentCompat() {

    private var logFileWriteDisposable: Disposable? = null
    private var helpPref: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_feedback, rootKey)
        // The XML must declare a preference with this key, or the !! on the next line throws.
        helpPref = findPreference(getString(R.string.setting_key_help))
        helpPref!!.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val webPage = Uri.parse(FEEDBACK_URL)
            WebViewActivity.startWebView(webPage)
            // Returning true reports the click as handled.
            true
        }
    }

    override fun onDestroy() {
        RxUtils.safeDispose(logFileWriteDisposable)
        helpPref = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Because this runs in onStart, coming back to this screen restores its title; under any
        // other parent the title is left alone.
        val parentFrag = parentFragment
        if (parentFrag is SettingsDestinationFragment) {
            parentFrag.setupTitle(R.string.settings_feedback_title)
        }
    }
}

private const val FEEDBACK_URL =
    "https://help.example/hc/en-us/requests/new?ticket_form_id=21879427039259"
