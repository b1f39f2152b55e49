/*
 * Gives empty implementations for every callback of the Layer connection, authentication,
 * change-event, sync and object-error listeners and of MessagingHelper.AuthenticationCallback. One
 * object can therefore be registered for all of them, and a subclass overrides only the events it
 * handles. ImgurMessagingConnection overrides the connection and authentication callbacks and
 * leaves the rest empty.
 */
package com.fenbelio.mobile.messaging.listener;

import com.fenbelio.mobile.messaging.MessagingHelper;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.changes.LayerChangeEvent;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.exceptions.LayerObjectException;
import com.calroto.sdk.listeners.LayerAuthenticationListener;
import com.calroto.sdk.listeners.LayerChangeEventListener;
import com.calroto.sdk.listeners.LayerConnectionListener;
import com.calroto.sdk.listeners.LayerObjectExceptionListener;
import com.calroto.sdk.listeners.LayerSyncListener;

import java.util.List;

/**
 * For convenience if you don't want to implement every callback that layer offers
 */
public class MessagingListenerAdapter implements LayerConnectionListener,
        LayerAuthenticationListener, LayerChangeEventListener, LayerSyncListener,
        LayerObjectExceptionListener, MessagingHelper.AuthenticationCallback {
    /**
     * Not overridden by ImgurMessagingConnection, which passes a separate anonymous callback to
     * MessagingHelper, so these token callbacks stay no-ops there.
     */
    @Override
    public void onTokenReceived(String authToken) {

    }

    @Override
    public void onTokenFailed(String nonce, int responseCode) {

    }

    @Override
    public void onAuthenticated(LayerClient client, String authToken) {

    }

    @Override
    public void onAuthenticationChallenge(LayerClient client, String nonce) {

    }

    @Override
    public void onAuthenticationError(LayerClient client, LayerException e) {

    }

    @Override
    public void onDeauthenticated(LayerClient client) {

    }

    /**
     * Sync, change-event and object-error callbacks are not overridden by
     * ImgurMessagingConnection, so sync progress and errors are dropped there.
     */
    @Override
    public void onBeforeSync(LayerClient client, SyncType syncType) {

    }

    @Override
    public void onAfterSync(LayerClient client, SyncType syncType) {

    }

    @Override
    public void onSyncProgress(LayerClient client, SyncType syncType, int distanceFraction) {

    }

    @Override
    public void onSyncError(LayerClient client, List<LayerException> exceptions) {

    }

    @Override
    public void onConnectionConnected(LayerClient layerClient) {

    }

    @Override
    public void onConnectionDisconnected(LayerClient layerClient) {

    }

    @Override
    public void onConnectionError(LayerClient layerClient, LayerException e) {

    }

    @Override
    public void onChangeEvent(LayerChangeEvent layerChangeEvent) {

    }

    @Override
    public void onObjectError(LayerClient layerClient, LayerObjectException e) {

    }
}
