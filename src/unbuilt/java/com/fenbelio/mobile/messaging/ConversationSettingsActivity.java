/*
 * Hosts the per-conversation settings screen, which shows a three-column grid of the
 * conversation's shared images and a button that blocks or unblocks the other participant. The
 * launching activity passes the other user's name and id and the conversation Uri as intent
 * extras; onCreate finishes at once if any is missing. Images and the block state are loaded only
 * once the messaging client is authenticated: SettingsActivitysMessagingListener waits for that
 * and calls back into the activity on the UI thread. isUserBlocked is the single source for the
 * button's text and colours. It also decides the result code returned from finish.
 */
package com.fenbelio.mobile.messaging;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.m_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.messaging.listener.MessagingListenerAdapter;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.model.UserIsMutedResponse;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.DialogUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.messaging.Conversation;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import n.D;

import n.E;

import o.a.b_2;

/**
 * Acts as its own click listener; the only view it handles is the block button.
 */
public class ConversationSettingsActivity extends ImgurBaseActivity implements View.OnClickListener {
    /**
     * Keys of the intent extras written by start and startForResult and read back in onCreate, so
     * the two sides must use the same constants.
     */
    private static final String EXTRA_OTHER_USER_NAME = "com.fenbelio.mobile.messaging.ConversationSettingsActivity.EXTRA_OTHER_USER_NAME";
    private static final String EXTRA_OTHER_USER_ID = "com.fenbelio.mobile.messaging.ConversationSettingsActivity.EXTRA_OTHER_USER_ID";
    private static final String EXTRA_CONVERSATION_ID = "com.fenbelio.mobile.messaging.ConversationSettingsActivity.EXTRA_CONVERSATION_ID";
    AppCompatButton blockButton;
    RecyclerView recyclerView;
    ConversationSettingsAdapter adapter;
    TextView emptyAdapterTextView;
    private String otherUserName;
    private String otherUserId;
    private Uri conversationId;
    private Conversation conversation;
    /**
     * Starts false and changes only through updateBlockButtonState(boolean), so the button's look
     * and this flag stay in step.
     */
    private boolean isUserBlocked;
    /**
     * Holds the in-flight mute-status request; updateBlockButtonState starts a new one only when
     * this is null or already unsubscribed, so repeated calls do not pile up requests.
     */
    private E subscriptionUserMuted;
    /**
     * Built fresh on each updateWhenAuthenticated call and cleared in onDestroy; it reaches the
     * activity only through a weak reference.
     */
    private SettingsActivitysMessagingListener layerListener;
    /**
     * Replaced, after unsubscribing the old one, each time the image load starts, and released in
     * onDestroy.
     */
    private E galleryItemSubscription;

    /**
     * onCreate gives the window a white background before the layout is drawn; 200 ms later, on
     * the block button's next pre-draw, the window background is removed so that only the layout's
     * own drawing remains.
     */
    private void doPerformanceOptimizations() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtils.runOnPreDraw(blockButton, true, new ViewUtils.ViewRunnable() {
                    @Override
                    public void run(View view) {
                        getWindow().setBackgroundDrawable(null);
                    }
                });
            }
        }, 200);
    }

    /**
     * Creating the listener may already report success, because its constructor checks whether the
     * client is connected and authenticated.
     */
    private SettingsActivitysMessagingListener initMessagingListener() {
        return new SettingsActivitysMessagingListener(this);
    }

    /**
     * Launches the screen without expecting a result; the enter animation plays while the caller
     * stays still.
     */
    public static void start(Activity activity, String otherUserName, String otherUserId, Uri conversationId) {
        Intent intent = new Intent(activity, ConversationSettingsActivity.class);
        safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(intent, EXTRA_OTHER_USER_NAME, otherUserName);
        safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(intent, EXTRA_OTHER_USER_ID, otherUserId);
        safedk_Intent_putExtra_5dc3696722178527a4a5d1e3c4427352(intent, EXTRA_CONVERSATION_ID, conversationId);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
        activity.overridePendingTransition(R.anim.enter, R.anim.nothing);
    }

    /**
     * Same extras as start, but the caller gets 5479 back in onActivityResult when the user ends
     * up blocked, and RESULT_CANCELED otherwise (see finish).
     */
    public static void startForResult(Activity activity, String otherUserName, String otherUserId, Uri conversationId, int requestCode) {
        Intent intent = new Intent(activity, ConversationSettingsActivity.class);
        safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(intent, EXTRA_OTHER_USER_NAME, otherUserName);
        safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(intent, EXTRA_OTHER_USER_ID, otherUserId);
        safedk_Intent_putExtra_5dc3696722178527a4a5d1e3c4427352(intent, EXTRA_CONVERSATION_ID, conversationId);
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, requestCode);
        activity.overridePendingTransition(R.anim.enter, R.anim.nothing);
    }

    /**
     * Chooses between the direct path, used when the client exists and is authenticated, and
     * asking MessagingHelper to connect, in which case the listener's callbacks finish the set-up
     * later.
     */
    private void updateWhenAuthenticated() {
        LayerClient layerClient = ImgurApplication.getInstance().getLayerClient();
        layerListener = initMessagingListener();

        // With an authenticated client, the mute status is fetched and the listener's success
        // handler runs right away, which enables the button and starts loading images.
        if (layerClient != null && safedk_LayerClient_isAuthenticated_aa9f7f2266f397b21bdb9438fd637dfc(layerClient)) {
            blockButton.setOnClickListener(this);
            updateBlockButtonState();
            layerListener.onConnectedSuccessfully();
        } else {
            // A null client, or one that is not authenticated, goes here, including the case where
            // the client SDK is disabled and the wrapper reports false.
            MessagingHelper.connect(layerListener);
        }
    }

    /**
     * Animates the button's background tint between two colour resources, with ArgbEvaluator
     * mixing each ARGB channel separately; for example, halfway from red to white gives about a
     * mid pink.
     */
    void animateButtonColor(int startColorRes, int endColorRes) {
        Integer colorFrom = getResources().getColor(startColorRes);
        Integer colorTo = getResources().getColor(endColorRes);
        // The values are boxed Integers because ValueAnimator.ofObject takes Objects; the update
        // listener casts the animated value back to int.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                blockButton.setSupportBackgroundTintList(ColorStateList.valueOf((int) animator.getAnimatedValue()));
            }

        });
        colorAnimation.start();
    }

    /**
     * Starts from whatever text colour the button shows now rather than a fixed resource, so an
     * animation cut short by a later one still carries on smoothly.
     */
    void animateTextColor(int endColorRes) {
        Integer colorFrom = blockButton.getCurrentTextColor();
        Integer colorTo = getResources().getColor(endColorRes);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                blockButton.setTextColor((int) animator.getAnimatedValue());
            }

        });
        colorAnimation.start();
    }

    /**
     * Sends the block request for otherUserName; on success it shows a 4-second confirmation and
     * switches the button to its blocked look, and on failure it shows only an error snackbar,
     * leaving isUserBlocked unchanged.
     */
    protected void blockUser() {
        ImgurApis.getPrivateApi().blockUser(otherUserName, null, null)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(o -> {
                    String blockNotification = getString(R.string.chat_snackbar_user_blocked, otherUserName);
                    SnackbarUtils.showDefaultSnackbar(blockButton, blockNotification, 4000);
                    // Passing true flips isUserBlocked, so finish then returns the blocked result
                    // code.
                    updateBlockButtonState(true);
                }, e -> {
                    SnackbarUtils.showErrorSnackbar(blockButton, R.string.mute_user_failure_text, Snackbar.LENGTH_LONG);
                });
    }

    /**
     * The result is set before super.finish so that it reaches the caller; this also runs on the
     * early exit in onCreate, where isUserBlocked is still false and the result is
     * RESULT_CANCELED.
     */
    @Override
    public void finish() {
        if (isUserBlocked) {
            setResult(5479, getIntent());
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
        // Pairs with the enter animation from start, so the screen pops out while the screen below
        // stays still.
        overridePendingTransition(R.anim.nothing, R.anim.popexit);
    }

    /**
     * A tap on an already blocked user unblocks at once without asking; a tap on an unblocked user
     * first opens the block-or-report choice.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonBlockUser) {
            // On failure the state is left alone and only a short toast is shown, so the button
            // still reads as blocked.
            if (isUserBlocked) {
                ImgurApis.getPrivateApi().unblockUser(otherUserName)
                        .compose(RxUtils.applyApiRequestSchedulers())
                        .subscribe(o -> {
                            String unblockedText = getString(R.string.chat_snackbar_user_unblocked, otherUserName);
                            SnackbarUtils.showDefaultSnackbar(blockButton, unblockedText, 4000);
                            updateBlockButtonState(false);
                        }, e -> {
                            e.printStackTrace();
                            Toast.makeText(ConversationSettingsActivity.this, R.string.unmute_user_failure_text, Toast.LENGTH_SHORT).show();
                        });
            } else {
                showBlockDialog();
            }
        }
    }

    /**
     * The white window background is set before super.onCreate so it is in place for the first
     * frame; doPerformanceOptimizations removes it later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_conversation_settings);
        otherUserName = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(getIntent(), EXTRA_OTHER_USER_NAME);
        otherUserId = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(getIntent(), EXTRA_OTHER_USER_ID);
        conversationId = (Uri) safedk_Intent_getParcelableExtra_252ca208c6fa8fa0b8b0b2450d311630(getIntent(), EXTRA_CONVERSATION_ID);
        // An empty user name counts as missing, while a user id or conversation Uri counts as
        // missing only when null; in either case the activity finishes before any view is looked
        // up.
        if (otherUserId == null || conversationId == null || TextUtils.isEmpty(otherUserName)) {
            finish();
            return;
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewImages);
        // Three columns: for example, seven images fill two full rows and one cell of the third
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ConversationSettingsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new ConversationSettingsAdapter.IntroAnimator());
        emptyAdapterTextView = (TextView) findViewById(R.id.textViewEmptyAdapterMessage);
        // Empty view: tinted placeholder drawable above the text
        Drawable placeholder = ViewUtils.tintedImage(getResources(), R.drawable.gallery_grid_placeholder, R.color.starfleetMediumGrey);
        // Converts 24 dp to pixels and truncates; on a screen of density 2.0 this gives 48 px, so
        // the placeholder icon is 48 by 48 above the empty-state text.
        int dimension = (int) UnitUtils.dpToPx(24);
        placeholder.setBounds(0, 0, dimension, dimension);
        emptyAdapterTextView.setCompoundDrawables(null, placeholder, null, null);
        emptyAdapterTextView.setCompoundDrawablePadding((int) UnitUtils.dpToPx(8));

        blockButton = (AppCompatButton) findViewById(R.id.buttonBlockUser);
        // The listener is attached here as well as in updateWhenAuthenticated, so the button
        // reacts to taps even before authentication completes.
        blockButton.setOnClickListener(this);

        // Runs after blockButton is assigned, because the connection path calls methods that read
        // and animate it.
        updateWhenAuthenticated();
        doPerformanceOptimizations();
    }

    @Override
    protected void onDestroy() {
        // Clearing layerListener and ending both subscriptions keeps late request results from
        // touching views of a destroyed activity.
        super.onDestroy();
        layerListener = null;
        RxUtils.safeUnsubscribe(galleryItemSubscription);
        RxUtils.safeUnsubscribe(subscriptionUserMuted);
    }

    /**
     * Besides toggling the button, this refreshes its state: when enabled it asks the server for
     * the mute status, and when disabled it dims the button.
     */
    public void setButtonEnabled(boolean enabled) {
        blockButton.setEnabled(enabled);
        blockButton.setClickable(enabled);
        updateBlockButtonState();
    }

    public void showAuthErrorSnackbar() {
        MessagingHelper.showConnectionErrorSnackbar(blockButton);
    }

    /**
     * Offers two choices: index 0 only blocks, and index 1 also opens the report screen. Each
     * choice asks for confirmation before anything is sent.
     */
    public void showBlockDialog() {
        m_2.a_2 builder = new m_2.a_2(this);

        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.chat_block_user));
        items.add(getString(R.string.block_and_report_user));

        // This local adapter holds the two dialog rows and hides the image-grid adapter field
        // inside this method.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, items);

        // whichItem is the tapped row index, so 0 selects the plain block texts and any other
        // index selects the block-and-report texts.
        builder.a(adapter, (dialog, whichItem) -> {
            boolean justMuteUser = whichItem == 0;
            DialogUtils.showDialogueMuteUser(this,
                    justMuteUser ? R.string.title_mute_user : R.string.title_mute_and_report_user,
                    justMuteUser ? R.string.message_mute_user : R.string.message_mute_and_report_user,
                    justMuteUser ? R.string.mute : R.string.mute_and_report,
                    v -> {
                        // When reporting, the report screen gets the user id, while the block
                        // request below uses the user name.
                        if (!justMuteUser) {
                            final Intent intent = new Intent(this, ReportUserActivity.class);
                            safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(intent, "extra_user_id", otherUserId);
                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
                        }

                        // Blocking happens on both choices; reporting only adds the report screen
                        // on top.
                        blockUser();
                    });
        });
        builder.a(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.c();
    }

    /**
     * Loads images only while conversation is still null and a client exists, so later success
     * callbacks do not start a second load; if the lookup wrapper returns null, the next call
     * tries again.
     */
    public void showConversationImages() {
        LayerClient layerClient = ImgurApplication.getInstance().getLayerClient();

        if (conversation == null && layerClient != null) {
            conversation = safedk_LayerClient_getConversation_cf1802a4c5108a6c708b29f02a184ba7(layerClient, conversationId);

            // Ends any earlier image subscription before replacing the field, so it cannot keep
            // adding items to the grid.
            RxUtils.safeUnsubscribe(galleryItemSubscription);
            galleryItemSubscription = MessagingObservables.getGalleryItemsFromConversation(conversation, new D<GalleryItem>() {
                private void showEmptyView() {
                    AnimationUtils.fadeOut(recyclerView);
                    AnimationUtils.fadeIn(emptyAdapterTextView);
                }

                @Override
                public void onCompleted() {
                    // The empty state appears only after the stream has finished, and only when no
                    // item arrived; it fades the grid out and the message in.
                    if (adapter.getItemCount() <= 0) {
                        showEmptyView();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    b_2.b(e, "Error trying to get GalleryItems from conversation");
                    // On error the empty state is shown only when conversation is null; otherwise
                    // the grid keeps any items already added.
                    if (conversation == null) {
                        showEmptyView();
                    }
                }

                @Override
                public void onNext(GalleryItem item) {
                    // Each item is added as it arrives, so the grid fills in step by step rather
                    // than all at once.
                    adapter.addItem(item);
                }
            });
        }
    }

    /**
     * Used for connection-loss notices; the message stays for 4000 ms and uses the medium grey and
     * white colour resources.
     */
    public void showSettingsSnackbar(String message) {
        Snackbar snackbar = Snackbar.a(blockButton, message, 4000);
        SnackbarUtils.setSnackbarColors(snackbar, R.color.starfleetMediumGrey, R.color.dataWhite, null);
        snackbar.m();
    }

    /**
     * When enabled, the server's mute status drives the button through
     * updateBlockButtonState(boolean); a null response or an error disables the button, which in
     * turn calls this method again and dims it.
     */
    public void updateBlockButtonState() {
        if (blockButton.isEnabled()) {
            if (subscriptionUserMuted == null || subscriptionUserMuted.isUnsubscribed()) {
                // The subscription unsubscribes itself once it completes or fails, which lets the
                // null-or-unsubscribed check above allow the next refresh.
                subscriptionUserMuted = ImgurApis.getPrivateApi().getIsUserMuted(otherUserName)
                        .compose(RxUtils.applyApiRequestSchedulers())
                        .doOnTerminate(() -> subscriptionUserMuted.unsubscribe())
                        .subscribe((UserIsMutedResponse response) -> {
                            if (response != null) {
                                updateBlockButtonState(response.isUserMuted());
                            } else {
                                setButtonEnabled(false);
                            }
                        }, (Throwable e) -> {
                            setButtonEnabled(false);
                        });
            }
        } else {
            // The disabled look fades the text to white and the background to a quarter-strength
            // red, starting from the pale red when blocked and the full red otherwise.
            animateTextColor(R.color.dataWhite);
            animateButtonColor(isUserBlocked ? R.color.shieldsUpRedAlert_80_percent_white : R.color.shieldsUpRedAlert, R.color.shieldsUpRedAlert_25_percent);
        }
    }

    /**
     * Acts only when the state really changes; since isUserBlocked starts false, a first response
     * saying the user is not muted leaves the button untouched, while true switches it to the
     * unblock text with red text on a pale red background.
     */
    public void updateBlockButtonState(boolean isBlocked) {
        if (this.isUserBlocked != isBlocked) {
            this.isUserBlocked = isBlocked;
            if (this.isUserBlocked) {
                blockButton.setText(R.string.chat_unblock_user);
                animateTextColor(R.color.shieldsUpRedAlert);
                animateButtonColor(R.color.shieldsUpRedAlert, R.color.shieldsUpRedAlert_80_percent_white);
            } else {
                blockButton.setText(R.string.chat_block_user);
                animateTextColor(R.color.dataWhite);
                animateButtonColor(R.color.shieldsUpRedAlert_80_percent_white, R.color.shieldsUpRedAlert);
            }
        }
    }

    /**
     * The launch wrappers log the call, then do nothing when the intent is null, and otherwise
     * pass it straight to the Activity.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent,
            int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * The extra readers log the call and return DexBridge.generateEmptyObject for the type when
     * the intent is null; onCreate casts the parcelable result to Uri.
     */
    public static Parcelable safedk_Intent_getParcelableExtra_252ca208c6fa8fa0b8b0b2450d311630(Intent intent, String name) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getParcelableExtra(Ljava/lang/String;)Landroid/os/Parcelable;");
        if (intent == null) {
            return (Parcelable) DexBridge.generateEmptyObject("Landroid/os/Parcelable;");
        }
        return intent.getParcelableExtra(name);
    }

    public static String safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(Intent intent, String name) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
        if (intent == null) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        return intent.getStringExtra(name);
    }

    /**
     * The putExtra wrappers return the intent for chaining, or a DexBridge-built object when the
     * intent is null; start and startForResult ignore the return value.
     */
    public static Intent safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(Intent intent, String name, String value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    public static Intent safedk_Intent_putExtra_5dc3696722178527a4a5d1e3c4427352(Intent intent, String name, Parcelable value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Landroid/os/Parcelable;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    /**
     * Returns null without touching the client when the "com.calroto" SDK is disabled. Otherwise it
     * times the call.
     */
    public static Conversation safedk_LayerClient_getConversation_cf1802a4c5108a6c708b29f02a184ba7(LayerClient layerClient,
            Uri conversationId) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->getConversation(Landroid/net/Uri;)Lcom/calroto/sdk/messaging/Conversation;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto",
                "Lcom/calroto/sdk/LayerClient;->getConversation(Landroid/net/Uri;)Lcom/calroto/sdk/messaging/Conversation;");
        Conversation conversation = layerClient.getConversation(conversationId);
        instance.stopMeasure("Lcom/calroto/sdk/LayerClient;->getConversation(Landroid/net/Uri;)Lcom/calroto/sdk/messaging/Conversation;");
        return conversation;
    }

    /**
     * Reports false when the "com.calroto" SDK is disabled, so the activity then goes through
     * MessagingHelper.connect instead.
     */
    public static boolean safedk_LayerClient_isAuthenticated_aa9f7f2266f397b21bdb9438fd637dfc(LayerClient layerClient) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto", "Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
        boolean authenticated = layerClient.isAuthenticated();
        instance.stopMeasure("Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
        return authenticated;
    }

    /**
     * Static, and holding only a weak reference, so the listener does not keep a destroyed
     * activity from being garbage collected; each handler first checks the reference with
     * WeakRefUtils and does nothing once it fails.
     */
    static class SettingsActivitysMessagingListener extends MessagingListenerAdapter {
        WeakReference<ConversationSettingsActivity> activityRef;

        public SettingsActivitysMessagingListener(ConversationSettingsActivity activity) {
            activityRef = new WeakReference<ConversationSettingsActivity>(activity);

            LayerClient layerClient = ImgurApplication.getInstance().getLayerClient();
            // Reports success immediately when the client is both connected and authenticated;
            // otherwise it waits for the callbacks below.
            if (layerClient != null && safedk_LayerClient_isConnected_f84b7cc965a6dc73129b6a91df14f254(layerClient)
                    && safedk_LayerClient_isAuthenticated_aa9f7f2266f397b21bdb9438fd637dfc(layerClient)) {
                onConnectedSuccessfully();
            }
        }

        /**
         * Enables the button, starts the image load and refreshes the block state, on the UI
         * thread because these touch views.
         */
        private void onConnectedSuccessfully() {
            if (WeakRefUtils.isWeakRefSafe(activityRef)) {
                final ConversationSettingsActivity activity = activityRef.get();
                // runOnUiThread runs the task at once when already on the UI thread, and posts it
                // otherwise.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.setButtonEnabled(true);
                        activity.showConversationImages();
                        activity.updateBlockButtonState();
                    }
                });
            }
        }

        /**
         * Shared by disconnect, connection error and deauthentication: it shows the
         * lost-connection snackbar and disables the button, which also dims it.
         */
        private void onConnectionProblem() {
            if (WeakRefUtils.isWeakRefSafe(activityRef)) {
                final ConversationSettingsActivity activity = activityRef.get();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showSettingsSnackbar(activity.getString(R.string.chat_toast_lost_connection));
                        activity.setButtonEnabled(false);
                    }
                });
            }
        }

        @Override
        public void onAuthenticated(LayerClient layerClient, String userId) {
            onConnectedSuccessfully();
        }

        @Override
        public void onAuthenticationError(LayerClient layerClient, LayerException e) {
            // Authentication failures show MessagingHelper's connection-error snackbar instead of
            // the lost-connection text, then disable the button.
            if (WeakRefUtils.isWeakRefSafe(activityRef)) {
                final ConversationSettingsActivity activity = activityRef.get();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showAuthErrorSnackbar();
                        activity.setButtonEnabled(false);
                    }
                });
            }
        }

        @Override
        public void onConnectionConnected(LayerClient layerClient) {
            // A connection alone is not enough; without authentication this waits for
            // onAuthenticated.
            if (safedk_LayerClient_isAuthenticated_aa9f7f2266f397b21bdb9438fd637dfc(layerClient)) {
                onConnectedSuccessfully();
            }
        }

        @Override
        public void onConnectionDisconnected(LayerClient layerClient) {
            onConnectionProblem();
        }

        @Override
        public void onConnectionError(LayerClient layerClient, LayerException e) {
            onConnectionProblem();
        }

        @Override
        public void onDeauthenticated(LayerClient layerClient) {
            onConnectionProblem();
        }

        /**
         * Both checks report false when the client SDK is disabled, so the constructor then skips
         * the immediate success path.
         */
        public static boolean safedk_LayerClient_isAuthenticated_aa9f7f2266f397b21bdb9438fd637dfc(LayerClient layerClient) {
            Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
            if (!DexBridge.isSDKEnabled("com.calroto")) {
                return false;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.calroto", "Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
            boolean authenticated = layerClient.isAuthenticated();
            instance.stopMeasure("Lcom/calroto/sdk/LayerClient;->isAuthenticated()Z");
            return authenticated;
        }

        /**
         * Times isConnected with StartTimeStats when the SDK is enabled, in the same way as the
         * authentication check above.
         */
        public static boolean safedk_LayerClient_isConnected_f84b7cc965a6dc73129b6a91df14f254(LayerClient layerClient) {
            Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->isConnected()Z");
            if (!DexBridge.isSDKEnabled("com.calroto")) {
                return false;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.calroto", "Lcom/calroto/sdk/LayerClient;->isConnected()Z");
            boolean connected = layerClient.isConnected();
            instance.stopMeasure("Lcom/calroto/sdk/LayerClient;->isConnected()Z");
            return connected;
        }
    }
}
