/*
 * Shows ad HTML in a WebView, reports close, show and click events to an AdWebViewListener, and
 * opens outside links only after a user touch. Touches pass through TouchDetector, whose callback
 * sets canOpenExternal. The WebViewClient first offers each URL to LinkHandler with listenerProxy;
 * otherwise, if the flag is set, it clears it and launches an ACTION_VIEW intent, so one touch
 * opens at most one link. Page, resource and error callbacks are also reported to BrandSafetyUtils
 * and CreativeInfoManager under the "com.tappx" tag.
 */
package com.tappx.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public class AdWebView extends BaseWebView {

    public interface AdWebViewListener {
        void onAdClosed();
        void onAdShown();
        void onAdClicked();
    }

    private final TouchDetector touchDetector;

    private AdWebViewListener listener;
    /**
     * Set by touchListener and cleared by handleUrlLoading before it launches an outside link.
     */
    private boolean canOpenExternal;
    private final TouchDetector.TouchListener touchListener = new TouchDetector.TouchListener() {
        @Override
        public void onTouch() {
            AdWebView.this.canOpenExternal = true;
        }
    };

    /**
     * Besides hiding both scrollbars this also turns off zoom support.
     */
    void disableScrollbars() {
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        getSettings().setSupportZoom(false);
    }

    /**
     * JavaScript is on and the background is transparent (color 0). The touch listener returns
     * false, so the WebView still handles every event; it also requests focus on down and up when
     * the view lacks it.
     */
    public AdWebView(final Context context, final boolean allowScrolling) {
        super(context);

        if (!allowScrolling) {
            disableScrollbars();
        }

        getSettings().setJavaScriptEnabled(true);
        configureSettings(true);
        setBackgroundColor(0);

        touchDetector = new TouchDetector();
        touchDetector.setListener(touchListener);
        setWebViewClient(new AdWebViewClient());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                touchDetector.onTouchEvent(event);
                final int touchAction = event.getAction();
                final boolean touch = touchAction == MotionEvent.ACTION_DOWN
                        || touchAction == MotionEvent.ACTION_UP;
                if (touch && !v.hasFocus()) {
                    v.requestFocus();
                }
                return false;
            }
        });
    }

    /**
     * With a null base URL the page's relative links resolve against about:blank.
     */
    void loadHtml(final String code) {
        loadDataWithBaseURL(null, code, "text/html", "utf-8", null);
    }

    /**
     * Each touch is reported to DetectTouchUtils before the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        DetectTouchUtils.viewOnTouch("com.tappx", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setListener(final AdWebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Handed to LinkHandler, so events raised by ad links reach the outer listener; a close also
     * runs handleClose after the listener has been told.
     */
    private AdWebViewListener listenerProxy = new AdWebViewListener() {
        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
            handleClose();
        }

        @Override
        public void onAdShown() {
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    };

    private final class AdWebViewClient extends WebViewClient {

        private final LinkHandler linkHandler;

        private AdWebViewClient() {
            linkHandler = new LinkHandler();
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            BrandSafetyUtils.onWebViewReceivedError("com.tappx", view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            BrandSafetyUtils.onWebViewPageStarted("com.tappx", view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view,
                                                          final WebResourceRequest request) {
            final WebResourceResponse response = super.shouldInterceptRequest(view, request);
            return CreativeInfoManager.onWebViewResponseWithHeaders("com.tappx", view,
                    request, response);
        }

        @Override
        public void onLoadResource(final WebView view, final String url) {
            super.onLoadResource(view, url);
            CreativeInfoManager.onResourceLoaded("com.tappx", view, url);
        }

        /**
         * Returning true stops the WebView from loading the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            Logger.d("Tappx|SafeDK: Execution> Lcom/tappx/a/c4$d;->shouldOverrideUrlLoading(Landroid/webkit/WebView;Ljava/lang/String;)Z");
            final boolean overrideUrl = handleUrlLoading(view, url);
            BrandSafetyUtils.onShouldOverrideUrlLoading("com.tappx", view, url, overrideUrl);
            return overrideUrl;
        }

        /**
         * Example: with no prior touch, an unhandled link returns false and loads inside the
         * WebView; after a touch it opens in an outside app, reports a click and returns true.
         */
        public boolean handleUrlLoading(final WebView view, final String url) {
            if (linkHandler.handle(url, listenerProxy)) {
                return true;
            }
            // External links are only opened after a user touch
            if (canOpenExternal) {
                // The flag is cleared before launching, so the touch is used up even when no app
                // can open the link.
                canOpenExternal = false;

                final Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    launchActivity(getContext(), i);
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    return true;
                } catch (ActivityNotFoundException e) {
                    Logger2.log("No activity found to handle this URL " + url);
                    return false;
                }
            }
            return false;
        }

        /**
         * A null intent is ignored; otherwise the click is reported before the Activity starts.
         */
        public static void launchActivity(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) return;
            BrandSafetyUtils.detectAdClick(intent, "com.tappx");
            context.startActivity(intent);
        }
    }
}
