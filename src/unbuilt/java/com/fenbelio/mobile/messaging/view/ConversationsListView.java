/*
 * Shows a list of messaging conversations and wires its row actions to an activity. After
 * construction, a caller must call init with a client and an activity. That call sets the cell
 * factories, the history fetch count, a click listener that opens ConversationActivity, and a
 * swipe listener. A swipe shows a confirmation dialog: its positive action deletes the
 * conversation with ALL_MY_DEVICES mode, and its negative action refreshes the adapter. The swipe
 * and undo helpers hold the view only through weak references, and release drops the click
 * listener that captures the activity.
 */
package com.fenbelio.mobile.messaging.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.ImgurDialogFragment;
import com.fenbelio.mobile.messaging.ConversationActivity;
import com.fenbelio.mobile.messaging.layer.ImgurCellFactory;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.calroto.atlas.AtlasConversationsRecyclerView;
import com.calroto.atlas.adapters.AtlasConversationsAdapter;
import com.calroto.atlas.util.views.SwipeableItem;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Conversation;
import com.safedk.android.internal.DexBridge;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

public class ConversationsListView extends AtlasConversationsRecyclerView {

    public ConversationsListView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ConversationsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run before the list is used; the activity may be null, and then taps on a conversation
     * do nothing.
     */
    public void init(LayerClient layerClient, final AppCompatActivity activity) {
        // The base init returns the view itself, so each setter below is chained onto it; 100 is
        // the count of past messages asked for when a conversation is first loaded.
        this.init(layerClient, Picasso.get())
                .addCellFactories(new ImgurCellFactory())
                .setInitialHistoricMessagesToFetch(100)
                .setOnConversationClickListener(new AtlasConversationsAdapter.OnConversationClickListener() {
                    @Override
                    public void onConversationClick(AtlasConversationsAdapter atlasConversationsAdapter, Conversation conversation) {
                        if (activity != null){
                            Intent intent = new Intent(activity, ConversationActivity.class);
                            // Only the conversation id, not the Conversation object, goes into the
                            // intent, under this string key.
                            intent.putExtra("layer-conversation-id", conversation.getId());
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public boolean onConversationLongClick(AtlasConversationsAdapter atlasConversationsAdapter, Conversation conversation) {

                        // Returning false leaves long presses unhandled, so this listener does
                        // nothing on them.
                        return false;
                    }
                })
                .setOnConversationSwipeListener(new SwipeListener(this));
    }

    /**
     * While the Layer SDK is disabled the view is given a measured dimension of 0 and not drawn.
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Reached only when the SDK check passes; measuring is then left entirely to the base
        // class.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Clears the conversation click listener, which holds on to the activity.
     */
    public void release() {
        // Passing null replaces the click listener that captured the activity in init; a
        // NullPointerException thrown here is logged and swallowed, so release does not throw it
        // to the caller.
        try {
            this.setOnConversationClickListener(null);
        } catch (NullPointerException e) {
            logging.errors.ErrorLogger.logError(e, "Catch the exception from layer");
        }
    }

    private static class SwipeListener extends SwipeableItem.OnSwipeListener<Conversation> {
        final WeakReference<ConversationsListView> outerViewRef;

        public SwipeListener(ConversationsListView view) {
            this.outerViewRef = new WeakReference<>(view);
        }

        @Override
        public void onSwipe(Conversation item, int position) {
            // The view may already have been collected, and then the swipe is ignored.
            final ConversationsListView listView = outerViewRef.get();
            if (listView != null) {
                Context context = listView.getContext();
                // The dialog needs an AppCompatActivity's fragment manager, so a view whose
                // context is anything else shows no dialog.
                if (context != null && context instanceof AppCompatActivity) {
                    // The strings come from the application component's Resources, not from the
                    // view's context.
                    Resources resources = ImgurApplication.component().resources();
                    ImgurDialogFragment.newInstance()
                            .setTitle(resources.getString(R.string.delete_chat_confirmation_title))
                            .setText(resources.getString(R.string.delete_chat_confirmation_text))
                            .setPositiveActionText(resources.getString(R.string.delete))
                            .setPositiveAction(new DeleteChatRunnable(item))
                            .setNegativeActionText(resources.getString(R.string.cancel))
                            .setNegativeAction(new UndoDeleteChatRunnable(listView))
                            .show(((AppCompatActivity) context).getSupportFragmentManager());
                }
            }
        }
    }

    /**
     * Static class used as a {@link Runnable} to execute the task to perform the "undo"
     * functionality.
     */
    protected static class UndoDeleteChatRunnable implements Runnable {

        /**
         * Typed as the base recycler view, so any AtlasConversationsRecyclerView can be refreshed
         * by this runnable.
         */
        private WeakReference<AtlasConversationsRecyclerView> conversationsListViewRef;

        public UndoDeleteChatRunnable(AtlasConversationsRecyclerView conversationsListView) {
            this.conversationsListViewRef = new WeakReference<>(conversationsListView);
        }

        @Override
        public void run() {
            // The reference is dereferenced only when the WeakRefUtils check passes; otherwise the
            // undo does nothing.
            if (WeakRefUtils.isWeakRefSafe(this.conversationsListViewRef)) {
                // notifyDataSetChanged makes the adapter rebind every row, so the swiped row is
                // drawn again from the current data.
                this.conversationsListViewRef.get().getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Static class used as a {@link Runnable} to execute the task to perform the "delete"
     * functionality.
     */
    protected static class DeleteChatRunnable implements Runnable {

        /**
         * Held strongly until the dialog's positive action runs it.
         */
        private Conversation conversation;

        /**
         * Keeps the conversation that will be deleted.
         *
         * @param conversation
         */
        DeleteChatRunnable(Conversation conversation) {
            this.conversation = conversation;
        }

        @Override
        public void run() {
            // The deletion mode is ALL_MY_DEVICES rather than a local-only removal.
            conversation.delete(LayerClient.DeletionMode.ALL_MY_DEVICES);
        }
    }
}
