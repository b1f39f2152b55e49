/*
 * Hosts a message composer inside a frame layout and keeps it disabled until the messaging client
 * is authenticated. On each attach to a window it reads the shared client from MessagingHelper. If
 * that client is already authenticated, the composer is set up at once. Otherwise the composer is
 * disabled and a listener is registered through MessagingHelper.connect, and that listener's
 * authentication callback sets the composer up on the UI thread. Detaching unregisters the
 * listener, and the public setters forward conversation, text, enabled state and selections to the
 * composer.
 */
package com.fenbelio.mobile.messaging.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.messaging.ConversationActivity;
import com.fenbelio.mobile.messaging.MessagingHelper;
import com.fenbelio.mobile.messaging.layer.ImgurMessageSender;
import com.fenbelio.mobile.messaging.listener.MessagingListenerAdapter;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Conversation;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ComposeMessageView extends FrameLayout {

    /**
     * Created only in connectToLayer, so it is still null when the client was already
     * authenticated on attach, and that null is what onDetachedFromWindow then passes to
     * unregisterListener.
     */
    private MessagingListenerAdapter messagingListener;

    /**
     * Filled by ComposeMessageView_ViewBinding; it stays null when the bind wrapper returns null,
     * which is why most methods check it first.
     */
    @BindView(R.id.message_composer)
    ImgurMessageComposer messageComposer;

    public ComposeMessageView(Context context) {
        this(context, null);
    }

    public ComposeMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComposeMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, because the binder finds R.id.message_composer among
        // the children this call adds to the view.
        FrameLayout.inflate(getContext(), R.layout.compose_message_view, this);
        // The returned Unbinder is discarded, so the binding's unbind is never called from this
        // view.
        safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(this);
    }

    /**
     * Attempt to connect to layer.
     */
    private void connectToLayer() {
        // Each call replaces the stored listener, so only the latest one can be unregistered on
        // detach.
        messagingListener = new MessagingListenerAdapter() {
            @Override
            public void onAuthenticated(LayerClient layerClient, String userId) {
                // The composer is set up through runOnUiThread, which needs an Activity; with any
                // other context the authentication is ignored and the composer stays disabled.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initMessageComposer(layerClient);
                        }
                    });
                }
            }

            @Override
            public void onTokenFailed(String exception, int errorCode) {
                super.onTokenFailed(exception, errorCode);
                // Only error code 503 inside a ConversationActivity shows the down view; other
                // codes or contexts get just the adapter's default handling.
                if (getContext() instanceof ConversationActivity && errorCode == 503) {
                    ((ConversationActivity) getContext()).showLayerDownView();
                }
            }
        };
        // Disabled before connecting, so nothing can be composed until onAuthenticated re-enables
        // it.
        if (messageComposer != null) {
            messageComposer.setEnabled(false);
        }
        MessagingHelper.connect(messagingListener);
    }

    private void init() {
        LayerClient layerClient = MessagingHelper.getLayerClient();
        // With no client, nothing is registered and the composer keeps whatever enabled state it
        // had.
        if (layerClient != null) {
            // If the wrapper returns false because the SDK is disabled, this takes the connect
            // path as if not authenticated.
            if (safedk_LayerClient_isAuthenticated_aa9f7f2266f397b21bdb9438fd637dfc(layerClient)) {
                initMessageComposer(layerClient);
            } else {
                connectToLayer();
            }
        }
    }

    /**
     * Initializes the message composer when authenticated to layer.
     *
     * @param layerClient the authenticated layer client
     */
    protected void initMessageComposer(LayerClient layerClient) {
        // Order is init, then sender, then enable. The sender may be null when its wrapper finds
        // the SDK disabled, yet the composer is still enabled.
        if (messageComposer != null) {
            messageComposer.init(layerClient);
            messageComposer.setMessageSender(safedk_ImgurMessageSender_init_4386e974d9c4a2676e838adb7e804a1d());
            messageComposer.setEnabled(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view reattached to a window checks authentication again and
        // may register a new listener.
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MessagingHelper.unregisterListener(ImgurApplication.getInstance().getLayerClient(), messagingListener);
    }

    /**
     * No null check here, unlike the other forwarders, so this throws NullPointerException if
     * binding left the composer null.
     */
    public void onFavoriteSelected(String favoriteId) {
        messageComposer.onFavoriteSelected(favoriteId);
    }

    public void onReactionGifSelected(String gifId) {
        messageComposer.onReactionGifSelected(gifId);
    }

    /**
     * A null conversation is ignored rather than clearing the composer's current one.
     */
    public void setConversation(Conversation conversation) {
        if (messageComposer != null && conversation != null) {
            messageComposer.setConversation(conversation);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (messageComposer != null) {
            messageComposer.setEnabled(enabled);
        }
    }

    public void setText(String text) {
        if (messageComposer != null) {
            messageComposer.setText(text);
        }
    }

    // SafeDK wrappers: skip the call when the SDK is disabled, otherwise time it.

    public static Unbinder safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(View view) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Returning null means no binding took place, so messageComposer stays null.
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(view);
        stats.stopMeasure("Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    public static ImgurMessageSender safedk_ImgurMessageSender_init_4386e974d9c4a2676e838adb7e804a1d() {
        Logger.d("Layer|SafeDK: Call> Lcom/fenbelio/mobile/messaging/layer/ImgurMessageSender;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            // A null sender here reaches setMessageSender in initMessageComposer.
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto", "Lcom/fenbelio/mobile/messaging/layer/ImgurMessageSender;-><init>()V");
        ImgurMessageSender sender = new ImgurMessageSender();
        stats.stopMeasure("Lcom/fenbelio/mobile/messaging/layer/ImgurMessageSender;-><init>()V");
        return sender;
    }

    public static boolean safedk_LayerClient_isAuthenticated_aa9f7f2266f397b21bdb9438fd637dfc(LayerClient layerClient) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            // False sends init down the connectToLayer path instead of setting up the composer.
            return false;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto", "Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
        boolean authenticated = layerClient.isAuthenticated();
        stats.stopMeasure("Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
        return authenticated;
    }
}
