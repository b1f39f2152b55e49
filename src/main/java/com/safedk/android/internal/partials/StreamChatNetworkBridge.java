package com.safedk.android.internal.partials;

import android.net.NetworkInfo;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Stream Chat network partial bridge.
 */
@SuppressWarnings("unused")
public class StreamChatNetworkBridge {

    /**
     * NetworkInfo.isConnectedOrConnecting partial bridge.
     *
     * @param targetInstance NetworkInfo object to call is network connected on.
     * @return true if network is connected.
     */
    public static boolean networkInfoIsConnectedOrConnecting(NetworkInfo targetInstance) {
        Logger.d("StreamChatNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/StreamChatNetworkBridge;->networkInfoIsConnectedOrConnecting(Landroid/net/NetworkInfo;)Z");
        // Disabled reports no connection, so the SDK behaves as if offline.
        if (NetworkBridge.isNetworkEnabled("com.qualerex.sdk.chat")) {
            return targetInstance.isConnectedOrConnecting();
        } else {
            return false;
        }
    }

    /**
     * WebView.loadUrl partial bridge
     *
     * @param webView WebView object to call   on.
     * @param url URL to call loadUrl with
     */
    public static void webviewLoadUrl(WebView webView, String url) {
        Logger.d("StreamChatNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/StreamChatNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");

        // When disabled, the URL is neither logged nor loaded, and the WebView keeps its current
        // content with nothing signalled to the caller.
        if (NetworkBridge.isNetworkEnabled("com.qualerex.sdk.chat")) {
            Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url);
        // The request is logged before loadUrl, so the record exists even if loading throws.
        NetworkBridge.logWebviewLoadURLRequest(webView, url);
            webView.loadUrl(url);
        }
    }

    /**
     * WebViewClient.onPageFinished partial bridge
     *
     * @param webView WebView object to call   on.
     * @param url URL to call onPageFinished with
     */
    public static void webViewOnPageFinished(WebView webView, String url) {
        Logger.d("StreamChatNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/StreamChatNetworkBridge;->webViewOnPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
        // Page completion is logged whether or not network access is enabled.
        NetworkBridge.logWebviewPageFinished (webView, url, "com.qualerex.sdk.chat");
    }

    /**
     * Retrofit Call.enqueue partial bridge
     *
     * @param call Retrofit Call object to calling the enqueue function on
     * @param callback Retrofit callback to be called by Retrofit when all requests completed
     */
    public static <T> void retrofitCall_enqueue(Call<T> call,
                                    Callback<T> callback) {
        Logger.d("StreamChatNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/StreamChatNetworkBridge;->retrofitCall_enqueue(Lretrofit2/Call;Lretrofit2/Callback;)V");
        if (NetworkBridge.isNetworkEnabled("com.qualerex.sdk.chat")) {
            try {
                Request request = call.request();
                // Entries are keyed by the identity of the Request object, not by its URL. Two
                // requests to one URL get separate entries unless their identity hashes collide.
                int requestHashCode = System.identityHashCode(request);
                NetworkBridge.RequestInfo requestInfo = NetworkBridge.c.get(requestHashCode);

                String requestUrl = request.url().toString();
                // A missing entry is created for this package. An existing entry only has its URL
                // updated through a.
                if (requestInfo == null) {
                    requestInfo = new NetworkBridge.RequestInfo("com.qualerex.sdk.chat", requestUrl);
                } else {
                    requestInfo.a(requestUrl);
                }
                // The put runs in both cases, so an entry for this request exists after this
                // point.
                NetworkBridge.c.put(requestHashCode, requestInfo);
                Logger.d("SafeDKNetwork", "retrofitCall_enqueue request id:" + requestHashCode + ", RequestInfo:" + requestInfo);
            } catch (Throwable e) {
                // Don't let an exception from safedk code raise on up
            }
            // enqueue is outside the try, so bookkeeping failures never block the call, while its
            // own exceptions still reach the caller. When disabled, the callback never receives a
            // response or failure.
            call.enqueue(callback);
        }
    }
}
