/*
 * Reacts to Layer client connection and authentication events by reporting completion or failure
 * to a MessagingConnectionListener, answering authentication challenges with a token fetched by
 * MessagingHelper, and reconnecting after any disconnect not announced through disconnect().
 * Completion is reported from onAuthenticated, or from onConnectionConnected when the client is
 * already authenticated. A connected but unauthenticated client is sent to authenticate, and the
 * challenge that follows is answered from an anonymous token callback. An optional
 * AuthenticationCallback set with registerAuthCallback hears token failures. Every LayerClient
 * call goes through a static SafeDK wrapper that returns false or null without calling the client
 * when the SDK is disabled.
 */
package com.fenbelio.mobile.messaging.listener;

import android.text.TextUtils;

import com.fenbelio.mobile.messaging.MessagingHelper;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;

import o.a.Logger;

/**
 * Simple listener for connecting to layer
 */
public class ImgurMessagingConnection extends MessagingListenerAdapter {

    /**
     * One-shot flag set by disconnect(); onConnectionDisconnected reads it to skip the automatic
     * reconnect once, then resets it to false so a later unexpected disconnect reconnects again.
     */
    private boolean disconnecting = false;
    /**
     * Receiver of completion and error reports; null after destroy(), and every use checks for
     * null, so events arriving after that are only logged.
     */
    private MessagingConnectionListener messagingConnectionListener;
    /**
     * Optional receiver of token failures from the challenge flow; it is read when the token
     * result arrives, not when the challenge starts, so registering or clearing it in between
     * changes who hears the result.
     */
    private MessagingHelper.AuthenticationCallback authCallback;

    public ImgurMessagingConnection(MessagingConnectionListener messagingConnectionListener) {
        this.messagingConnectionListener = messagingConnectionListener;
    }

    public void clearAuthCallback() {
        authCallback = null;
    }

    /**
     * Destroy listener. Make sure to call this to clean up from activity lifecycle (ie call in
     * onDestroy)
     */
    public void destroy() {
        // Does not unregister this object from any client; later events still run these methods
        // but reach no listener.
        messagingConnectionListener = null;
    }

    public void disconnect() {
        // Does not call the client; it only marks the next onConnectionDisconnected as expected.
        disconnecting = true;
    }

    @Override
    public void onAuthenticated(LayerClient layerClient, String userId) {
        Logger.log("Authenticated with Layer!");
        if (messagingConnectionListener != null) {
            // Completion is also reported from onConnectionConnected when the client is already
            // authenticated.
            messagingConnectionListener.onMessagingConnectionComplete();
        }
    }

    @Override
    public void onAuthenticationChallenge(final LayerClient client, final String nonce) {
        Logger.log("Authentication challenge with layer: %s", nonce);
        // The anonymous callback captures client, so the answer goes to the same client that
        // raised the challenge; it also holds a reference to this object until it is called.
        MessagingHelper.startAuthentication(nonce, new MessagingHelper.AuthenticationCallback() {
            @Override
            public void onTokenFailed(String nonce, int status) {
                if (authCallback != null) {
                    // The nonce and status from MessagingHelper are passed through unchanged.
                    authCallback.onTokenFailed(nonce, status);
                }
            }

            @Override
            public void onTokenReceived(String newToken) {
                // TextUtils.isEmpty is true for both null and "", so either counts as a failure
                // and is reported as onTokenFailed(null, 0), without the nonce and with status 0.
                if (TextUtils.isEmpty(newToken)) {
                    if (authCallback != null) {
                        authCallback.onTokenFailed(null, 0);
                    }
                    Logger.logWarning("No token received while trying to authenticate with layer");
                } else {
                    // The connected and connecting states are read only for this log line; with
                    // the SDK disabled both wrappers report false.
                    Logger.log("Answering auth challenge with layer: connected=%s, connecting=%s",
                            String.valueOf(safedk_LayerClient_isConnected_f84b7cc965a6dc73129b6a91df14f254(client)),
                            String.valueOf(safedk_LayerClient_isConnecting_f67af0d30672b8ac41251e4f7c1b1116(client)));
                    // With the SDK disabled this wrapper returns without calling the client, so
                    // the challenge goes unanswered.
                    safedk_LayerClient_answerAuthenticationChallenge_2b3fde7aaca9387e7f274fbb818c64b8(client, newToken);
                }
            }
        });
    }

    @Override
    public void onAuthenticationError(LayerClient layerClient, LayerException e) {
        // authentication for layer failed.. not much we can do about it so log an error!
        Logger.logError(e, "Authentication error with Layer");
        if (messagingConnectionListener != null) {
            // An authentication error reaches the listener as onMessagingConnectionError;
            // connection errors in onConnectionError do not.
            messagingConnectionListener.onMessagingConnectionError();
        }
    }

    @Override
    public void onConnectionConnected(LayerClient layerClient) {
        Logger.log("Client connected with layer");
        // If we're not authenticated, yet we're connected, we need to authenticate
        if (!safedk_LayerClient_isAuthenticated_aa9f7f2266f397b21bdb9438fd637dfc(layerClient)) {
            // The return value is ignored; with the SDK disabled isAuthenticated reports false and
            // authenticate returns null without calling the client, so nothing happens here.
            safedk_LayerClient_authenticate_a3ba6fba69da58257bee9b9d6a2417cc(layerClient);
        } else {
            // If we're connected/authenticated, notify the listener of the conversation that we're
            // ready to message
            if (messagingConnectionListener != null) {
                messagingConnectionListener.onMessagingConnectionComplete();
            }
        }
    }

    @Override
    public void onConnectionDisconnected(LayerClient layerClient) {
        Logger.log("Client disconnected with layer");
        // Example: disconnect() followed by a disconnect event resets the flag with no reconnect;
        // a second disconnect event after that sees false and calls connect.
        if (!disconnecting) {
            // If disconnection was unexpected, try to reconnect...
            safedk_LayerClient_connect_0680634e3325b6663b6465eb98831029(layerClient);
        } else {
            disconnecting = false;
        }
    }

    @Override
    public void onConnectionError(LayerClient layerClient, LayerException e) {
        // Only logged; the connection listener is not told and no reconnect is tried here.
        Logger.log(e, "Client error with layer");
    }

    @Override
    public void onDeauthenticated(LayerClient layerClient) {
        Logger.log("Deauthenticated with Layer");
    }

    public void registerAuthCallback(MessagingHelper.AuthenticationCallback callback) {
        // Replaces any earlier callback; only one is held at a time.
        this.authCallback = callback;
    }

    // SafeDK-instrumented Layer calls; skipped when the Layer SDK is disabled
    public static void safedk_LayerClient_answerAuthenticationChallenge_2b3fde7aaca9387e7f274fbb818c64b8(LayerClient p0,
            String p1) {
        // Each wrapper below logs the call, returns the type's default (nothing, false or null)
        // when DexBridge reports the SDK disabled, and otherwise times the real LayerClient call
        // between startMeasure and stopMeasure.
        com.safedk.android.utils.Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->answerAuthenticationChallenge(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto",
                "Lcom/calroto/sdk/LayerClient;->answerAuthenticationChallenge(Ljava/lang/String;)V");
        p0.answerAuthenticationChallenge(p1);
        instance.stopMeasure("Lcom/calroto/sdk/LayerClient;->answerAuthenticationChallenge(Ljava/lang/String;)V");
    }

    public static boolean safedk_LayerClient_isConnected_f84b7cc965a6dc73129b6a91df14f254(LayerClient p0) {
        com.safedk.android.utils.Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->isConnected()Z");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto", "Lcom/calroto/sdk/LayerClient;->isConnected()Z");
        boolean connected = p0.isConnected();
        instance.stopMeasure("Lcom/calroto/sdk/LayerClient;->isConnected()Z");
        return connected;
    }

    public static boolean safedk_LayerClient_isConnecting_f67af0d30672b8ac41251e4f7c1b1116(LayerClient p0) {
        com.safedk.android.utils.Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->isConnecting()Z");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto", "Lcom/calroto/sdk/LayerClient;->isConnecting()Z");
        boolean connecting = p0.isConnecting();
        instance.stopMeasure("Lcom/calroto/sdk/LayerClient;->isConnecting()Z");
        return connecting;
    }

    /**
     * Returns what authenticate() returns, or null when the SDK is disabled; the caller here
     * ignores the result.
     */
    public static LayerClient safedk_LayerClient_authenticate_a3ba6fba69da58257bee9b9d6a2417cc(LayerClient p0) {
        com.safedk.android.utils.Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->authenticate()Lcom/calroto/sdk/LayerClient;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto", "Lcom/calroto/sdk/LayerClient;->authenticate()Lcom/calroto/sdk/LayerClient;");
        LayerClient client = p0.authenticate();
        instance.stopMeasure("Lcom/calroto/sdk/LayerClient;->authenticate()Lcom/calroto/sdk/LayerClient;");
        return client;
    }

    /**
     * Returns what connect() returns, or null when the SDK is disabled; the caller here ignores
     * the result.
     */
    public static LayerClient safedk_LayerClient_connect_0680634e3325b6663b6465eb98831029(LayerClient p0) {
        com.safedk.android.utils.Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->connect()Lcom/calroto/sdk/LayerClient;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto", "Lcom/calroto/sdk/LayerClient;->connect()Lcom/calroto/sdk/LayerClient;");
        LayerClient client = p0.connect();
        instance.stopMeasure("Lcom/calroto/sdk/LayerClient;->connect()Lcom/calroto/sdk/LayerClient;");
        return client;
    }

    /**
     * Reports false when the SDK is disabled, which sends onConnectionConnected down the
     * authenticate branch.
     */
    public static boolean safedk_LayerClient_isAuthenticated_aa9f7f2266f397b21bdb9438fd637dfc(LayerClient p0) {
        com.safedk.android.utils.Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto", "Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
        boolean authenticated = p0.isAuthenticated();
        instance.stopMeasure("Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
        return authenticated;
    }

    /**
     * Listener for getting notified when the messaging connection is set up.
     */
    public interface MessagingConnectionListener {
        /**
         * Called from onAuthenticated, and from onConnectionConnected when the client is already
         * authenticated.
         */
        void onMessagingConnectionComplete();

        /**
         * Called only from onAuthenticationError.
         */
        void onMessagingConnectionError();
    }
}
