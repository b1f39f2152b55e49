package com.iab.omid.library.medialabai.adsession;

import android.webkit.WebView;

/** Stand-in for the Open Measurement SDK (see Omid): the partner and web view of an HTML ad. */
public final class AdSessionContext {
    final Partner partner;
    final WebView webView;

    private AdSessionContext(Partner partner, WebView webView) {
        this.partner = partner;
        this.webView = webView;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView,
            String contentUrl, String customReferenceData) {
        if (partner == null || webView == null) {
            throw new IllegalArgumentException("Partner and web view are required");
        }
        return new AdSessionContext(partner, webView);
    }
}
