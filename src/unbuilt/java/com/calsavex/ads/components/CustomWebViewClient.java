/*
 * A WebViewClient for an ad's CustomWebView. Each overridden callback reports to the SafeDK
 * brand-safety and creative hooks, and most then delegate to an Impl method. Link navigation
 * either stops loading when the ad disables redirects, or goes to the external-URL listener and is
 * consumed. Request interception creates the MRAID environment object once, records when a
 * fallback script is requested, and serves a bundled mraid.js. Page start and finish notify
 * listeners only for URLs on the ad server prefix. SSL errors are logged and cancelled. A renderer
 * crash destroys the view, logs the ad, and notifies the page-error listeners.
 */
package com.calsavex.ads.components;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.util.Patterns;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calsavex.ads.Controller;
import com.calsavex.ads.ads.Ad;
import com.calsavex.ads.tools.Utils;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public final class CustomWebViewClient extends WebViewClient {

    public final CustomWebView webView;

    public CustomWebViewClient(CustomWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Logger.d("Adkit|SafeDK: Execution> Lcom/calsavex/ads/components/g;->shouldInterceptRequest(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Landroid/webkit/WebResourceResponse;");
        // The Impl result, which may be the bundled mraid.js response, goes through
        // CreativeInfoManager, and its return value is what the WebView receives.
        return CreativeInfoManager.onWebViewResponseWithHeaders("io.display.sdk", view, request, shouldInterceptRequestImpl(view, request));
    }

    public boolean handleUrlLoading(WebView view, String url) {
        // Requires webView.ad to be set, because it is read here without a null check.
        if (webView.ad.isRedirectDisabled()) {
            // Returning false leaves the URL to the WebView, while stopLoading is posted to the
            // main thread to halt the page.
            Utils.runOnMainThread(view::stopLoading);
            return false;
        }
        CustomWebView.ExternalUrlClickListener listener = webView.externalUrlClickListener;
        if (listener != null) {
            listener.onExternalUrlClick(url);
        }
        // Returning true tells the WebView the app handled the URL, so the page does not navigate
        // in place even when no listener is registered.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
        Logger.d("Adkit|SafeDK: Execution> Lcom/calsavex/ads/components/g;->shouldOverrideUrlLoading(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Z");
        // Both overloads reach handleUrlLoading through the Impl methods, and the result is
        // reported to brand safety before it is returned.
        boolean result = shouldOverrideUrlLoadingImpl(view, request);
        BrandSafetyUtils.onShouldOverrideUrlLoading("io.display.sdk", view, request, result);
        return result;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("Adkit|SafeDK: Execution> Lcom/calsavex/ads/components/g;->shouldOverrideUrlLoading(Landroid/webkit/WebView;Ljava/lang/String;)Z");
        boolean result = shouldOverrideUrlLoadingImpl(view, url);
        BrandSafetyUtils.onShouldOverrideUrlLoading("io.display.sdk", view, url, result);
        return result;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        CreativeInfoManager.onResourceLoaded("io.display.sdk", view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.d("Adkit|SafeDK: Execution> Lcom/calsavex/ads/components/g;->onPageStarted(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V");
        BrandSafetyUtils.onWebViewPageStarted("io.display.sdk", view, url);
        onPageStartedImpl(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (Patterns.WEB_URL.matcher(url).matches()) {
            if (url.contains("https://appsrv.ads.example/srv")) {
                // Every element must be a PageFinishedListener, or the cast throws
                // ClassCastException.
                for (Object listener : webView.pageFinishedListeners) {
                    ((CustomWebView.PageFinishedListener) listener).onPageFinished();
                }
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, final SslError error) {
        // The error is logged before cancel, and cancel makes the load fail instead of continuing
        // over the bad certificate.
        webView.ad.logSslError(error.toString(), view.getUrl());
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        BrandSafetyUtils.onWebViewReceivedError("io.display.sdk", view, errorCode, description, failingUrl);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Clean up and try to recover:
        if (view != null) {
            // The view is detached from its parent before destroy, so no destroyed WebView is left
            // in the layout.
            ViewGroup parentLayout = (ViewGroup) view.getParent();
            if (parentLayout != null) {
                parentLayout.removeView(view);
            }
            view.destroy();
        }

        Log.e("DIO_SDK", "The WebView rendering process crashed!");
        try {
            // The cast to Ad or getDescription can throw, and in that case the message is logged
            // without the ad description.
            Controller.getInstance().logMessage("The WebView rendering process crashed! " + ((Ad)webView.ad).getDescription(), 3, "DIO_SDK");
        } catch (Exception e) {
            Controller.getInstance().logMessage("The WebView rendering process crashed!", 3, "DIO_SDK");
        }
        for (Object listener : webView.pageErrorListeners) {
            ((CustomWebView.PageErrorListener) listener).onPageError();
        }

        // Returning true tells the system the crash was handled, so the app process is not killed
        // along with the renderer.
        return true;
    }

    public boolean shouldOverrideUrlLoadingImpl(WebView view, String url) {
        return handleUrlLoading(view, url);
    }

    public boolean shouldOverrideUrlLoadingImpl(WebView view, WebResourceRequest webResourceRequest) {
        // The request variant converts its Uri to a string so both overloads share one code path.
        return handleUrlLoading(view, webResourceRequest.getUrl().toString());
    }

    public void onPageStartedImpl(WebView view, String url, Bitmap bitmap) {
        // Uses the same two-part URL filter as onPageFinished.
        if (Patterns.WEB_URL.matcher(url).matches()) {
            if (url.contains("https://appsrv.ads.example/srv")) {
                for (Object listener : webView.pageStartedListeners) {
                    ((CustomWebView.PageStartedListener) listener).onPageStarted();
                }
            }
        }
    }

    public WebResourceResponse shouldInterceptRequestImpl(WebView view, WebResourceRequest request) {
        // Without an ad, all MRAID handling is skipped and the default response is used.
        if (webView.ad == null){
            return super.shouldInterceptRequest(view, request);
        }

        String url = request.getUrl().toString();
        // The flag is set on this request thread before creation is posted, so requests arriving
        // before the main thread runs the creation do not post it again.
        if (!webView.ad.isMraidEnvObjectCreated() && (url.contains("http") || url.contains("https:") || url.contains("file:"))) {
            webView.ad.setMraidEnvObjectCreated(true);
            Utils.runOnMainThread(() -> webView.ad.createMraidEnvObject());
        }
        // This is a substring test, so a URL such as ".../fallback.js?v=2" also sets the flag; it
        // is only ever set to true here.
        if (url.contains("fallback.js") && !webView.ad.isFallbackTriggered()) {
            webView.ad.setFallbackTriggered(true);
        }

        // Only the last path segment is compared, so query strings and directories do not matter.
        String path = request.getUrl().getLastPathSegment();
        // A case-insensitive whole-segment match: "MRAID.js" matches, while "mraid.js.map" does
        // not.
        if (path != null && path.matches("(?i:mraid.js)")) {
            // Any page's request for mraid.js gets the copy bundled on the classpath instead of a
            // network fetch.
            return new WebResourceResponse(
                "text/javascript", "UTF-8",
                CustomWebViewClient.class.getResourceAsStream("/scripts/mraid.js")
            );
        }
        return super.shouldInterceptRequest(view, request);
    }
}
