/*
 * Shows the signed-in user's feed as a vertical grid, with a presenter, an adapter and an
 * active-video controller working together. Inflating from XML builds the layout, a presenter
 * backed by an activity-scoped model, and an adapter whose listener is that presenter, then starts
 * the first fetch. The presenter calls back through the view interface to set, append, replace or
 * remove items and to report errors, while pull-to-refresh, tab selection and onboarding
 * completion call into the presenter. Attach and detach register and remove a window-focus
 * listener and a lifecycle observer; resume switches between the signed-out and feed states, and
 * pause or detach suspend video.
 */
package com.fenbelio.mobile.feed.userfeed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.kotlin.ViewExtensionsKt;
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState;
import com.fenbelio.mobile.common.ui.tags.onboarding.TagOnboardingView;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.viewholder.UserFeedViewCallback;
import com.fenbelio.mobile.engine.analytics.FeedAnalytics;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.feed.BaseFeedAdapter;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.FeedAdapter;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.feed.LoadingIndicatorFeedViewHolder;
import com.fenbelio.mobile.feed.util.FeedAdapterListener;
import com.fenbelio.mobile.feed.util.FeedSpacingItemDecoration;
import com.fenbelio.mobile.gallery.inside.PostActiveVideoController;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.util.ViewUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class UserFeedView extends FrameLayout implements
        UserFeedPresenter.View,
        SwipeRefreshLayout.OnRefreshListener, TagOnboardingView.FinishedTagOnboardingListener, LifecycleObserver {

    /**
     * Bundle key under which the onboarding flag is saved and restored.
     */
    private static final String EXTRA_TAG_ONBOARDING_SHOWING = "EXTRA_TAG_ONBOARDING_SHOWING";

    SwipeRefreshLayout pullToRefreshLayout;
    RecyclerView feedRecyclerView;
    GridLayoutManager layoutManager;
    FeedAdapter feedAdapter;

    /**
     * Set once the tag onboarding view is inflated for an empty first load and cleared when
     * onboarding finishes; it is saved across instance state so a restored view does not fade the
     * onboarding in again.
     */
    boolean tagOnboardingShowing;
    /**
     * Null whenever the signed-out state is not showing; hideSignedOutState nulls it and
     * showSignedOutState fetches or inflates it again.
     */
    LinearLayout signedOutViewContainer;
    UserFeedPresenter presenter;
    TagOnboardingView tagOnboardingView;
    UserFeedPostLoadingView loadingView;
    UserFeedVideoControllerScreenHandler screenHandler;
    PostActiveVideoController videoController;

    @Nullable
    private UserFeedViewCallback userFeedViewCallback;
    /**
     * Set after a state restore so that the next window-focus change is swallowed and no
     * feed-viewed event is reported for it.
     */
    private boolean isRestoredState;

    // Kept as a single instance so the same listener can be removed again on detach
    private final ViewTreeObserver.OnWindowFocusChangeListener windowFocusChangeListener = this::reportViewedEvent;

    public UserFeedView(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor runs init, which inflates the layout and creates the presenter,
     * adapter and video controller.
     */
    public UserFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void onFeedItemUpdated(BaseFeedAdapterItem modifiedPost, @Nullable List<BaseFeedAdapterItem> expandedItems) {
        // indexOf relies on equals; a missing item gives -1 and falls through to the error log.
        int modifiedPostIndex = feedAdapter.getItems().indexOf(modifiedPost);
        if (modifiedPostIndex >= 0 && modifiedPost instanceof FeedItemViewModel) {
            if (expandedItems != null && expandedItems.size() > 0) {
                FeedItemViewModel feedItemViewModel = (FeedItemViewModel) modifiedPost;
                // Expanded items are appended to the post's own item list, and the same list also
                // goes to the adapter as the payload for a partial rebind.
                feedItemViewModel.items.addAll(expandedItems);
            }

            feedAdapter.setItemAtPositionWithPayload(modifiedPostIndex, modifiedPost, expandedItems);
        } else {
            // The logged index is -1 when the item is not in the adapter, or its real position
            // when it is not a FeedItemViewModel.
            Timber.e(new IllegalStateException(), "Feed item update is called for a wrong item type at %s", modifiedPostIndex);
        }
    }

    @Override
    public void onFeedItemUpdated(FeedAdapter.PayloadType payloadType, BaseFeedAdapterItem modifiedPost) {
        int modifiedPostIndex = feedAdapter.getItems().indexOf(modifiedPost);
        if (modifiedPostIndex >= 0 && modifiedPost instanceof FeedItemViewModel) {
            // The entry is replaced in place because the matched entry is only equal to
            // modifiedPost and may be a different instance.
            feedAdapter.getItems().set(modifiedPostIndex, modifiedPost);
            feedAdapter.setItemAtPositionWithPayload(modifiedPostIndex, modifiedPost, payloadType);
        } else {
            Timber.e(new IllegalStateException(), "Feed item update with payload=%s is called for a wrong item type at %s",
                    payloadType.name(), modifiedPostIndex);
        }
    }

    private void addObserverToLifecycle(LifecycleObserver observer) {
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(observer);
        }
    }

    private LifecycleOwner getLifecycleOwner() {
        return ViewExtensionsKt.getViewHierarchyOrActivityLifecycle(this);
    }

    /**
     * The steps run in order: the activity must be found or construction fails, the layout must be
     * inflated before findViewById, the presenter must exist before the adapter that uses it as
     * listener, and the adapter must exist before the video controller that takes its
     * sub-presenter.
     */
    private void init(Context ctx) {
        ImgurBaseActivity activity = ContextExtensionsKt.scanForImgurBaseActivity(ctx);
        if (activity == null) {
            throw new RuntimeException("Couldn't get ImgurBaseActivity from Context");
        }

        inflate(ctx, R.layout.user_feed_view, this);

        pullToRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        pullToRefreshLayout.setOnRefreshListener(this);

        feedRecyclerView = findViewById(R.id.user_feed_posts);

        loadingView = findViewById(R.id.loading_container);

        // The same span count is passed to the spacing decoration so that the gaps line up with
        // the columns.
        int spanCount = getResources().getInteger(R.integer.user_feed_span_count);
        layoutManager = new GridLayoutManager(ctx, spanCount, RecyclerView.VERTICAL, false);

        UserFeedActivityModel activityModel = ImgurApplication.component().viewModelProvider().getViewModelFor(activity, UserFeedActivityModel.class);
        presenter = new UserFeedPresenter(this, activityModel);

        FeedAdapterListener feedAdapterListener = presenter;
        feedAdapter = new UserFeedAdapter(layoutManager, feedAdapterListener);

        layoutManager.setItemPrefetchEnabled(true);

        // Stable ids are enabled before setAdapter, because RecyclerView rejects this change once
        // the adapter has observers.
        feedAdapter.setHasStableIds(true);
        feedRecyclerView.setLayoutManager(layoutManager);
        feedRecyclerView.setAdapter(feedAdapter);

        feedRecyclerView.addItemDecoration(new FeedSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.default_spacing), layoutManager.getSpanCount()));
        feedRecyclerView.setItemAnimator(new FadeInAndFadeOutItemAnimator());

        feedRecyclerView.setHasFixedSize(true);

        // Setup active video controller
        screenHandler = new UserFeedVideoControllerScreenHandler();
        videoController = new PostActiveVideoController(feedRecyclerView, screenHandler,
                feedAdapter.getFeedPostImageSubPresenter(getContext()));
        // The controller listens to scrolling so that it can pick which visible post plays video.
        feedRecyclerView.addOnScrollListener(videoController);

        // If we don't have any content, go get it.
        if (feedAdapter.getItemCount() <= 0) {
            presenter.fetchUserFeed(false);
        }

        isRestoredState = false;
    }

    private boolean isTabActive() {
        // With no callback set, the tab counts as inactive.
        return userFeedViewCallback != null && userFeedViewCallback.isFeedTabSelected();
    }

    private void removeObserverFromLifecycle(LifecycleObserver observer) {
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(observer);
        }
    }

    /**
     * Receives every window-focus change. The first one after a restore only clears the flag, and
     * later ones report a view only when focus is gained and the view and all its ancestors are
     * visible.
     */
    private void reportViewedEvent(boolean hasFocus) {
        if (isRestoredState) {
            isRestoredState = false;

            return;
        }

        if (hasFocus && isShown()) {
            FeedAnalytics.onFeedViewed();
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        feedRecyclerView.addOnScrollListener(listener);
        // Adding a scroll listener re-evaluates the active video straight away rather than waiting
        // for the next scroll.
        videoController.forceCheckForActiveVideo();
    }

    public void clearData() {
        // The adapter is emptied without a notify, so the caller must trigger a redraw; the
        // presenter's model items are cleared as well so the two stay in step.
        if (feedAdapter != null) {
            feedAdapter.clearWithoutNotify();
            presenter.clearModelItems();
        }
    }

    public void hideSignedOutState() {
        if (signedOutViewContainer != null) {
            AnimationUtils.fadeOutAndSetGone(signedOutViewContainer);
        }
        // The loading placeholder fades in only when there are no items yet to show.
        if (loadingView != null && feedAdapter.getItemCount() == 0) {
            AnimationUtils.fadeIn(loadingView);
        }
        if (feedRecyclerView != null) {
            AnimationUtils.fadeIn(feedRecyclerView);
        }
        // Nulling the container marks the signed-out state as hidden for the null checks
        // elsewhere.
        signedOutViewContainer = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The same listener instance is removed again in onDetachedFromWindow, so the two calls
        // pair up.
        getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusChangeListener);
        // Lifecycle callbacks such as pause and resume arrive only while attached, and only when a
        // lifecycle owner can be found.
        addObserverToLifecycle(this);

        if (videoController != null) {
            videoController.forceCheckForActiveVideo();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusChangeListener);
        removeObserverFromLifecycle(this);

        if (videoController != null) {
            // Playback is both stopped and suspended, so nothing keeps playing after the view
            // leaves the window.
            videoController.forceStopPlayback();
            videoController.forceSuspendPlayback();
        }
    }

    @Override
    public void onFeedFetchFailed(String errorMessage, boolean refreshing) {
        Snackbar snackbar = Snackbar.make(this, errorMessage, Snackbar.LENGTH_LONG);
        // The Reload action takes the same path as a pull-to-refresh.
        snackbar.setAction(R.string.reload, (view) -> onRefresh());
        SnackbarUtils.setSnackbarColors(snackbar,
                R.color.snackbar_action_text,
                R.color.snackbar_background,
                R.color.snackbar_background);
        snackbar.show();
        pullToRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFeedItemBlocked(@NonNull FeedItemViewModel itemViewModel) {
        int modPos = feedAdapter.getItems().indexOf(itemViewModel);
        if (modPos >= 0) {
            // The removal is notified while the index is still valid, and then the entry is taken
            // out of the backing list.
            feedAdapter.notifyItemRemoved(modPos);
            feedAdapter.getItems().remove(modPos);
        }
    }

    @Override
    public void onFeedItemClicked(FeedItemViewModel itemViewModel) {
        // do nothing
    }

    @Override
    public void onFeedItemForceUpdate(FeedItemViewModel newFeedAdapterItem) {
        // The counter advances for every entry, including non-post ones, so it always equals the
        // adapter position being checked.
        int modifiedPostIndex = 0;
        if (newFeedAdapterItem == null || newFeedAdapterItem.post == null) {
            return;
        }
        // Posts are matched by post id rather than equality, and only the first match is replaced;
        // with no match, nothing changes.
        String postId = newFeedAdapterItem.getPostApiModel().getId();
        for (BaseFeedAdapterItem baseItem : feedAdapter.getItems()) {
            if (baseItem instanceof FeedItemViewModel) {
                FeedItemViewModel item = (FeedItemViewModel) baseItem;
                if (item.getPostApiModel() != null) {
                    if (item.getPostApiModel().getId().equals(postId)) {
                        feedAdapter.getItems().set(modifiedPostIndex, newFeedAdapterItem);
                        feedAdapter.notifyItemChanged(modifiedPostIndex);
                        break;
                    }
                }
            }
            modifiedPostIndex++;
        }
    }

    @Override
    public void onFeedItemsFetched(List<BaseFeedAdapterItem> loadedFeedItems, boolean append) {
        // The loading footer is removed first so new items land before it, then added back at the
        // end. For example, 20 posts plus the footer with 10 appended gives 20, then 30, then 31
        // entries.
        feedAdapter.removeLoadingItem();
        if (loadedFeedItems.size() > 0) {
            if (append) {
                feedAdapter.addItems(loadedFeedItems);
            } else {
                feedAdapter.setItems(loadedFeedItems);
            }

            feedAdapter.addLoadingItem();
            // The delay is the long animation duration, so the video check runs once the new items
            // have animated in.
            postOnAnimationDelayed(new Runnable() {
                @Override
                public void run() {
                    videoController.forceCheckForActiveVideo();
                }
            }, ResourceConstants.getAnimDurationLong());
        } else if (!append) {
            tagOnboardingView = (TagOnboardingView) ViewStubUtils.INSTANCE.getOrInflate(this, R.id
                    .tag_onboarding_container, R.id.tag_onboarding_stub);
            // The fade-in runs only when onboarding was not already showing, for example not again
            // after a restore.
            if (!tagOnboardingShowing) {
                ViewUtils.runOnPreDraw(tagOnboardingView, false, new ViewUtils.ViewRunnable() {
                    @Override
                    public void run(View view) {
                        AnimationUtils.fadeIn(tagOnboardingView);
                    }
                });
            }
            tagOnboardingView.setOnFinishedListener(this);
            tagOnboardingShowing = true;
        }

        pullToRefreshLayout.setRefreshing(false);

        // The loading placeholder fades to transparent and becomes GONE only when the animation
        // ends.
        if (loadingView.getVisibility() == VISIBLE) {
            loadingView.animate()
                    .setDuration(ResourceConstants.getAnimDurationLong())
                    .alpha(0.0f)
                    .withEndAction(() -> loadingView.setVisibility(GONE));
        }
    }

    /**
     * With no items, nothing happens; otherwise click listeners are reset, the presenter polls for
     * newer posts against the current list, and the active video is re-checked.
     */
    public void onFeedTabSelected() {
        if (feedAdapter.getItemCount() > 0) {
            feedAdapter.resetClickListeners();
            presenter.pollNewFeedPosts(feedAdapter.getItems());
            videoController.forceCheckForActiveVideo();
        }
    }

    @Override
    public void onFinishedWithTagOnboarding() {
        AnimationUtils.fadeOutAndSetGone(tagOnboardingView);
        // The spinner is shown by hand because this refresh is not started by a swipe.
        pullToRefreshLayout.setRefreshing(true);
        presenter.fetchUserFeed(true);
        tagOnboardingShowing = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onLifecyclePaused() {
        videoController.forceSuspendPlayback();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onLifecycleResumed() {
        // Sign-in is checked on every resume, so signing out elsewhere shows the signed-out state
        // here.
        if (!presenter.isUserSignedIn()) {
            showSignedOutState();
        } else {
            hideSignedOutState();
            if (feedAdapter.getItemCount() <= 0) {
                presenter.fetchUserFeed(false);
            }
        }

        // The tab-selected work also runs on resume when this feed tab is the selected one.
        if (isTabActive()) {
            onFeedTabSelected();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onLifecycleStarted() { }

    @Override
    public void onRefresh() {
        if (userFeedViewCallback != null) {
            userFeedViewCallback.hideNewPostsIndicator();
        }

        presenter.fetchUserFeed(true);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof EasySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        EasySavedState ss = (EasySavedState) state;
        Bundle bundle = ss.getStateBundle();
        // The onboarding flag is restored before the super state, and then isRestoredState skips
        // the next feed-viewed report.
        tagOnboardingShowing = bundle.getBoolean(EXTRA_TAG_ONBOARDING_SHOWING);
        super.onRestoreInstanceState(ss.getSuperState());

        isRestoredState = true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_TAG_ONBOARDING_SHOWING, tagOnboardingShowing);
        // The flag rides in a Bundle wrapped together with the superclass state.
        return new EasySavedState(superState, bundle);
    }

    @Override
    public void onSeeAllClicked(FeedItemViewModel itemViewModel) {
        // do nothing
    }

    @Override
    public void onTagFollowFailed(String errorMessage) {
        // do nothing
    }

    @Override
    public void onUserFollowFailed(String errorMessage) {
        SnackbarUtils.showDefaultSnackbar(this, errorMessage, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void onUserFollowToggled(String username, boolean followed) {
        String message;
        if (followed) {
            message = getResources().getString(R.string.users_you_follow_added, username);
        } else {
            message = getResources().getString(R.string.users_you_follow_removed, username);
        }
        SnackbarUtils.showDefaultSnackbar(this, message, Snackbar.LENGTH_SHORT);
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        feedRecyclerView.removeOnScrollListener(listener);
        videoController.forceSuspendPlayback();
    }

    public void scrollToTop() {
        if (feedRecyclerView != null) {
            // When the first visible position is beyond 6, the list jumps to 6 and then
            // smooth-scrolls, so the animation covers at most 6 items; from position 40 it jumps
            // to 6 and then glides to 0. The cast holds because GridLayoutManager is a
            // LinearLayoutManager.
            final int maxScrollPos = 6;
            int flVisiblePos = ((LinearLayoutManager) feedRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (flVisiblePos > maxScrollPos) {
                feedRecyclerView.scrollToPosition(maxScrollPos);
            }
            feedRecyclerView.smoothScrollToPosition(0);
        }
    }

    public void setUserFeedViewCallback(@NotNull UserFeedViewCallback userFeedViewCallback) {
        this.userFeedViewCallback = userFeedViewCallback;
    }

    @Override
    public void showNewPostIndicator() {
        if (userFeedViewCallback != null) {
            userFeedViewCallback.showNewPostsIndicator();
        }
    }

    @Override
    public void showSignedOutState() {
        // Loading and onboarding are hidden and pull-to-refresh is disabled so that no fetch can
        // be started while signed out.
        loadingView.setVisibility(GONE);
        if (tagOnboardingShowing && tagOnboardingView != null) {
            tagOnboardingView.setVisibility(GONE);
        }

        pullToRefreshLayout.setEnabled(false);

        // Unlike clearData, this notifies at once so the list empties on screen.
        feedAdapter.clearWithoutNotify();
        feedAdapter.notifyDataSetChanged();

        signedOutViewContainer = (LinearLayout) ViewStubUtils.INSTANCE.getOrInflate(this, R.id.signed_out_state,
                R.id.signed_out_state_stub);
        AnimationUtils.fadeIn(signedOutViewContainer);
        AnimationUtils.fadeOutAndSetGone(feedRecyclerView);

        // Without an activity the sign-in button gets no click handler.
        Activity activity = ContextExtensionsKt.scanForActivity(getContext());
        if (activity != null) {
            // Runs when account selection ends: it re-enables the container for another attempt,
            // and on success it restores the feed, re-enables pull-to-refresh and refetches.
            AccountUtils.Listener listener = (success) -> {
                if (signedOutViewContainer != null) {
                    signedOutViewContainer.setEnabled(true);
                }

                if (success) {
                    hideSignedOutState();
                    pullToRefreshLayout.setEnabled(true);
                    presenter.fetchUserFeed(true);
                }
            };

            signedOutViewContainer.findViewById(R.id.sign_in_button).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The container's enabled flag blocks repeat taps while account selection is
                    // open; the listener turns it back on.
                    if (signedOutViewContainer.isEnabled()) {
                        signedOutViewContainer.setEnabled(false);
                        AccountUtils.chooseAccount(activity, listener, 12,
                                OnboardingAnalytics.Source.EMPTY_FEED);
                    }
                }
            });
        }
    }

    /**
     * Differs from FeedAdapter only in the layout it uses for the loading-indicator row.
     */
    static class UserFeedAdapter extends FeedAdapter {

        public UserFeedAdapter(RecyclerView.LayoutManager layoutManager, @Nullable FeedAdapterListener listenerRef) {
            super(layoutManager, listenerRef);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is read as an ordinal of FeedItemType, so a value outside that enum's
            // range throws.
            BaseFeedAdapter.FeedItemType T = BaseFeedAdapter.FeedItemType.values()[viewType];
            switch (T) {
                case ITEM_LOADING_INDICATOR:
                    View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_feed_loading_progress, parent, false);
                    return new LoadingIndicatorFeedViewHolder(loadingView, listenerRef, this);
                default:
                    return super.onCreateViewHolder(parent, viewType);
            }
        }
    }
}
