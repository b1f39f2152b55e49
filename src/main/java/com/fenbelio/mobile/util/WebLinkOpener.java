package com.fenbelio.mobile.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.fenbelio.mobile.common.ui.webview.WebViewActivity;
import com.squareup.otto.Subscribe;

import timber.log.Timber;

/**
 * Opens the web links that the app hands over, directly or through the bus: hierarchical links
 * (https) in the in-app WebViewActivity, opaque ones (tel:, mailto:, market:) in the app that
 * handles them.
 */
public class WebLinkOpener {

    private final Activity activity;

    public WebLinkOpener(Activity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onWebLinkRequested(WebLinkRequestedEvent event) {
        Uri uri = event.getUri();
        Intent intent = uri.isOpaque()
                ? new Intent(Intent.ACTION_VIEW, uri)
                : WebViewActivity.getIntent(uri, activity);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No app opens %s", uri);
        }
    }

    public static class WebLinkRequestedEvent {
        private final Uri uri;

        public WebLinkRequestedEvent(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
