/*
 * Stand-in for the SafeDK runtime's creative-info manager, which the instrumented ad SDKs hand
 * their streams, web views and responses to. It keeps no creative data: each stream or response
 * goes back to the caller unchanged, and each hand-over is logged.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import com.safedk.android.utils.Logger;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public final class CreativeInfoManager {
    private static final String TAG = "CreativeInfoManager";

    private CreativeInfoManager() {
    }

    /** A file opened for writing by an SDK: the stream it writes to. */
    public static FileOutputStream a(String sdk, String path, FileOutputStream stream) {
        Logger.d(TAG, sdk + " writes " + path);
        return stream;
    }

    /** A file opened for writing by an SDK: the stream it writes to. */
    public static FileOutputStream a(String sdk, File file, FileOutputStream stream) {
        return a(sdk, file.getPath(), stream);
    }

    /** A file opened for reading by an SDK. */
    public static void a(String sdk, FileInputStream stream, String path) {
        Logger.d(TAG, sdk + " reads " + path);
    }

    /** A network response body read by an SDK: the stream it reads from. */
    public static InputStream a(String sdk, String url, InputStream stream, Map<String, List<String>> headers) {
        Logger.d(TAG, sdk + " receives " + url);
        return stream;
    }

    /** A network request body written by an SDK: the stream it writes to. */
    public static OutputStream a(String sdk, String url, OutputStream stream) {
        Logger.d(TAG, sdk + " sends " + url);
        return stream;
    }

    /** A request made by an SDK. */
    public static void a(String sdk, String url) {
        Logger.d(TAG, sdk + " requests " + url);
    }

    /** A view (video or web view) that an SDK shows. */
    public static void a(String sdk, Object view) {
        Logger.d(TAG, sdk + " shows " + view);
    }

    /** A URL or data loaded into a web view of an SDK. */
    public static void a(String url, String data, Object webView, String sdk) {
        Logger.d(TAG, sdk + " loads into " + webView + ": " + url);
    }

    /** The discovery settings of an SDK's ad network: none are configured here. */
    public static AdNetworkDiscovery f(String sdk) {
        return null;
    }

    /** A web view response seen by an SDK: the response it returns. */
    public static WebResourceResponse onWebViewResponseWithHeaders(String sdk, WebView view,
            WebResourceRequest request, WebResourceResponse response) {
        return response;
    }

    /** A resource loaded into an SDK's web view. */
    public static void onResourceLoaded(String sdk, WebView view, String url) {
        Logger.d(TAG, sdk + " loaded " + url);
    }
}
