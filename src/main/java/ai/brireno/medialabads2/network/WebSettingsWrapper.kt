package ai.brireno.medialabads2.network

import android.content.Context
import android.webkit.WebSettings

/** The platform's web settings, behind a class so that the user agent can be read in tests. */
internal class WebSettingsWrapper {
    fun getDefaultUserAgent(context: Context): String = WebSettings.getDefaultUserAgent(context)
}
