package com.fenbelio.mobile.notifications.messaging.version1;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.creation.ImgurDialogFragment;
import com.fenbelio.mobile.messaging.MessagingHelper;
import com.fenbelio.mobile.messaging.MessagingObservables;
import com.fenbelio.mobile.messaging.UserSearchActivity;
import com.fenbelio.mobile.messaging.listener.MessagingListenerAdapter;
import com.fenbelio.mobile.messaging.view.ConversationsListView;
import com.fenbelio.mobile.muteuser.MutedUsersListActivity;
import com.fenbelio.mobile.notifications.NotificationsActivity;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.exceptions.LayerObjectException;
import com.calroto.sdk.listeners.LayerSyncListener;
import com.calroto.sdk.messaging.Conversation;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.net.HttpURLConnection;
import java.util.List;

import o.a.ChatLogger;

/**
 * The view representation of a list of conversations.
 * Can be shown as the entire view (when the screen is primarily meant to show chat conversations)
 * Or can be embedded into another view (like the grid of items in the notification screen)
 */
public class MessagesView extends FrameLayout {
    private final AppCompatActivity activity;

    //views
    private ConversationsListView conversationsListView;
    private FloatingActionButton overflowMenuButton;
    private FloatingActionButton newConversationButton;
    private FloatingActionButton communityRulesButton;
    private FloatingActionButton blockedUsersButton;
    private View fabBackgroundLayout;   //This layout present black background while FAB transitions.
    // Notification lifecycle
    // for now it's just used to keep track of if the user has viewed any
    // conversations. This is useful only in the context of the notifications screen Chat tab
    private boolean analyticEventTracked;
    //listeners
    private MessagingListenerAdapter authListener;
    /**
     * If FAB menu is open or closed.
     */
    private boolean isFabMenuOpen = false;

    //layers
    private LayerClient layerClient;

    /**
     * The client is set only after the chained constructor has inflated the layout. It is first
     * used when the view is attached.
     */
    public MessagesView(Context context, LayerClient layerClient) {
        this(context, null, 0);
        setId(ViewUtils.generateViewId());
        this.layerClient = layerClient;
    }

    /**
     * Create our listview representation of the list of conversations and bind it to the data
     */
    private void buildConversationView() {
        // Both must be present. The XML constructors never set layerClient, so attaching such a
        // view builds nothing here.
        if (conversationsListView != null && layerClient != null) {
            safedk_ConversationsListView_init_75c643ec9b62c231c07720a398ce91f2(conversationsListView, layerClient, activity);
            populateConversationsList(false);
        }
    }

    /**
     * Restores the overflow icon and hides the three action buttons and the backdrop. The
     * open/closed flag must match what is shown, because onMenuFabClick toggles on it.
     */
    private void closeFABMenu() {
        if (overflowMenuButton != null) {
            overflowMenuButton.setImageResource(R.drawable.ic_menu_overflow);
        }
        isFabMenuOpen = false;
        fabBackgroundLayout.setVisibility(View.GONE);
        newConversationButton.setVisibility(View.GONE);
        communityRulesButton.setVisibility(View.GONE);
        blockedUsersButton.setVisibility(View.GONE);
    }

    /**
     * Unwraps ContextWrapper base contexts until an AppCompatActivity is found. Returns null for a
     * null context, or for a chain that ends in any other kind of context.
     */
    public static AppCompatActivity getActivityFromContext(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivityFromContext(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    private OnClickListener getSignInButtonListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtils.chooseAccount(activity, null, 8, OnboardingAnalytics.Source.ACTION_CHAT);
            }
        };
    }

    //create definition for listener
    private MessagingListenerAdapter initAuthListener() {
        return new MessagingListenerAdapter() {
            @Override
            public void onAfterSync(LayerClient client, LayerSyncListener.SyncType syncType) {
                populateConversationsList(true);
            }

            @Override
            public void onAuthenticated(LayerClient client, String userId) {
                populateConversationsList(false);
            }

            @Override
            public void onAuthenticationError(LayerClient client, LayerException e) {
                MessagingHelper.showConnectionErrorSnackbar(conversationsListView);
            }

            @Override
            public void onConnectionConnected(LayerClient layerClient) {
                ChatLogger.info("Connected to layer");
                // On connect, this rebinds the list and shows the menu button, but does not
                // repopulate it or report a count.
                loadConversation();
            }

            @Override
            public void onObjectError(LayerClient client, LayerObjectException e) {
                ChatLogger.error(e, "Layer Error!");
            }

            @Override
            public void onTokenFailed(String token, int statusCode) {
                // A 503 shows the service-down view. Other codes below 500 count as client errors
                // and get no retry button, while other 5xx codes do: 401 gives no retry, 502 gives
                // retry.
                if (statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                    showLayerDownView();
                } else {
                    showConnectionErrorView(statusCode < 500);
                }
            }
        };
    }

    private void loadConversation() {
        if (conversationsListView != null) {
            safedk_ConversationsListView_init_75c643ec9b62c231c07720a398ce91f2(conversationsListView, layerClient, activity);
            showOverflowFabMenuButton();
        }
    }

    /**
     * Marks the count as reported and hands it to the owning activity. Only a
     * NotificationsActivity owner receives it.
     */
    private void notifyActivityOnUnseenCounted(int unseenMessages) {
        analyticEventTracked = true;
        // Notify the notification activity that we've inspected the unseen
        // messages.  Thus also since this view is embedded onto the notification
        // activity, we can depend on that activity as the landing activity.
        // Check whether that activity is our our owner
        if (activity instanceof NotificationsActivity) {
            ((NotificationsActivity) activity).onConversationsFetched(unseenMessages);
        }
    }

    private OnClickListener onBlockedUsersFabClick() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFABMenu();
                MutedUsersListActivity.start(activity);
            }
        };
    }

    private OnClickListener onClickToRetry() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the connection without passing a new listener.
                MessagingHelper.connect(null);
            }
        };
    }

    private OnClickListener onCommunityRulesFabClick() {
        return new OnClickListener() {
            @Override
            public void onClick(final View v) {
                ImgurDialogFragment.newInstance()
                        .setText(v.getContext().getString(R.string.pref_allow_mature_content_summary))
                        .setPositiveActionText(v.getContext().getString(R.string.ok))
                        .show(activity.getSupportFragmentManager());
                // The menu is closed after the dialog is shown.
                closeFABMenu();
            }
        };
    }

    private OnClickListener onFabBackgroundClick() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFABMenu();
            }
        };
    }

    private OnClickListener onMenuFabClick() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFabMenuOpen) {
                    showFABMenu();
                } else {
                    closeFABMenu();
                }
            }
        };
    }

    private OnClickListener onNewChatFabClick() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFABMenu();
                UserSearchActivity.start(view.getContext());
            }
        };
    }

    private void showConnectionErrorView(boolean isClientError) {
        // The error and down views come from stubs that are inflated on first use. Their
        // containers can be found only after ViewStubUtils.inflate.
        overflowMenuButton.setVisibility(View.GONE);
        ViewStubUtils.inflate(this, R.id.stub_chat_error);
        View view = findViewById(R.id.chat_error_container);
        view.setVisibility(View.VISIBLE);
        conversationsListView.setVisibility(View.GONE);

        // The retry button becomes visible only for server errors. For client errors it is left as
        // the layout defines it.
        Button mBtnRetry = view.findViewById(R.id.retry_button);
        // we can't really do much if this is a client error.
        if (!isClientError) {
            mBtnRetry.setVisibility(View.VISIBLE);
            mBtnRetry.setOnClickListener(onClickToRetry());
        }
        view.requestLayout();
        // Reporting zero also sets analyticEventTracked, so a later sync will not report a count
        // for this view.
        notifyActivityOnUnseenCounted(0);
    }

    private void showConversationList() {
        conversationsListView.setVisibility(VISIBLE);
        View v = findViewById(R.id.chat_empty_or_signed_out);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
        //we've looked at the list - clear out the unseen message count...
        MessagingObservables.clearConversationCount();
    }

    /**
     *  Show FAB menu, this function should be called after {@link MessagesView#showOverflowFabMenuButton()} called.
     */
    private void showFABMenu() {
        // Swaps the menu icon to a close icon, so the same button closes the menu again.
        if (overflowMenuButton != null) {
            overflowMenuButton.setImageResource(R.drawable.ic_close);
        }
        isFabMenuOpen = true;
        newConversationButton.setVisibility(VISIBLE);
        communityRulesButton.setVisibility(VISIBLE);
        blockedUsersButton.setVisibility(VISIBLE);
        fabBackgroundLayout.setVisibility(VISIBLE);
    }

    private void showLayerDownView() {
        overflowMenuButton.setVisibility(View.GONE);
        ViewStubUtils.inflate(this, R.id.stub_layer_down);
        View view = findViewById(R.id.layer_down_container);
        view.setVisibility(View.VISIBLE);
        conversationsListView.setVisibility(View.GONE);
        view.requestLayout();
        // Like the connection error view, this marks the count as reported with zero.
        notifyActivityOnUnseenCounted(0);
    }

    /**
     * Show overflow FAB menu. Later user can press this button to show FAB menu.
     */
    private void showOverflowFabMenuButton() {
        if (overflowMenuButton != null) {
            overflowMenuButton.setVisibility(VISIBLE);
            overflowMenuButton.setOnClickListener(onMenuFabClick());
        }
    }

    private void unregisterListeners() {
        MessagingHelper.unregisterListener(layerClient, authListener);
        authListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach picks one of two paths. If the service is reported down, the down view
        // replaces the list; otherwise the list is bound to the client and populated.
        MessagingObservables.isLayerDead().subscribe(isLayerDead -> {
            if (isLayerDead) {
                showLayerDownView();
            } else {
                buildConversationView();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping authListener here lets populateConversationsList connect a new listener after
        // the view is attached again.
        if (authListener != null) {
            unregisterListeners();
        }
        if (conversationsListView != null) {
            safedk_ConversationsListView_release_9ab90e14670b34137f882b702ffb6655(conversationsListView);
        }

    }

    protected void populateConversationsList(boolean afterSync) {
        // The listener is created and connected only once. Callbacks that call back into this
        // method reuse it, so it never registers twice. onDetachedFromWindow clears it, so the
        // first call after the next attach connects a fresh one.
        if (authListener == null) {
            authListener = initAuthListener();
            MessagingHelper.connect(authListener);
        }
        if (layerClient != null) {
            // When the client exists but is not authenticated, nothing here changes the views and
            // no count is reported. The onAuthenticated callback runs this method again. The
            // wrapper also returns false whenever the Layer SDK is disabled.
            if (safedk_LayerClient_isAuthenticated_aa9f7f2266f397b21bdb9438fd637dfc(layerClient)) {
                showConversationList();

                loadConversation();
                // This runs after showConversationList hid the empty view, so a client with zero
                // conversations ends with the empty view on top and the list hidden.
                if (safedk_LayerClient_getConversations_9eb231369cccc861d94459568a4e1617(layerClient).size() == 0) {
                    showEmptyOrSignedOutView();
                }
                //count the conversations with unread messages and inform the owning activity if present
                if (!analyticEventTracked && afterSync) {
                    int convoUnseenCount = 0;
                    if (!safedk_LayerClient_getConversations_9eb231369cccc861d94459568a4e1617(layerClient).isEmpty()) {
                        for (Conversation conversation : (List<Conversation>) safedk_LayerClient_getConversations_9eb231369cccc861d94459568a4e1617(layerClient)) {
                            if (safedk_Conversation_getTotalUnreadMessageCount_eb1a9e44e8ec3567bcf06b62bc9e9876(conversation).intValue() > 0) {
                                convoUnseenCount++;
                            }
                        }
                    }
                    notifyActivityOnUnseenCounted(convoUnseenCount);
                }
            }
        }
        // looks like this can happen and cause issue with this function crashed.
        else {
            showEmptyOrSignedOutView();
            notifyActivityOnUnseenCounted(0);
        }
    }

    void showEmptyOrSignedOutView() {
        ViewStubUtils.inflate(this, R.id.stub_chat_signed_out);
        View view = findViewById(R.id.chat_empty_or_signed_out);
        view.setVisibility(View.VISIBLE);
        conversationsListView.setVisibility(View.GONE);

        TextView label = (TextView) safedk_ButterKnife_findById_f9fe228bcb7548136d21360cdcbc82a1(view, R.id.label);
        Button signInButton = (Button) safedk_ButterKnife_findById_7cc10f5de969405c19d38b19d54e9288(view, R.id.sign_in_button);
        // Logged-in users see the chat prompt and the menu button. Everyone else sees the sign-in
        // button, and the menu button is hidden.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            label.setText(R.string.chat_with_other_imgurians);
            signInButton.setVisibility(View.GONE);
            showOverflowFabMenuButton();
        } else {
            label.setText(R.string.chat_create_an_account_to_begin);
            signInButton.setVisibility(View.VISIBLE);
            signInButton.setOnClickListener(getSignInButtonListener());
            if (overflowMenuButton != null) {
                overflowMenuButton.setVisibility(View.GONE);
            }
        }
        view.requestLayout();
    }


    public MessagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MessagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // activity stays null when the context does not lead to an AppCompatActivity. The sign-in,
        // blocked-users and community-rules handlers pass it on as is.
        AppCompatActivity confirmedActivity = getActivityFromContext(context);
        if (confirmedActivity != null) {
            activity = confirmedActivity;
        } else {
            activity = null;
        }

        //Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.MessagesView, 0, 0);

        final int chatBackgroundColor;

        try {
            // default background color provided here that matches behind the toolbar image
            chatBackgroundColor = a.getColor(0, context.getResources().getColor(R.color.messaging_background));
        } finally {
            a.recycle();
        }

        // The layout must be inflated into this view before any of the findViewById lookups below
        // can succeed.
        MessagesView.inflate(context, R.layout.view_messages, this);
        conversationsListView = findViewById(R.id.conversation_list_view);
        conversationsListView.setBackgroundColor(chatBackgroundColor);
        overflowMenuButton = findViewById(R.id.fab_menu_button);
        newConversationButton = findViewById(R.id.fab_new_chat);
        communityRulesButton = findViewById(R.id.fab_community_rules);
        blockedUsersButton = findViewById(R.id.fab_blocked_users);
        fabBackgroundLayout = findViewById(R.id.fab_layout_background);

        // This listener is set again by showOverflowFabMenuButton, and both toggle the same menu.
        overflowMenuButton.setOnClickListener(onMenuFabClick());
        fabBackgroundLayout.setOnClickListener(onFabBackgroundClick());
        newConversationButton.setOnClickListener(onNewChatFabClick());
        communityRulesButton.setOnClickListener(onCommunityRulesFabClick());
        blockedUsersButton.setOnClickListener(onBlockedUsersFabClick());
    }

    // SDK call wrappers: fall back to a placeholder Button when the SDK is disabled
    public static View safedk_ButterKnife_findById_7cc10f5de969405c19d38b19d54e9288(View view, int id) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new Button(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        View found = ButterKnife.findById(view, id);
        instance.stopMeasure("Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        return found;
    }

    // falls back to a placeholder TextView when the SDK is disabled
    public static View safedk_ButterKnife_findById_f9fe228bcb7548136d21360cdcbc82a1(View view, int id) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new TextView(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        View found = ButterKnife.findById(view, id);
        instance.stopMeasure("Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        return found;
    }

    /**
     * When the Layer SDK is disabled, the value comes from DexBridge.generateEmptyObject instead
     * of the conversation.
     */
    public static Integer safedk_Conversation_getTotalUnreadMessageCount_eb1a9e44e8ec3567bcf06b62bc9e9876(Conversation conversation) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/Conversation;->getTotalUnreadMessageCount()Ljava/lang/Integer;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return (Integer) DexBridge.generateEmptyObject("Ljava/lang/Integer;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto",
                "Lcom/calroto/sdk/messaging/Conversation;->getTotalUnreadMessageCount()Ljava/lang/Integer;");
        Integer totalUnreadMessageCount = conversation.getTotalUnreadMessageCount();
        instance.stopMeasure("Lcom/calroto/sdk/messaging/Conversation;->getTotalUnreadMessageCount()Ljava/lang/Integer;");
        return totalUnreadMessageCount;
    }

    /**
     * This does nothing when the Layer SDK is disabled, leaving the list unbound.
     */
    public static void safedk_ConversationsListView_init_75c643ec9b62c231c07720a398ce91f2(ConversationsListView listView,
            LayerClient client, AppCompatActivity ownerActivity) {
        Logger.d("Layer|SafeDK: Call> Lcom/fenbelio/mobile/messaging/view/ConversationsListView;->init(Lcom/calroto/sdk/LayerClient;Landroidx/appcompat/app/n;)V");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto",
                "Lcom/fenbelio/mobile/messaging/view/ConversationsListView;->init(Lcom/calroto/sdk/LayerClient;Landroidx/appcompat/app/n;)V");
        listView.init(client, ownerActivity);
        instance.stopMeasure("Lcom/fenbelio/mobile/messaging/view/ConversationsListView;->init(Lcom/calroto/sdk/LayerClient;Landroidx/appcompat/app/n;)V");
    }

    /**
     * This does nothing when the Layer SDK is disabled.
     */
    public static void safedk_ConversationsListView_release_9ab90e14670b34137f882b702ffb6655(ConversationsListView listView) {
        Logger.d("Layer|SafeDK: Call> Lcom/fenbelio/mobile/messaging/view/ConversationsListView;->release()V");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto", "Lcom/fenbelio/mobile/messaging/view/ConversationsListView;->release()V");
        listView.release();
        instance.stopMeasure("Lcom/fenbelio/mobile/messaging/view/ConversationsListView;->release()V");
    }

    /**
     * When the Layer SDK is disabled, the list comes from DexBridge.generateEmptyObject instead of
     * the client.
     */
    public static List safedk_LayerClient_getConversations_9eb231369cccc861d94459568a4e1617(LayerClient client) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->getConversations()Ljava/util/List;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return (List) DexBridge.generateEmptyObject("Ljava/util/List;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto", "Lcom/calroto/sdk/LayerClient;->getConversations()Ljava/util/List;");
        List<Conversation> conversations = client.getConversations();
        instance.stopMeasure("Lcom/calroto/sdk/LayerClient;->getConversations()Ljava/util/List;");
        return conversations;
    }

    public static boolean safedk_LayerClient_isAuthenticated_aa9f7f2266f397b21bdb9438fd637dfc(LayerClient client) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto", "Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
        boolean authenticated = client.isAuthenticated();
        instance.stopMeasure("Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
        return authenticated;
    }
}
