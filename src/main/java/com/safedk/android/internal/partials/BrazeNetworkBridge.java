/*
 * Static wrappers stand in for URLConnection, HttpURLConnection and WebView calls made for the
 * "com.appboy" package. Each one logs, makes the real call, and passes the URL together with
 * streams, headers or page data to CreativeInfoManager. When an HTTP connection's wrapped input
 * stream is of type f, it is stored in NetworkBridge.a under that connection.
 * httpUrlConnectionDisconnect later removes that entry and calls a() on it before the real
 * disconnect, so the two calls work as a pair.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.AdNetworkConfiguration;
import com.safedk.android.analytics.brandsafety.creatives.AdNetworkDiscovery;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.SafeDKWebAppInterface;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class BrazeNetworkBridge {


    /**
     * The caller gets back the stream returned by CreativeInfoManager.a, not necessarily the
     * connection's own.
     */
    public static InputStream urlConnectionGetInputStream(URLConnection target) throws IOException {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        String url = target.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : " + url);
        Map<String, List<String>> headerFields = target.getHeaderFields();
        InputStream is = null;
        // Failures from getInputStream are logged and then rethrown to the caller.
        try {
            is = target.getInputStream();
        } catch (Throwable e) {
            Logger.d("SafeDKNetwork", "Exception in urlConnectionGetInputStream : " + e.getMessage());
            throw e;
        }
        InputStream modifiedStream = CreativeInfoManager.a("com.appboy", url, is, headerFields);

        // Only HTTP connections whose result is an f are recorded, and these are the only ones the
        // disconnect wrapper can find later.
        if (target instanceof HttpURLConnection && modifiedStream instanceof f) {
            Logger.d("SafeDKNetwork", "following HttpURLConnection:" + target + " and stream: " + modifiedStream);
            NetworkBridge.a.put((HttpURLConnection) target, (f) modifiedStream);
            ((f) modifiedStream).a((HttpURLConnection) target);
        }
        return modifiedStream;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection target) throws IOException {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        OutputStream outputStream = target.getOutputStream();
        String url = target.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetOutputStream url=" + url);
        // As with input, the caller writes to the stream that CreativeInfoManager.a returns.
        return CreativeInfoManager.a("com.appboy", url, outputStream);

    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection target) throws IOException {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        int responseCode = target.getResponseCode();
        // Only 2xx codes qualify, since HTTP_OK is 200 and HTTP_MULT_CHOICE is 300. For example,
        // 204 passes and 304 does not.
        if (responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_MULT_CHOICE) {
            String url = target.getURL().toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + url);
            // The stream returned here is not used, and the caller still gets only the response
            // code.
            CreativeInfoManager.a("com.appboy", url, target.getInputStream(), target.getHeaderFields());
        }
        return responseCode;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection target) {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");
            // Removing the entry keeps the map from holding a connection after it is disconnected.
            f stream = NetworkBridge.a.remove(target);
            if (stream != null) {
                stream.a();
            }
        } catch (Throwable e) {}
        // This runs even if the lookup above throws, because that Throwable is swallowed.
        target.disconnect();
    }

    public static void webviewLoadUrl(WebView target, String url) {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url + ", WebView address : " + target.toString());
        NetworkBridge.logWebviewLoadURLRequest("com.appboy", target, url);

        AdNetworkDiscovery adNetworkDiscovery = CreativeInfoManager.f("com.appboy");
        // The resource-loaded report happens only when a discovery entry exists for "com.appboy"
        // and its configuration sets this flag.
        if (adNetworkDiscovery != null && adNetworkDiscovery.d().b(AdNetworkConfiguration.USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION)) {
            CreativeInfoManager.a(url, "com.appboy", target, "com.appboy");
        }
        SafeDKWebAppInterface.a("com.appboy", target, url);
        // Every call reaches the real loadUrl, whichever reporting steps ran before it.
        target.loadUrl(url);
    }

    public static void webviewLoadDataWithBaseURL(WebView target, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

        Logger.d("SafeDKNetwork", "webviewLoadDataWithBaseURL: " + baseUrl + ", WebView address : " + target.toString());
        CreativeInfoManager.a(baseUrl, data, target, "com.appboy");
        SafeDKWebAppInterface.a("com.appboy", target, data);
        // The original arguments are passed through unchanged once reporting is done.
        target.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);

    }
}
