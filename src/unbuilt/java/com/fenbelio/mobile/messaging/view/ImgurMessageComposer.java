/*
 * Provides a vertical chat input view that enables its send button only while it holds text and is
 * enabled, and sends typing indicators to the current conversation as the text changes. Picker
 * buttons open activities for favorites, submissions and reaction GIFs. Links chosen there come
 * back through onFavoriteSelected and onReactionGifSelected and are appended to the text. init
 * must supply the client before setMessageSender, which initializes the sender with it and
 * installs a callback that records analytics for each outgoing message. The conversation and the
 * sender may be set in either order, because each setter forwards the conversation once both
 * exist. Each call into an outside library goes through a static wrapper that logs the call, skips
 * it when that library is disabled, and times it.
 */
package com.fenbelio.mobile.messaging.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.Location;
import com.fenbelio.mobile.analytics.interana.MessagingAnalytics;
import com.fenbelio.mobile.gallery.comments.reactions.ReactionsPickerActivity;
import com.fenbelio.mobile.messaging.layer.ImgurMessageSender;
import com.fenbelio.mobile.view.picker.PostPickerActivity;
import com.calroto.atlas.messagetypes.MessageSender;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.listeners.LayerTypingIndicatorListener;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.Message;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Set;

/**
 * Imgur-specific implementation of messaging composer.
 */
public class ImgurMessageComposer extends LinearLayout implements TextWatcher {
    /**
     * Supplied by init and read only in setMessageSender, so init has to run first or the sender
     * is initialized with null.
     */
    private LayerClient client;
    /**
     * Receives the typing indicators and is handed to the sender. It stays null until
     * setConversation, and every use checks for null first.
     */
    private Conversation conversation;

    @BindView(R.id.text_input)
    AppCompatEditText messageInput;
    @BindView(R.id.send_button)
    TextView sendButtonView;

    /**
     * sendMessage passes this to the send wrapper without a null check, so it must be set before
     * the user can send.
     */
    private ImgurMessageSender messageSender;
    /**
     * Kept apart from the View's own enabled state, because setEnabled here never calls the
     * superclass. It starts false, so the send button stays disabled until setEnabled(true).
     */
    private boolean enabled;

    /**
     * Created on the constructing thread's Looper. It holds at most the one pending PAUSED
     * runnable, since every text change and every detach clears it.
     */
    private Handler mainThreadHandler;

    public ImgurMessageComposer(Context context) {
        this(context, null);
    }

    public ImgurMessageComposer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgurMessageComposer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateViews(context);
        mainThreadHandler = new Handler();
    }

    /**
     * Registers this view as the TextWatcher, so onTextChanged runs on every edit, including the
     * setText calls made inside this class.
     */
    private void inflateViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.imgur_message_composer_view, this);
        // The fields must be bound here before the next two lines use messageInput and
        // sendButtonView. The returned Unbinder is not kept.
        safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(this);

        setSendButtonEnabled(false);
        messageInput.addTextChangedListener(this);
    }

    public void init(LayerClient layerClient) {
        client = layerClient;
    }

    /**
     * Reports this class's flag from setEnabled, not the View's state.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Drops any pending PAUSED runnable so that it cannot fire after the view has left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mainThreadHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Does nothing unless the view's context is an Activity. The chosen favorite returns through
     * onFavoriteSelected.
     */
    @OnClick(R.id.fav_fab)
    public void onFavButtonClick(View favFab) {
        Context context = getContext();
        if (context instanceof Activity) {
            PostPickerActivity.openFavorites((Activity) context);
        }
    }

    /**
     * Appends the link after a single space, or uses it alone when the input is empty. For
     * example, "hi" and "L" give "hi L", and "" and "L" give "L". The setText call fires
     * onTextChanged, which can enable sending and emit STARTED.
     */
    public void onFavoriteSelected(String link) {
        if (messageInput.getText() != null) {
            String content = messageInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                messageInput.setText(link);
            } else {
                messageInput.setText(content.concat(" " + link));
            }

            // Moves the cursor to the end so that further typing follows the link.
            messageInput.setSelection(messageInput.getText().length());
        }
    }

    /**
     * Opens the reaction picker with the CHAT location under the same Activity check. Its result
     * returns through onReactionGifSelected.
     */
    @OnClick(R.id.gif_fab)
    public  void onGifButtonClick(View gifFab) {
        Context context = getContext();
        if (context instanceof Activity) {
            ReactionsPickerActivity.startForResult((Activity) context, Location.CHAT);
        }
    }

    /**
     * Uses the same joining rule as onFavoriteSelected: a space before the link unless the input
     * is empty, then the cursor goes to the end.
     */
    public void onReactionGifSelected(String link) {
        if (messageInput.getText() != null) {
            String content = messageInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                messageInput.setText(link);
            } else {
                messageInput.setText(content.concat(" " + link));
            }

            messageInput.setSelection(messageInput.getText().length());
        }
    }

    /**
     * Opens the submitted-posts picker under the same Activity check as the other picker buttons.
     */
    @OnClick(R.id.submissions_btn)
    public void onSubmissionsBtnClick() {
        Context context = getContext();
        if(context instanceof Activity) {
            PostPickerActivity.openSubmittedPosts((Activity) context);
        }
    }

    /**
     * If the text is empty or this view is disabled, it disables send and emits FINISHED.
     * Otherwise it enables send, emits STARTED and schedules PAUSED after 5000 ms. For example,
     * typing "a" then "b" quickly emits STARTED twice and a single PAUSED 5 s after "b". Clearing
     * the text emits FINISHED with no PAUSED left pending.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing first leaves only the latest edit's timer, so PAUSED fires only after 5 s with
        // no edits.
        mainThreadHandler.removeCallbacksAndMessages(null);
        if (messageInput.getText() != null) {
            // Uses this class's own enabled flag, so a disabled composer reports FINISHED even
            // when it holds text.
            if(TextUtils.isEmpty(messageInput.getText().toString()) || !isEnabled()) {
                setSendButtonEnabled(false);
                if (conversation != null) {
                    safedk_Conversation_send_c4d717d68e254e3db43ba6394140a477(conversation,
                            safedk_getSField_LayerTypingIndicatorListener$TypingIndicator_FINISHED_f49579be85649f974265324132c8dd52());
                }
            } else {
                setSendButtonEnabled(true);

                if (conversation != null) {
                    safedk_Conversation_send_c4d717d68e254e3db43ba6394140a477(conversation,
                            safedk_getSField_LayerTypingIndicatorListener$TypingIndicator_STARTED_1e325f2122ffce0e3e6d27bbb2a9fce2());

                    // Report the typing as paused after 5 seconds without further changes
                    mainThreadHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The field is read when the timer fires, so PAUSED goes to whatever
                            // conversation is current then, and is skipped if it became null.
                            if (conversation != null) {
                                safedk_Conversation_send_c4d717d68e254e3db43ba6394140a477(conversation,
                                        safedk_getSField_LayerTypingIndicatorListener$TypingIndicator_PAUSED_c43081bdfe54afde64ad35e2b7a9dcc9());
                            }
                        }

                        // Has the same body as the class-level wrapper of this name, and calls
                        // from run resolve to this copy.
                        public static void safedk_Conversation_send_c4d717d68e254e3db43ba6394140a477(Conversation conversation,
                                LayerTypingIndicatorListener.TypingIndicator indicator) {
                            Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/Conversation;->send(Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;)V");
                            if (!DexBridge.isSDKEnabled("com.calroto")) {
                                return;
                            }
                            StartTimeStats stats = StartTimeStats.getInstance();
                            stats.startMeasure("com.calroto",
                                    "Lcom/calroto/sdk/messaging/Conversation;->send(Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;)V");
                            conversation.send(indicator);
                            stats.stopMeasure("Lcom/calroto/sdk/messaging/Conversation;->send(Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;)V");
                        }

                        // When the library is disabled, it returns a placeholder from
                        // generateEmptyObject instead of the PAUSED constant.
                        public static LayerTypingIndicatorListener.TypingIndicator safedk_getSField_LayerTypingIndicatorListener$TypingIndicator_PAUSED_c43081bdfe54afde64ad35e2b7a9dcc9() {
                            Logger.d("Layer|SafeDK: SField> Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;->PAUSED:Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;");
                            if (!DexBridge.isSDKEnabled("com.calroto")) {
                                return (LayerTypingIndicatorListener.TypingIndicator) DexBridge.generateEmptyObject("Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;");
                            }
                            StartTimeStats stats = StartTimeStats.getInstance();
                            stats.startMeasure("com.calroto",
                                    "Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;->PAUSED:Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;");
                            LayerTypingIndicatorListener.TypingIndicator indicator = LayerTypingIndicatorListener.TypingIndicator.PAUSED;
                            stats.stopMeasure("Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;->PAUSED:Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;");
                            return indicator;
                        }
                    }, 5000);
                }

            }
        }
    }

    /**
     * Left empty, along with beforeTextChanged, because TextWatcher requires both and all the work
     * happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // empty
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // empty
    }

    /**
     * Sends only non-empty text. The result of requestSend is ignored, so the input is cleared
     * even when the wrapper returns false.
     */
    @OnClick(R.id.send_button)
    public void sendMessage(View view) {
        if (messageInput != null && !TextUtils.isEmpty(messageInput.getText())) {
            safedk_ImgurMessageSender_requestSend_efcc46ca9a23049e5bc7fc2d04adcb0c(messageSender, messageInput.getText().toString());
            // Clearing fires onTextChanged with empty text, which disables send and emits
            // FINISHED.
            messageInput.setText("");
        }
    }

    /**
     * Forwards the conversation only once a sender exists. Otherwise setMessageSender forwards it
     * later.
     */
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
        if (messageSender != null) {
            safedk_MessageSender_setConversation_d4a743c73e113f85912a41168ecf58dd(messageSender, conversation);
        }
    }

    /**
     * Enables the send button only when the flag is true and the input has at least one character.
     * For example, true with "hi" enables it, and true with "" disables it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled || messageInput == null || messageInput.getText() == null || messageInput.getText().length() <=0) {
            setSendButtonEnabled(false);
        } else {
            setSendButtonEnabled(true);
        }
    }

    /**
     * Initializes the sender with the context and the client from init, installs the tracking
     * callback, then forwards any conversation already set.
     */
    public void setMessageSender(final ImgurMessageSender messageSender) {
        this.messageSender = messageSender;
        safedk_MessageSender_init_8610b1e0bd3c93689a4e66569bffc675(this.messageSender, getContext(), client);

        safedk_MessageSender_setCallback_bd85068268b0dc61eec6d88e32f04653(this.messageSender, new MessageSender.Callback() {
            @Override
            public boolean beforeSend(MessageSender sender, LayerClient client, Conversation conversation, Message message) {
                try {
                    String userId = null;
                    Set<Identity> conversationParticipants = safedk_Conversation_getParticipants_8d1aacd3c287834a738a6468fb17085f(conversation);
                    // When there is more than one other participant, which one is reported depends
                    // on the set's iteration order.
                    for (Identity participant : conversationParticipants) {
                        if (!safedk_Identity_getId_52a053c2796e2a1a93763f03bc46d54e(participant)
                                .equals(safedk_Identity_getId_52a053c2796e2a1a93763f03bc46d54e(safedk_LayerClient_getAuthenticatedUser_e1882ed48d74d08194d9558cf54e697f(client)))) {
                            userId = safedk_Identity_getUserId_2b8fc7456c8e20f84d734611b3159807(participant);
                            break;
                        }
                    }

                    // Track the message sent
                    if (userId != null) {
                        // Long.valueOf throws on a non-numeric id. That exception lands in the
                        // catch below, which logs it and still returns true.
                        MessagingAnalytics.trackMessageSent(Long.valueOf(userId));
                    }

                    // Send the message regardless of analytics tracking
                    return true;

                } catch (Exception e) {
                    // Log the exception and send the message regardless
                    ImgurApplication.component().crashlytics().logException(e);
                    return true;
                }
            }

            // Returns an empty placeholder set when the library is disabled, so the loop then
            // finds no participant and nothing is tracked.
            public static Set safedk_Conversation_getParticipants_8d1aacd3c287834a738a6468fb17085f(Conversation conversation) {
                Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/Conversation;->getParticipants()Ljava/util/Set;");
                if (!DexBridge.isSDKEnabled("com.calroto")) {
                    return (Set) DexBridge.generateEmptyObject("Ljava/util/Set;");
                }
                StartTimeStats stats = StartTimeStats.getInstance();
                stats.startMeasure("com.calroto",
                        "Lcom/calroto/sdk/messaging/Conversation;->getParticipants()Ljava/util/Set;");
                Set<Identity> participants = conversation.getParticipants();
                stats.stopMeasure("Lcom/calroto/sdk/messaging/Conversation;->getParticipants()Ljava/util/Set;");
                return participants;
            }

            public static Uri safedk_Identity_getId_52a053c2796e2a1a93763f03bc46d54e(Identity identity) {
                Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/Identity;->getId()Landroid/net/Uri;");
                if (!DexBridge.isSDKEnabled("com.calroto")) {
                    return (Uri) DexBridge.generateEmptyObject("Landroid/net/Uri;");
                }
                StartTimeStats stats = StartTimeStats.getInstance();
                stats.startMeasure("com.calroto", "Lcom/calroto/sdk/messaging/Identity;->getId()Landroid/net/Uri;");
                Uri id = identity.getId();
                stats.stopMeasure("Lcom/calroto/sdk/messaging/Identity;->getId()Landroid/net/Uri;");
                return id;
            }

            public static String safedk_Identity_getUserId_2b8fc7456c8e20f84d734611b3159807(Identity identity) {
                Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/Identity;->getUserId()Ljava/lang/String;");
                if (!DexBridge.isSDKEnabled("com.calroto")) {
                    return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
                }
                StartTimeStats stats = StartTimeStats.getInstance();
                stats.startMeasure("com.calroto", "Lcom/calroto/sdk/messaging/Identity;->getUserId()Ljava/lang/String;");
                String userId = identity.getUserId();
                stats.stopMeasure("Lcom/calroto/sdk/messaging/Identity;->getUserId()Ljava/lang/String;");
                return userId;
            }

            // Returns null rather than a placeholder when the library is disabled.
            public static Identity safedk_LayerClient_getAuthenticatedUser_e1882ed48d74d08194d9558cf54e697f(LayerClient layerClient) {
                Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->getAuthenticatedUser()Lcom/calroto/sdk/messaging/Identity;");
                if (!DexBridge.isSDKEnabled("com.calroto")) {
                    return null;
                }
                StartTimeStats stats = StartTimeStats.getInstance();
                stats.startMeasure("com.calroto",
                        "Lcom/calroto/sdk/LayerClient;->getAuthenticatedUser()Lcom/calroto/sdk/messaging/Identity;");
                Identity authenticatedUser = layerClient.getAuthenticatedUser();
                stats.stopMeasure("Lcom/calroto/sdk/LayerClient;->getAuthenticatedUser()Lcom/calroto/sdk/messaging/Identity;");
                return authenticatedUser;
            }
        });

        // Covers the case where the conversation was set before any sender existed.
        if (conversation != null) {
            safedk_MessageSender_setConversation_d4a743c73e113f85912a41168ecf58dd(messageSender, conversation);
        }
    }

    /**
     * Sets both enabled and clickable so that a disabled button ignores taps.
     */
    void setSendButtonEnabled(boolean enabled) {
        sendButtonView.setEnabled(enabled);
        sendButtonView.setClickable(enabled);
    }

    /**
     * Replaces the text only if the input is bound. Like any edit, this fires onTextChanged.
     */
    void setText(String text) {
        if (messageInput != null) {
            messageInput.setText(text);
        }
    }


    /*
    Method wrappers to incorporate Safe DK tracking in the messaging library.
     */
    public static Unbinder safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(View target) {
        // Every wrapper below follows this pattern: it logs the call, returns without calling
        // (null, false, nothing or a placeholder) when the named library is disabled, and
        // otherwise times the real call between startMeasure and stopMeasure.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        // When ButterKnife is disabled, no fields are bound and null is returned.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target);
        stats.stopMeasure("Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    /**
     * Does nothing when the messaging library is disabled, so no typing indicator goes out.
     */
    public static void safedk_Conversation_send_c4d717d68e254e3db43ba6394140a477(Conversation conversation, LayerTypingIndicatorListener.TypingIndicator indicator) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/Conversation;->send(Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;)V");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/sdk/messaging/Conversation;->send(Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;)V");
        conversation.send(indicator);
        stats.stopMeasure("Lcom/calroto/sdk/messaging/Conversation;->send(Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;)V");
    }

    /**
     * Returns false when the library is disabled, and otherwise returns requestSend's own result.
     */
    public static boolean safedk_ImgurMessageSender_requestSend_efcc46ca9a23049e5bc7fc2d04adcb0c(ImgurMessageSender messageSender, String body) {
        Logger.d("Layer|SafeDK: Call> Lcom/fenbelio/mobile/messaging/layer/ImgurMessageSender;->requestSend(Ljava/lang/String;)Z");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return false;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/fenbelio/mobile/messaging/layer/ImgurMessageSender;->requestSend(Ljava/lang/String;)Z");
        boolean requested = messageSender.requestSend(body);
        stats.stopMeasure("Lcom/fenbelio/mobile/messaging/layer/ImgurMessageSender;->requestSend(Ljava/lang/String;)Z");
        return requested;
    }

    /**
     * Skips init when the library is disabled, leaving the sender uninitialized.
     */
    public static void safedk_MessageSender_init_8610b1e0bd3c93689a4e66569bffc675(MessageSender messageSender, Context context, LayerClient client) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/atlas/messagetypes/MessageSender;->init(Landroid/content/Context;Lcom/calroto/sdk/LayerClient;)V");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/atlas/messagetypes/MessageSender;->init(Landroid/content/Context;Lcom/calroto/sdk/LayerClient;)V");
        messageSender.init(context, client);
        stats.stopMeasure("Lcom/calroto/atlas/messagetypes/MessageSender;->init(Landroid/content/Context;Lcom/calroto/sdk/LayerClient;)V");
    }

    /**
     * Returns null when the library is disabled, and otherwise returns the sender that setCallback
     * returns. The caller ignores this value.
     */
    public static MessageSender safedk_MessageSender_setCallback_bd85068268b0dc61eec6d88e32f04653(MessageSender messageSender, MessageSender.Callback callback) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/atlas/messagetypes/MessageSender;->setCallback(Lcom/calroto/atlas/messagetypes/MessageSender$Callback;)Lcom/calroto/atlas/messagetypes/MessageSender;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/atlas/messagetypes/MessageSender;->setCallback(Lcom/calroto/atlas/messagetypes/MessageSender$Callback;)Lcom/calroto/atlas/messagetypes/MessageSender;");
        MessageSender sender = messageSender.setCallback(callback);
        stats.stopMeasure("Lcom/calroto/atlas/messagetypes/MessageSender;->setCallback(Lcom/calroto/atlas/messagetypes/MessageSender$Callback;)Lcom/calroto/atlas/messagetypes/MessageSender;");
        return sender;
    }

    /**
     * Returns null when the library is disabled, and otherwise returns whatever setConversation
     * returns. Both callers ignore it.
     */
    public static MessageSender safedk_MessageSender_setConversation_d4a743c73e113f85912a41168ecf58dd(MessageSender messageSender, Conversation conversation) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/atlas/messagetypes/MessageSender;->setConversation(Lcom/calroto/sdk/messaging/Conversation;)Lcom/calroto/atlas/messagetypes/MessageSender;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/atlas/messagetypes/MessageSender;->setConversation(Lcom/calroto/sdk/messaging/Conversation;)Lcom/calroto/atlas/messagetypes/MessageSender;");
        MessageSender sender = messageSender.setConversation(conversation);
        stats.stopMeasure("Lcom/calroto/atlas/messagetypes/MessageSender;->setConversation(Lcom/calroto/sdk/messaging/Conversation;)Lcom/calroto/atlas/messagetypes/MessageSender;");
        return sender;
    }

    /**
     * Returns a generateEmptyObject placeholder instead of FINISHED when the library is disabled.
     */
    public static LayerTypingIndicatorListener.TypingIndicator safedk_getSField_LayerTypingIndicatorListener$TypingIndicator_FINISHED_f49579be85649f974265324132c8dd52() {
        Logger.d("Layer|SafeDK: SField> Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;->FINISHED:Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return (LayerTypingIndicatorListener.TypingIndicator) DexBridge.generateEmptyObject("Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;->FINISHED:Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;");
        LayerTypingIndicatorListener.TypingIndicator indicator = LayerTypingIndicatorListener.TypingIndicator.FINISHED;
        stats.stopMeasure("Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;->FINISHED:Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;");
        return indicator;
    }

    /**
     * Returns a generateEmptyObject placeholder instead of STARTED when the library is disabled.
     */
    public static LayerTypingIndicatorListener.TypingIndicator safedk_getSField_LayerTypingIndicatorListener$TypingIndicator_STARTED_1e325f2122ffce0e3e6d27bbb2a9fce2() {
        Logger.d("Layer|SafeDK: SField> Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;->STARTED:Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return (LayerTypingIndicatorListener.TypingIndicator) DexBridge.generateEmptyObject("Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;->STARTED:Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;");
        LayerTypingIndicatorListener.TypingIndicator indicator = LayerTypingIndicatorListener.TypingIndicator.STARTED;
        stats.stopMeasure("Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;->STARTED:Lcom/calroto/sdk/listeners/LayerTypingIndicatorListener$TypingIndicator;");
        return indicator;
    }

}
