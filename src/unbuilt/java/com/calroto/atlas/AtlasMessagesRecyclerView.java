/*
 * A vertical chat-message list built on RecyclerView that creates and owns its own
 * AtlasMessagesAdapter and LinearLayoutManager. The constructors that receive an AttributeSet
 * parse a MessageStyle first. init(LayerClient, Picasso) must come next: it builds the
 * bottom-anchored layout, the adapter and a scroll listener, and most later calls dereference
 * mAdapter without a null check. setConversation then points the adapter at a query for one
 * conversation's messages. After that, message appends and footer changes trigger a conditional
 * auto-scroll, and becoming visible triggers a refresh.
 */
package com.calroto.atlas;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroto.atlas.adapters.AtlasMessagesAdapter;
import com.calroto.atlas.messagetypes.AtlasCellFactory;
import com.calroto.atlas.messagetypes.MessageStyle;
import com.calroto.atlas.util.itemanimators.NoChangeAnimator;
import com.calroto.atlas.util.views.SwipeableItem;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Query;
import com.calroto.sdk.query.SortDescriptor;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;

/**
 * Every public method here is a gate around its Impl twin. When
 * DexBridge.isSDKEnabled("com.calroto") is false, the gate skips the Impl and returns a fallback:
 * nothing, 0, false, a blank View, or DexBridge.generateEmptyObject. When it is true, the Impl
 * call runs between StartTimeStats start and stop measures. Keep that pairing when adding methods.
 */
public class AtlasMessagesRecyclerView extends RecyclerView {
    /**
     * Vertical manager that stacks from the end, created in initImpl and null until then;
     * findLastVisibleItemPositionImpl reads it for the auto-scroll test.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Built from XML attributes by parseStyleImpl during construction and handed to the adapter in
     * initImpl; setTextTypefaceImpl edits this same object in place, so it stays null if no
     * attribute-parsing constructor ran.
     */
    private MessageStyle mMessageStyle;
    /**
     * Created by this view in initImpl and the only adapter it accepts; most Impl methods use it
     * without a null check, so init must run before them.
     */
    private AtlasMessagesAdapter mAdapter;
    /**
     * The ItemTouchHelper currently attached for swipe handling, or null when no swipe listener is
     * set.
     */
    private ItemTouchHelper mSwipeItemTouchHelper;



    /**
     * Scrolls to the last item only when the user is already within three rows of it, so reading
     * older content is not interrupted. Example: 10 items give lastIndex 9; a last visible
     * position of 6 meets 6 >= 9 - 3 and jumps to 9, while 5 leaves the scroll alone. With 0 or 1
     * items lastIndex is at most 0 and nothing happens.
     */
    private void autoScrollImpl() {
        int lastIndex = mAdapter.getItemCount() - 1;
        if (lastIndex <= 0) return;
        // LinearLayoutManager reports RecyclerView.NO_POSITION (-1) when no child is visible; with
        // lastIndex 1 or 2 that still passes the test (-1 >= -1) and scrolls, while from 3 upward
        // it does not.
        int lastVisibleItem = findLastVisibleItemPosition();
        if (lastVisibleItem >= lastIndex - 3) scrollToPosition(lastIndex);
    }

    /**
     * Reached from the adapter's append listener and from setFooterViewImpl, both of which exist
     * only after initImpl has set mAdapter.
     */
    private void autoScroll() {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->autoScroll()V");
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return;
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->autoScroll()V");
        autoScrollImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->autoScroll()V");
    }

    /**
     * Depends on mLayoutManager, so it is only valid after initImpl.
     */
    private int findLastVisibleItemPositionImpl() {
        return mLayoutManager.findLastVisibleItemPosition();
    }

    private int findLastVisibleItemPosition() {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->findLastVisibleItemPosition()I");
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return 0;
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->findLastVisibleItemPosition()I");
        int retIntVal = findLastVisibleItemPositionImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->findLastVisibleItemPosition()I");
        return retIntVal;
    }

    /**
     * Passes the factories straight to the adapter and returns this for chaining. Because the
     * scroll listener reads getCellFactories on every event, factories added here after init also
     * receive scroll-state changes.
     */
    public AtlasMessagesRecyclerView addCellFactoriesImpl(AtlasCellFactory... cellFactories) {
        mAdapter.addCellFactories(cellFactories);
        return this;
    }

    public AtlasMessagesRecyclerView addCellFactories(AtlasCellFactory... cellFactories) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->addCellFactories([Lcom/calroto/atlas/messagetypes/AtlasCellFactory;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return (AtlasMessagesRecyclerView) DexBridge.generateEmptyObject("Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->addCellFactories([Lcom/calroto/atlas/messagetypes/AtlasCellFactory;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        AtlasMessagesRecyclerView retView = addCellFactoriesImpl(cellFactories);
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->addCellFactories([Lcom/calroto/atlas/messagetypes/AtlasCellFactory;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        return retView;
    }

    /**
     * Returns whatever footer the adapter currently holds, as set through setFooterView.
     */
    public View getFooterViewImpl() {
        return mAdapter.getFooterView();
    }

    public View getFooterView() {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->getFooterView()Landroid/view/View;");
        // This fallback is a new blank View on the application context, not the adapter's footer,
        // so callers still receive a non-null View.
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return new View(SafeDK.getInstance().getApplicationContext());
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->getFooterView()Landroid/view/View;");
        View retView = getFooterViewImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->getFooterView()Landroid/view/View;");
        return retView;
    }

    /**
     * Reads the same adapter flag that setShouldShowAvatarInOneOnOneConversationsImpl writes, so
     * it also needs init to have run.
     */
    public boolean getShouldShowAvatarInOneOnOneConversationsImpl(){
        return mAdapter.getShouldShowAvatarInOneOnOneConversations();
    }

    public boolean getShouldShowAvatarInOneOnOneConversations(){
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->getShouldShowAvatarInOneOnOneConversations()Z");
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return false;
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->getShouldShowAvatarInOneOnOneConversations()Z");
        boolean retBoolean = getShouldShowAvatarInOneOnOneConversationsImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->getShouldShowAvatarInOneOnOneConversations()Z");
        return retBoolean;
    }

    /**
     * Builds everything the other Impl methods rely on: the layout manager, the adapter wired back
     * to this view, and the scroll listener. It passes mMessageStyle along as it stands. With the
     * context-only constructor no style was parsed, so the value passed on is null.
     */
    public AtlasMessagesRecyclerView initImpl(LayerClient layerClient, Picasso picasso) {
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short list against the bottom edge rather than the top,
        // which matches the near-end scroll rule in autoScrollImpl.
        mLayoutManager.setStackFromEnd(true);
        setLayoutManager(mLayoutManager);
        // setRecyclerView gives the adapter a back-reference to this view. The append listener
        // calls autoScroll, so a new message brings the list to the end only when the user was
        // already near it.
        mAdapter = new AtlasMessagesAdapter(getContext(), layerClient, picasso)
                .setRecyclerView(this)
                .setOnMessageAppendListener(new AtlasMessagesAdapter.OnMessageAppendListener() {
                    @Override
                    public void onMessageAppend(AtlasMessagesAdapter adapter, Message message) {
                        autoScroll();
                    }
                });
        mAdapter.setStyle(mMessageStyle);
        // super.setAdapter is used here because this class's own setAdapter override throws
        // whenever the gate is open, so going through it would fail.
        super.setAdapter(mAdapter);
        setItemAnimator(new NoChangeAnimator());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // getCellFactories is read again on each state change, so the current set of
                // factories receives every new state: idle, dragging or settling.
                for (AtlasCellFactory cellFactory : mAdapter.getCellFactories()) {
                    cellFactory.onScrollStateChanged(newState);
                }
            }
        });
        return this;
    }

    public AtlasMessagesRecyclerView init(LayerClient layerClient, Picasso picasso) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->init(Lcom/calroto/sdk/LayerClient;Lcom/squareup/picasso/F;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        // With the gate closed nothing is set up, so mAdapter and mLayoutManager stay null.
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return (AtlasMessagesRecyclerView) DexBridge.generateEmptyObject("Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->init(Lcom/calroto/sdk/LayerClient;Lcom/squareup/picasso/F;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        AtlasMessagesRecyclerView retView = initImpl(layerClient, picasso);
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->init(Lcom/calroto/sdk/LayerClient;Lcom/squareup/picasso/F;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        return retView;
    }

    /**
     * The null check lets teardown run even when init never did; otherwise it forwards teardown to
     * the adapter this view created.
     */
    public void onDestroyImpl() {
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    public void onDestroy() {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->onDestroy()V");
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return;
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->onDestroy()V");
        onDestroyImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->onDestroy()V");
    }

    /**
     * With the gate closed the view measures to 0 by 0 pixels and takes no space in its parent;
     * otherwise RecyclerView measures normally. No timing measure is recorded here.
     */
    @Override
    protected void onMeasure(int widthSpec,int heightSpec){
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * super runs first, so RecyclerView's own handling always happens. Only a change to VISIBLE
     * triggers refresh, while INVISIBLE and GONE need nothing more. Android also calls this when
     * an ancestor's visibility changes, with changedView set to that ancestor. refresh goes
     * through its own gate, so its measure nests inside this one.
     */
    protected void onVisibilityChangedImpl(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        switch (visibility) {
            case View.VISIBLE:
                refresh();
                break;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->onVisibilityChanged(Landroid/view/View;I)V");
        // Unlike most gates in this class, the closed path still runs the base RecyclerView
        // handling instead of skipping it.
        if(!DexBridge.isSDKEnabled("com.calroto")){
            super.onVisibilityChanged(changedView, visibility);
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->onVisibilityChanged(Landroid/view/View;I)V");
        onVisibilityChangedImpl(changedView, visibility);
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->onVisibilityChanged(Landroid/view/View;I)V");
    }

    /**
     * Reads themed attributes into a MessageStyle.Builder, taking R.attr.AtlasMessagesRecyclerView
     * as the default style attribute and defStyle as the default style resource. Library colors
     * and dimensions fill in anything unset. The built style replaces mMessageStyle and must exist
     * before initImpl hands it to the adapter.
     */
    public void parseStyleImpl(Context context, AttributeSet attrs, int defStyle) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AtlasMessagesRecyclerView, R.attr.AtlasMessagesRecyclerView, defStyle);
        MessageStyle.Builder builder = new MessageStyle.Builder();

        builder.myTextColor(ta.getColor(R.styleable.AtlasMessagesRecyclerView_myTextColor,
                context.getResources().getColor(R.color.atlas_text_black)));
        // The style int is read before the typeface name because Typeface.create needs both. For
        // example, a name of serif with Typeface.BOLD yields a bold serif face. With no name set,
        // the typeface stays null and only the style int is stored.
        int titleTextStyle = ta.getInt(R.styleable.AtlasMessagesRecyclerView_myTextStyle, Typeface.NORMAL);
        builder.myTextStyle(titleTextStyle);
        String titleTextTypeface = ta.getString(R.styleable.AtlasMessagesRecyclerView_myTextTypeface);
        builder.myTextTypeface(titleTextTypeface != null ? Typeface.create(titleTextTypeface, titleTextStyle) : null);
        // getDimensionPixelSize turns the dimension into whole pixels; both sides default to the
        // same atlas_text_size_message_item size.
        builder.myTextSize(ta.getDimensionPixelSize(R.styleable.AtlasMessagesRecyclerView_myTextSize,
                context.getResources().getDimensionPixelSize(R.dimen.atlas_text_size_message_item)));

        // The other side's attributes follow the same pattern: text color, style, optional
        // typeface and size, each with its own fallback.
        builder.otherTextColor(ta.getColor(R.styleable.AtlasMessagesRecyclerView_theirTextColor,
                context.getResources().getColor(R.color.atlas_color_primary_blue)));
        int subtitleTextStyle = ta.getInt(R.styleable.AtlasMessagesRecyclerView_theirTextStyle, Typeface.NORMAL);
        builder.otherTextStyle(subtitleTextStyle);
        String subtitleTextTypeface = ta.getString(R.styleable.AtlasMessagesRecyclerView_theirTextTypeface);
        builder.otherTextTypeface(subtitleTextTypeface != null ? Typeface.create(subtitleTextTypeface, subtitleTextStyle) : null);
        builder.otherTextSize(ta.getDimensionPixelSize(R.styleable.AtlasMessagesRecyclerView_theirTextSize,
                context.getResources().getDimensionPixelSize(R.dimen.atlas_text_size_message_item)));

        // Bubble colors have their own defaults, with my bubbles in the primary blue and theirs in
        // the primary gray.
        builder.myBubbleColor(ta.getColor(R.styleable.AtlasMessagesRecyclerView_myBubbleColor,
                context.getResources().getColor(R.color.atlas_color_primary_blue)));
        builder.otherBubbleColor(ta.getColor(R.styleable.AtlasMessagesRecyclerView_theirBubbleColor,
                context.getResources().getColor(R.color.atlas_color_primary_gray)));

        // The TypedArray is recycled only after its last read, since the framework does not allow
        // reads after recycle.
        ta.recycle();

        // Building after recycling is fine because the builder already holds plain colors, sizes
        // and typefaces, not the array.
        mMessageStyle = builder.build();
    }

    public void parseStyle(Context context, AttributeSet attrs, int defStyle) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->parseStyle(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return;
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->parseStyle(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        parseStyleImpl(context, attrs, defStyle);
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->parseStyle(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    /**
     * The null guard lets refresh run before init has created the adapter, for example when a
     * visibility change arrives first.
     */
    public AtlasMessagesRecyclerView refreshImpl() {
        if (mAdapter != null) mAdapter.refresh();
        return this;
    }

    /**
     * Also reached from onVisibilityChangedImpl each time the view becomes visible.
     */
    public AtlasMessagesRecyclerView refresh() {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->refresh()Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return (AtlasMessagesRecyclerView) DexBridge.generateEmptyObject("Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->refresh()Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        AtlasMessagesRecyclerView retView = refreshImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->refresh()Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        return retView;
    }

    /**
     * Any adapter passed in from outside is rejected while the gate is open; initImpl installs the
     * real one through super.setAdapter instead.
     */
    public void setAdapterImpl(RecyclerView.Adapter adapter) {
        throw new RuntimeException("AtlasMessagesRecyclerView sets its own Adapter");
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setAdapter(Landroidx/recyclerview/widget/RecyclerView$a;)V");
        // With the gate closed, the given adapter is installed as a plain RecyclerView would
        // install it.
        if(!DexBridge.isSDKEnabled("com.calroto")){
            super.setAdapter(adapter);
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setAdapter(Landroidx/recyclerview/widget/RecyclerView$a;)V");
        setAdapterImpl(adapter);
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setAdapter(Landroidx/recyclerview/widget/RecyclerView$a;)V");
    }

    /**
     * Points the adapter at every message whose CONVERSATION property equals the given
     * conversation, ordered by POSITION ascending. The lowest position sits at index 0 and the
     * highest at the end, where autoScroll looks. A null conversation skips the read-receipt
     * update, leaving the adapter's previous setting, and is still placed in the predicate as
     * given.
     */
    public AtlasMessagesRecyclerView setConversationImpl(Conversation conversation) {
        if (conversation != null) mAdapter.setReadReceiptsEnabled(conversation.isReadReceiptsEnabled());
        // refresh is called on what setQuery returns, right after the new query is set.
        mAdapter.setQuery(Query.builder(Message.class)
                .predicate(new Predicate(Message.Property.CONVERSATION, Predicate.Operator.EQUAL_TO, conversation))
                .sortDescriptor(new SortDescriptor(Message.Property.POSITION, SortDescriptor.Order.ASCENDING))
                .build())
                .refresh();
        return this;
    }

    public AtlasMessagesRecyclerView setConversation(Conversation conversation) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setConversation(Lcom/calroto/sdk/messaging/Conversation;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return (AtlasMessagesRecyclerView) DexBridge.generateEmptyObject("Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setConversation(Lcom/calroto/sdk/messaging/Conversation;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        AtlasMessagesRecyclerView retView = setConversationImpl(conversation);
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setConversation(Lcom/calroto/sdk/messaging/Conversation;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        return retView;
    }

    /**
     * After the footer changes, autoScroll applies its near-end test, so a user within three rows
     * of the end is taken to the last item.
     */
    public AtlasMessagesRecyclerView setFooterViewImpl(View footerView) {
        mAdapter.setFooterView(footerView);
        autoScroll();
        return this;
    }

    public AtlasMessagesRecyclerView setFooterView(View footerView) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setFooterView(Landroid/view/View;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return (AtlasMessagesRecyclerView) DexBridge.generateEmptyObject("Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setFooterView(Landroid/view/View;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        AtlasMessagesRecyclerView retView = setFooterViewImpl(footerView);
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setFooterView(Landroid/view/View;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        return retView;
    }

    /**
     * At most one ItemTouchHelper is attached at a time, and the previous one is released before
     * anything else. Passing null only removes swiping. The cast of getAdapter() assumes the
     * adapter installed by initImpl, so init must have run. The listener receives that adapter
     * before the helper is built around it.
     */
    public AtlasMessagesRecyclerView setOnMessageSwipeListenerImpl(SwipeableItem.OnSwipeListener<Message> swipeListener) {
        // Clear previous
        if (mSwipeItemTouchHelper != null) mSwipeItemTouchHelper.attachToRecyclerView(null);

        if (swipeListener == null) {
            mSwipeItemTouchHelper = null;
            return this;
        }

        swipeListener.setBaseAdapter((AtlasMessagesAdapter) getAdapter());
        mSwipeItemTouchHelper = new ItemTouchHelper(swipeListener);
        mSwipeItemTouchHelper.attachToRecyclerView(this);
        return this;
    }

    public AtlasMessagesRecyclerView setOnMessageSwipeListener(SwipeableItem.OnSwipeListener<Message> swipeListener) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setOnMessageSwipeListener(Lcom/calroto/atlas/util/views/SwipeableItem$OnSwipeListener;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return (AtlasMessagesRecyclerView) DexBridge.generateEmptyObject("Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setOnMessageSwipeListener(Lcom/calroto/atlas/util/views/SwipeableItem$OnSwipeListener;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        AtlasMessagesRecyclerView retView = setOnMessageSwipeListenerImpl(swipeListener);
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setOnMessageSwipeListener(Lcom/calroto/atlas/util/views/SwipeableItem$OnSwipeListener;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        return retView;
    }

    /**
     * Forwarded to the adapter and returns this for chaining; needs init first because mAdapter is
     * used without a check.
     */
    public AtlasMessagesRecyclerView setShouldShowAvatarInOneOnOneConversationsImpl(boolean shouldShowAvatar) {
        mAdapter.setShouldShowAvatarInOneOnOneConversations(shouldShowAvatar);
        return this;
    }

    public AtlasMessagesRecyclerView setShouldShowAvatarInOneOnOneConversations(boolean shouldShowAvatar) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setShouldShowAvatarInOneOnOneConversations(Z)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return (AtlasMessagesRecyclerView) DexBridge.generateEmptyObject("Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setShouldShowAvatarInOneOnOneConversations(Z)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        AtlasMessagesRecyclerView retView = setShouldShowAvatarInOneOnOneConversationsImpl(shouldShowAvatar);
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setShouldShowAvatarInOneOnOneConversations(Z)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        return retView;
    }

    /**
     * Changes the typefaces on the existing mMessageStyle rather than building a new one.
     * mMessageStyle is only set by parseStyleImpl, so this relies on a constructor that parsed
     * attributes.
     */
    public AtlasMessagesRecyclerView setTextTypefaceImpl(Typeface myTypeface, Typeface theirTypeface) {
        mMessageStyle.setMyTextTypeface(myTypeface);
        mMessageStyle.setOtherTextTypeface(theirTypeface);
        return this;
    }

    public AtlasMessagesRecyclerView setTextTypeface(Typeface myTypeface, Typeface theirTypeface) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setTextTypeface(Landroid/graphics/Typeface;Landroid/graphics/Typeface;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        if(!DexBridge.isSDKEnabled("com.calroto"))
            return (AtlasMessagesRecyclerView) DexBridge.generateEmptyObject("Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        StartTimeStats.getInstance().startMeasure("com.calroto","Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setTextTypeface(Landroid/graphics/Typeface;Landroid/graphics/Typeface;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        AtlasMessagesRecyclerView retView = setTextTypefaceImpl(myTypeface, theirTypeface);
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;->setTextTypeface(Landroid/graphics/Typeface;Landroid/graphics/Typeface;)Lcom/calroto/atlas/AtlasMessagesRecyclerView;");
        return retView;
    }

    // Boilerplate

    public AtlasMessagesRecyclerView(Context context) {
        // Each public constructor delegates to a private twin that starts the construction
        // measure, then stops it here once the twin returns, so the measure spans the whole chain.
        // This path never parses attributes, so mMessageStyle stays null.
        this(context, StartTimeStats.getInstance());
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;-><init>(Landroid/content/Context;)V");
    }
    public AtlasMessagesRecyclerView(Context context, AttributeSet attrs) {
        // This chain passes through the public three-argument constructor with defStyle 0, so that
        // constructor's measure nests inside this one and attributes are parsed there.
        this(context, attrs, StartTimeStats.getInstance());
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }
    public AtlasMessagesRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        // Stops the measure that the private four-argument twin started, after parsing has
        // finished.
        this(context, attrs, defStyle, StartTimeStats.getInstance());
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/AtlasMessagesRecyclerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    // The StartTimeStats parameter only sets these constructors apart from the public ones.
    private AtlasMessagesRecyclerView(Context context, StartTimeStats stats) {
        // super(context) receives no attributes, so there is nothing to parse on this path.
        super(context);
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;-><init>(Landroid/content/Context;)V");
        DexBridge.startMeasureIfSDKEnabled("com.calroto|Lcom/calroto/atlas/AtlasMessagesRecyclerView;-><init>(Landroid/content/Context;)V");
    }

    private AtlasMessagesRecyclerView(Context context, AttributeSet attrs, StartTimeStats stats) {
        // Routes to the public three-argument constructor rather than its private twin, which is
        // why the two construction measures nest.
        this(context, attrs, 0);
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        DexBridge.startMeasureIfSDKEnabled("com.calroto|Lcom/calroto/atlas/AtlasMessagesRecyclerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    private AtlasMessagesRecyclerView(Context context, AttributeSet attrs, int defStyle, StartTimeStats stats) {
        super(context, attrs, defStyle);
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/AtlasMessagesRecyclerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        // parseStyle runs only when startMeasureIfSDKEnabled returns true; otherwise construction
        // ends with no style parsed.
        if(!DexBridge.startMeasureIfSDKEnabled("com.calroto|Lcom/calroto/atlas/AtlasMessagesRecyclerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"))
            return;
        // getContext() is the context given to super above; parseStyle also checks the gate again
        // before parsing.
        parseStyle(getContext(), attrs, defStyle);
    }

}
