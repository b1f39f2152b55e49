package ai.brireno.medialabads2.network

import ai.brireno.medialabads2.analytics.Analytics

import android.content.Context

/**
 * The user agent the SDK's requests carry: the web view's, as the ads it renders would send, or
 * the system's HTTP agent where no web view can be had.
 */
internal class WebUserAgentProvider(
    private val context: Context,
    private val webSettingsWrapper: WebSettingsWrapper,
    private val analytics: Analytics,
) {
    val userAgent: String by lazy {
        try {
            webSettingsWrapper.getDefaultUserAgent(context)
        } catch (e: RuntimeException) {
            analytics.track("Web User Agent Unavailable", extra = e.javaClass.simpleName)
            System.getProperty("http.agent").orEmpty()
        }
    }
}
