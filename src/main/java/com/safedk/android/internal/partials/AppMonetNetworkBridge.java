/*
 * Every method here logs its own call signature and then stands in for a networking or WebView
 * call, made under the fixed package key "com.monet.bidder". All methods except
 * webViewOnPageFinished first check NetworkBridge.isNetworkEnabled for that key. When access is
 * allowed they make the platform call. When it is denied they do one of three things: return a
 * neutral value (null or false) for connectivity queries, throw IOException for connection, stream
 * and socket calls, or skip the WebView load. Stream and response methods also take a start time
 * and report the URL through NetworkBridge.monitorRequest. The class keeps no state of its own;
 * the only shared state it writes is the NetworkBridge.b map, from urlConnectionGetInputStream.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f_2;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;

public class AppMonetNetworkBridge {

    /** Proxy connection manager - connectivity info.
     *
     */
    public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager connectivityManager) {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");
        // On denial the caller gets null, the same value getActiveNetworkInfo gives when there is
        // no default network, so callers that already null-check treat this as offline.
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            return connectivityManager.getActiveNetworkInfo();
        } else {
            return null;
        }
    }

    /** Proxy connection manager - connectivity info.
     *
     */
    public static NetworkInfo connectivityManagerGetNetworkInfo(ConnectivityManager connectivityManager, int networkType) {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->connectivityManagerGetNetworkInfo(Landroid/net/ConnectivityManager;I)Landroid/net/NetworkInfo;");
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            // networkType is forwarded unchanged; denial yields null rather than an exception, so
            // the caller's own null handling decides what follows.
            return connectivityManager.getNetworkInfo(networkType);
        } else {
            return null;
        }
    }

    /** Proxy connection manager availability check.
     *
     */
    public static boolean networkInfoIsConnected(NetworkInfo networkInfo) {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->networkInfoIsConnected(Landroid/net/NetworkInfo;)Z");
        // networkInfo is dereferenced only on the allowed path, so with the gate closed even a
        // null argument returns false instead of throwing NullPointerException.
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            return networkInfo.isConnected();
        } else {
            return false;
        }
    }

    /** Proxy URL.
     *
     */
    public static URLConnection urlOpenConnection(URL url) throws IOException {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
        // The null initial value never reaches the caller, because the denied branch throws;
        // callers see either a connection or an IOException.
        URLConnection retVal = null;
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            retVal = url.openConnection();
        } else {
            // Denial uses IOException, the type openConnection already declares, so existing catch
            // blocks in callers handle it with no change.
            throw new IOException("Network access denied.");
        }
        return retVal;
    }

    /** Proxy URL.
     *
     */
    public static URLConnection urlOpenConnection(URL url, Proxy proxy) throws IOException {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->urlOpenConnection(Ljava/net/URL;Ljava/net/Proxy;)Ljava/net/URLConnection;");
        URLConnection retVal = null;
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            // Same gate and denial behaviour as the one-argument overload; the proxy is passed
            // through unchanged.
            retVal = url.openConnection(proxy);
        } else {
            throw new IOException("Network access denied.");
        }
        return retVal;
    }

    /** Proxy URL connection. Wraps the response content and reports the request to the Network Monitor.
     *
     */
    public static InputStream urlConnectionGetInputStream(URLConnection connection) throws IOException {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        InputStream inputStream = null;
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            // The start time is taken before the headers and stream are fetched, and either of
            // those may trigger the actual HTTP exchange, so the interval passed to monitorRequest
            // covers the request itself.
            long startTime = System.currentTimeMillis();
            String urlStr = connection.getURL().toString();
            Map<String,List<String>> headerFields = connection.getHeaderFields();
            // The caller receives whatever CreativeInfoManager.a returns for this URL, raw stream
            // and headers, not the raw stream from getInputStream.
            inputStream = CreativeInfoManager.a("com.monet.bidder", urlStr, connection.getInputStream(), headerFields);
            // Reached only if getInputStream and CreativeInfoManager.a both returned normally; if
            // either throws, no request is reported and the exception propagates.
            NetworkBridge.monitorRequest("com.monet.bidder", startTime, urlStr);
            // Both tests must pass: for a non-HTTP connection, or when the returned stream is not
            // an f_2, nothing is recorded. Otherwise the stream is stored in NetworkBridge.b keyed
            // by the connection, and then s.a is given that connection.
            if (connection instanceof HttpURLConnection && inputStream instanceof f_2) {
                Logger.d("SafeDKNetwork", "following HttpURLConnection:" + connection + " and stream: " + inputStream);
                f_2 s = (f_2) inputStream;
                HttpURLConnection connection1 = (HttpURLConnection) connection;
                NetworkBridge.b.put(connection1, s);
                s.a(connection1);
            }
        } else {
            throw new IOException("Network access denied.");
        }
        return inputStream;
    }

    /** Proxy URL connection.
     *
     */
    public static OutputStream urlConnectionGetOutputStream(URLConnection connection) throws IOException {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        OutputStream outputStream = null;
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            // As with the input path, timing starts before the stream is opened, so the reported
            // interval includes connection setup.
            long startTime = System.currentTimeMillis();
            ((Boolean) g_2.a(connection, "connected")).booleanValue();
            // The raw stream is fetched first, and the value returned by CreativeInfoManager.a
            // then replaces it, so the caller writes through that returned stream.
            outputStream = connection.getOutputStream();
            String urlStr = connection.getURL().toString();
            outputStream = CreativeInfoManager.a("com.monet.bidder", urlStr, outputStream);
            // Reported only after the stream is obtained; if getOutputStream throws, no request is
            // recorded.
            NetworkBridge.monitorRequest("com.monet.bidder", startTime, urlStr);
        } else {
            throw new IOException("Network access denied.");
        }
        return outputStream;
    }

    /** Proxy HTTP URL connection.
     *
     */
    public static int httpUrlConnectionGetResponseCode(HttpURLConnection connection) throws IOException {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        // The 0 default is never returned, since the denied branch throws.
        int responseCode = 0;
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            long startTime = System.currentTimeMillis();
            // getResponseCode runs first so the timed interval includes the exchange. The URL then
            // goes to monitorRequest and CreativeInfoManager.a in that order, and this happens on
            // every call, so repeated calls report repeatedly.
            responseCode = connection.getResponseCode();
            String urlStr = connection.getURL().toString();

            NetworkBridge.monitorRequest("com.monet.bidder", startTime, urlStr);
            CreativeInfoManager.a("com.monet.bidder", urlStr);

        } else {
            throw new IOException("Network access denied.");
        }
        return responseCode;
    }

    /** Proxy HTTP URL connection.
     *
     */
    public static String httpUrlConnectionGetResponseMessage(HttpURLConnection connection) throws IOException {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->httpUrlConnectionGetResponseMessage(Ljava/net/HttpURLConnection;)Ljava/lang/String;");
        String responseMsg = null;
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            long startTime = System.currentTimeMillis();
            // The Boolean is auto-unboxed here, so a null result from g_2.a would throw
            // NullPointerException before any response is read.
            boolean wasAlreadyConnected = (Boolean) g_2.a(connection, "connected");
            responseMsg = connection.getResponseMessage();
            // A report is made only when the value read before getResponseMessage was false. If it
            // was true, nothing is reported, unlike httpUrlConnectionGetResponseCode, which
            // reports on every call.
            if (!wasAlreadyConnected) {
                NetworkBridge.monitorRequest("com.monet.bidder", startTime, connection.getURL().toString());
            }
        } else {
            throw new IOException("Network access denied.");
        }
        return responseMsg;
    }

    /** Proxy socket factory.
     *
     */
    public static Socket socketFactoryCreateSocket(SocketFactory socketFactory) throws IOException {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->socketFactoryCreateSocket(Ljavax/net/SocketFactory;)Ljava/net/Socket;");
        Socket socket = null;
        // Only creation is gated; a socket returned here is unconnected, so later connect calls on
        // it bypass this check.
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            socket = socketFactory.createSocket();
        } else {
            throw new IOException("Network access denied");
        }
        return socket;
    }

    /** Proxy socket factory.
     *
     */
    public static Socket socketFactoryCreateSocket(SocketFactory socketFactory, String host, int port) throws IOException {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->socketFactoryCreateSocket(Ljavax/net/SocketFactory;Ljava/lang/String;I)Ljava/net/Socket;");
        Socket socket = null;
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            // The factory resolves and connects to host:port itself; on denial the exception is
            // thrown before any connection attempt.
            socket = socketFactory.createSocket(host, port);
        } else {
            throw new IOException("Network access denied");
        }
        return socket;
    }

    /** Proxy socket factory.
     *
     */
    public static Socket socketFactoryCreateSocket(SocketFactory socketFactory, InetAddress host, int port) throws IOException {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->socketFactoryCreateSocket(Ljavax/net/SocketFactory;Ljava/net/InetAddress;I)Ljava/net/Socket;");
        Socket socket = null;
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            // Same as the String-host overload, but the address is already resolved, so no lookup
            // happens here.
            socket = socketFactory.createSocket(host, port);
        } else {
            throw new IOException("Network access denied");
        }
        return socket;
    }

    /** Proxy socket factory.
     *
     */
    public static Socket socketFactoryCreateSocket(SocketFactory socketFactory, InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->socketFactoryCreateSocket(Ljavax/net/SocketFactory;Ljava/net/InetAddress;ILjava/net/InetAddress;I)Ljava/net/Socket;");
        Socket socket = null;
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            // The local bind address and port are forwarded unchanged along with the remote
            // endpoint.
            socket = socketFactory.createSocket(host, port, localHost, localPort);
        } else {
            throw new IOException("Network access denied");
        }
        return socket;
    }

    /** Proxy socket factory.
     *
     */
    public static Socket socketFactoryCreateSocket(SocketFactory socketFactory, String host, int port, InetAddress localHost, int localPort) throws IOException {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->socketFactoryCreateSocket(Ljavax/net/SocketFactory;Ljava/lang/String;ILjava/net/InetAddress;I)Ljava/net/Socket;");
        Socket socket = null;
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            // Same gate as the other overloads; the host name is resolved by the factory, not
            // here.
            socket = socketFactory.createSocket(host, port, localHost, localPort);
        } else {
            throw new IOException("Network access denied");
        }
        return socket;
    }

    /** Logs WebView load request.
     *
     */
    public static void webviewLoadUrl(WebView wv, String uri) {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");

        // On denial nothing happens and no exception is thrown, so the WebView keeps its current
        // content. When allowed, the request is logged before loadUrl so it is recorded even if
        // the load later fails.
        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + uri);
            NetworkBridge.logWebviewLoadURLRequest(wv, uri);
            wv.loadUrl(uri);
        }
    }

    /** Logs WebView Creative
     *
     */
    public static void webviewLoadDataWithBaseURL(WebView wv, String baseUrl,
                                                  String data, String mimeType,
                                                  String encoding, String historyUrl) {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

        if (NetworkBridge.isNetworkEnabled("com.monet.bidder")) {
            // Unlike the other CreativeInfoManager.a calls here, the package key comes last, after
            // baseUrl, the HTML data and the WebView's toString as an identifier; this call runs
            // before the content is loaded.
            CreativeInfoManager.a(baseUrl, data, wv.toString(), "com.monet.bidder");
            wv.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /** WebView page load completed.
     *
     */
    public static void webViewOnPageFinished(WebView wv, String url) {
        Logger.d("AppMonetNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppMonetNetworkBridge;->webViewOnPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
        // This call is not gated, so page-finished events are logged even when the loads above
        // were skipped.
        NetworkBridge.logWebviewPageFinished(wv, url, "com.monet.bidder");
    }
}
