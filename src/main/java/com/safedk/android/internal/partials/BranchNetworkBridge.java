/*
 * Sits between the io.branch SDK and Android connectivity, URLConnection and WebView calls,
 * passing each on only while NetworkBridge.isNetworkEnabled("io.branch") holds. Denied connection
 * calls throw IOException, denied connectivity queries return null or false, and denied WebView
 * loads silently do nothing. Allowed connection calls note a start time before the real call and
 * report it with the URL to NetworkBridge.monitorRequest afterwards. HTTP input streams may be
 * stored in NetworkBridge.b keyed by their connection, and httpUrlConnectionDisconnect removes
 * them by that same key before disconnecting.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.e_2;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class BranchNetworkBridge {
    public static NetworkInfo connectivityManagerGetNetworkInfo(ConnectivityManager connectivityManager, int networkType) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->connectivityManagerGetNetworkInfo(Landroid/net/ConnectivityManager;I)Landroid/net/NetworkInfo;");
        // Returns null when access is denied, so callers already handling a null NetworkInfo, as
        // for an unsupported network type, need no extra case.
        return NetworkBridge.isNetworkEnabled("io.branch") ? connectivityManager.getNetworkInfo(networkType) : null;
    }

    public static boolean networkInfoIsConnected(NetworkInfo networkInfo) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->networkInfoIsConnected(Landroid/net/NetworkInfo;)Z");
        // The && short-circuits, so networkInfo is not touched when access is denied; when
        // allowed, a null networkInfo still throws.
        return NetworkBridge.isNetworkEnabled("io.branch") && networkInfo.isConnected();
    }

    public static URLConnection urlOpenConnection(URL url) throws IOException {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
        // The check comes before openConnection, so a denied SDK never gets a connection object
        // and sees the same exception type as an ordinary network failure.
        if (!NetworkBridge.isNetworkEnabled("io.branch")) {
            throw new IOException("Network access denied.");
        }
        return url.openConnection();
    }

    public static void urlConnectionConnect(URLConnection urlConnection) throws IOException {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");
        if (!NetworkBridge.isNetworkEnabled("io.branch")) {
            throw new IOException("Network access denied.");
        }
        // The time is taken before connect so the reported interval covers the connect itself; if
        // connect throws, monitorRequest is not reached.
        long currentTimeMillis = System.currentTimeMillis();
        urlConnection.connect();
        NetworkBridge.monitorRequest("io.branch", currentTimeMillis, urlConnection.getURL().toString());
    }

    public static InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        if (!NetworkBridge.isNetworkEnabled("io.branch")) {
            throw new IOException("Network access denied.");
        }
        long currentTimeMillis = System.currentTimeMillis();
        String urlStr = urlConnection.getURL().toString();
        Map<String, List<String>> headers = urlConnection.getHeaderFields();
        // The caller reads whatever stream CreativeInfoManager.a returns, which receives the real
        // input stream together with the URL and the headers read just above.
        InputStream stream = CreativeInfoManager.a("io.branch", urlStr, urlConnection.getInputStream(), headers);
        NetworkBridge.monitorRequest("io.branch", currentTimeMillis, urlStr);
        // Only HTTP connections whose returned stream is an e_2 are registered; any other stream
        // is returned without an entry, so a later disconnect finds nothing for it.
        if (urlConnection instanceof HttpURLConnection) {
            if (stream instanceof e_2) {
                Logger.d("SafeDKNetwork", "following HttpURLConnection:" + urlConnection + " and stream: " + stream);
                e_2 trackedStream = (e_2) stream;
                // Keyed by the connection object, which httpUrlConnectionDisconnect uses to remove
                // this entry again.
                NetworkBridge.b.put((HttpURLConnection) urlConnection, trackedStream);
                trackedStream.a((HttpURLConnection) urlConnection);
            }
        }
        return stream;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection urlConnection) throws IOException {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        if (!NetworkBridge.isNetworkEnabled("io.branch")) {
            throw new IOException("Network access denied.");
        }
        // The start time precedes getOutputStream, so the reported interval includes any
        // connecting that getOutputStream performs.
        long currentTimeMillis = System.currentTimeMillis();
        ((Boolean) g_2.a(urlConnection, "connected")).booleanValue();
        OutputStream outputStream = urlConnection.getOutputStream();
        String urlStr = urlConnection.getURL().toString();
        // The caller writes to the stream CreativeInfoManager.a returns rather than directly to
        // the connection's stream.
        OutputStream stream = CreativeInfoManager.a("io.branch", urlStr, outputStream);
        NetworkBridge.monitorRequest("io.branch", currentTimeMillis, urlStr);
        return stream;
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection httpURLConnection) throws IOException {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        if (!NetworkBridge.isNetworkEnabled("io.branch")) {
            throw new IOException("Network access denied.");
        }
        long currentTimeMillis = System.currentTimeMillis();
        // If the request has not been sent yet, getResponseCode sends it and waits for the status
        // line, so the reported interval then spans the whole round trip.
        int responseCode = httpURLConnection.getResponseCode();
        String urlStr = httpURLConnection.getURL().toString();
        NetworkBridge.monitorRequest("io.branch", currentTimeMillis, urlStr);
        CreativeInfoManager.a("io.branch", urlStr);
        return responseCode;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection httpURLConnection) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        // When access is denied, neither the stored entry nor disconnect is processed and the
        // method simply returns.
        if (NetworkBridge.isNetworkEnabled("io.branch")) {
            // Any failure while handling the stored stream is swallowed so that disconnect below
            // is still reached.
            try {
                // remove both fetches and drops the entry, so a second disconnect on the same
                // connection gets null and skips a().
                e_2 trackedStream = NetworkBridge.b.remove(httpURLConnection);
                if (trackedStream != null) {
                    trackedStream.a();
                }
            } catch (Throwable th) {
            }
            httpURLConnection.disconnect();
        }
    }

    public static void webviewLoadUrl(WebView webView, String str) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        // A denied load is dropped without an exception, leaving the WebView on its current
        // content.
        if (NetworkBridge.isNetworkEnabled("io.branch")) {
            Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + str);
            // The URL is passed to NetworkBridge before loadUrl, so it is logged before the
            // WebView starts on the request.
            NetworkBridge.logWebviewLoadURLRequest(webView, str);
            webView.loadUrl(str);
        }
    }

    public static void webviewLoadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        if (NetworkBridge.isNetworkEnabled("io.branch")) {
            // The base URL, the data and the WebView's string form go to CreativeInfoManager.a
            // before the content is loaded.
            CreativeInfoManager.a(baseUrl, data, webView.toString(), "io.branch");
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    public static void webViewOnPageFinished(WebView webView, String url) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->webViewOnPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
        // Unlike the other WebView methods, this one makes no access check, so every page-finished
        // event is passed on with the io.branch tag.
        NetworkBridge.logWebviewPageFinished(webView, url, "io.branch");
    }
}
