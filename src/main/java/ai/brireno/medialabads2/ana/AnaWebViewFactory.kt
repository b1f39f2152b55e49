package ai.brireno.medialabads2.ana

import android.content.Context

/** Makes the web views that ANA creatives are rendered in. */
internal class AnaWebViewFactory {
    fun create(context: Context, widthPx: Int, heightPx: Int, acceptThirdPartyCookies: Boolean): AnaWebView =
        AnaWebView(context, widthPx, heightPx, acceptThirdPartyCookies)
}
