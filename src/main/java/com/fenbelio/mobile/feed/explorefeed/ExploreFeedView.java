/*
 * Shows the explore grid in a FrameLayout and builds its RecyclerView, adapter and presenter in
 * init, which every constructor calls. The presenter uses a model scoped to the hosting activity.
 * Because the view registers as a resume listener, each resume applies any pending scroll state
 * once and starts a refresh when the five-minute tracker says an update is due. The isDataRefresh
 * flag, set by onRefreshDataRequest, decides whether the next fetched batch replaces the list
 * through a diff or is appended to it. A failed initial fetch is retried every five seconds.
 * Scroll state and the tracker survive process death through EasySavedState.
 */
package com.fenbelio.mobile.feed.explorefeed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.FeedAdapter;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.feed.SlideUpFadeOutItemAnimator;
import com.fenbelio.mobile.feed.util.FeedSpacingItemDecoration;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.UpdateTimeTracker;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExploreFeedView extends FrameLayout implements ExploreFeedPresenter.View, BaseLifecycleListener.ResumeListener,
        SearchExploreHostView.ExploreChildView {

    /**
     * These are the bundle keys used by onSaveInstanceState and onRestoreInstanceState; both
     * methods must use the same strings.
     */
    private static final String EXTRA_RECYCLER_VIEW_STATE = "EXTRA_RECYCLER_VIEW_STATE";
    private static final String EXTRA_REFRESH_TIME_TRACKER = "EXTRA_REFRESH_TIME_TRACKER";
    // 5 minutes.
    private static final long TIME_UNTIL_EXPLORE_FEED_REFRESHES_ITSELF = TimeUnit.MINUTES.toMillis(5);

    ExploreFeedPresenter presenter;

    FeedAdapter feedAdapter;
    /**
     * This is scroll state waiting to be applied. It is set on save and on restore, then applied
     * and cleared on the next resume.
     */
    @Nullable
    Parcelable layoutManagerState;
    /**
     * Replaced by the restored instance in onRestoreInstanceState, so the refresh timing carries
     * over after state is restored.
     */
    UpdateTimeTracker refreshTimeTracker;

    ProgressBar initialLoadingIndicator;
    GridLayoutManager layoutManager;
    ListenerHolder listenerHolder;
    /**
     * Set just before a refresh request and cleared when the next non-empty batch arrives. An
     * empty batch leaves it set.
     */
    private boolean isDataRefresh = false;

    public ExploreFeedView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ExploreFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The view must sit inside the app's base activity because it needs it for lifecycle
        // callbacks and for the view model. Any other context fails fast.
        ImgurBaseActivity activity = ContextExtensionsKt.scanForImgurBaseActivity(context);
        if (activity == null) {
            throw new RuntimeException("Couldn't get ImgurBaseActivity from Context");
        } else {
            activity.addLifecycleListener(this);
        }

        // The layout must be inflated before the findViewById lookups below.
        inflate(context, R.layout.view_explore_feed, this);

        initialLoadingIndicator = findViewById(R.id.loading_indicator);
        RecyclerView recyclerView = findViewById(R.id.explore_feed_recycler_view);
        // The model is looked up by activity and class, so this view's presenter works on the
        // model instance bound to the hosting activity.
        SearchFeedActivityModel model = ImgurApplication.component()
                .viewModelProvider().getViewModelFor(activity, SearchFeedActivityModel.class);

        presenter = new ExploreFeedPresenter(this, model);

        // The column count goes to both the layout manager and the spacing decoration, so the gaps
        // match the grid.
        int columnCount = getResources().getInteger(R.integer.explore_feed_column_count);
        int padding = getResources().getDimensionPixelOffset(R.dimen.feed_activity_thumbnail_padding);

        layoutManager = new GridLayoutManager(context, columnCount);
        feedAdapter = new FeedAdapter(layoutManager, presenter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(feedAdapter);
        recyclerView.setItemAnimator(new SlideUpFadeOutItemAnimator());
        recyclerView.addItemDecoration(new FeedSpacingItemDecoration(padding, columnCount));

        listenerHolder = new ListenerHolder();

        refreshTimeTracker = new UpdateTimeTracker(TIME_UNTIL_EXPLORE_FEED_REFRESHES_ITSELF, false);
    }

    @Override
    public void fetchExploreFeed() {
        presenter.fetchExploreFeed();
    }

    @Override
    public void notifyAdapterOfUpdateAtPosition(int position) {
        // A non-null payload makes RecyclerView do a partial bind with that payload instead of a
        // full rebind of the row.
        feedAdapter.notifyItemChanged(position, new Object());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Saved scroll state is applied once, on the next resume.
        if (layoutManagerState != null) {
            // The state is cleared after use so that later resumes do not jump the list back to
            // the old position.
            layoutManager.onRestoreInstanceState(layoutManagerState);
            layoutManagerState = null;
        }

        // The tracker was built with a five-minute interval, so coming back after that long starts
        // a refresh with the loading indicator shown.
        if (refreshTimeTracker.isTimeForNextUpdate()) {
            onRefreshDataRequest();
        }
    }

    @Override
    public void onFeedFetchFailed(String error, boolean wasLoadingMore) {
        // The trailing loading item is removed only when the failure happened while loading more.
        // An empty error string shows no snackbar.
        if (wasLoadingMore) {
            feedAdapter.removeLoadingItem();
        }

        if (!TextUtils.isEmpty(error)) {
            SnackbarUtils.showDefaultSnackbar(this, error, Snackbar.LENGTH_SHORT);
        }
    }

    @Override
    public void onFeedItemClicked(FeedItemViewModel feedItem) {
        // No-op
    }

    @Override
    public void onFeedItemUpdated(BaseFeedAdapterItem baseFeedAdapterItem, List<BaseFeedAdapterItem> payloads) {
        // indexOf compares with equals. If the item is not in the adapter, or is not a
        // FeedItemViewModel, nothing changes.
        int position = feedAdapter.getItems().indexOf(baseFeedAdapterItem);
        if (position < 0 || !(baseFeedAdapterItem instanceof FeedItemViewModel)) {
            return;
        }
        ((FeedItemViewModel) baseFeedAdapterItem).items.addAll(payloads);

        // The payloads are added to the item's own list first, so the object in the adapter
        // already holds them when the row is rebound with those payloads.
        feedAdapter.setItemAtPositionWithPayload(position, baseFeedAdapterItem, payloads);
    }

    @Override
    public void onFeedItemsFetched(List<BaseFeedAdapterItem> newItems, boolean hasMore) {
        // The loading item is always removed first. It comes back only when there are new items,
        // so an empty batch leaves the list without a loading footer.
        feedAdapter.removeLoadingItem();
        // Only add the loading item back if the number of new items is > 0
        if (newItems.size() > 0) {
            if (isDataRefresh) {
                isDataRefresh = false;
                // On a refresh the whole list is replaced through a diff, and the loading item is
                // added back in the completion callback. Otherwise the items are appended and the
                // loader is added back at once.
                feedAdapter.setItemsWithDiffCalculation(newItems, feedAdapter::addLoadingItem);
            } else {
                feedAdapter.addItems(newItems);
                feedAdapter.addLoadingItem();
            }
        }
    }

    @Override
    public void onInitialFeedFetchFailed() {
        // Retries after 5000 ms with a fresh non-cached fetch. A new failure schedules another
        // retry, so retries go on for as long as fetches fail.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.fetchExploreFeed();
            }
        }, 5000);
    }

    @Override
    public void onInitialFeedFetched() {
        AnimationUtils.fadeOutAndSetGone(initialLoadingIndicator);
    }

    @Override
    public void onRefreshDataRequest() {
        // The indicator and the flag are set before the request, so that when the result arrives,
        // onFeedItemsFetched treats it as a refresh.
        AnimationUtils.fadeIn(initialLoadingIndicator);
        isDataRefresh = true;
        presenter.onRefreshDataRequest();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State not written by this view is handed to super as it is.
        if (!(state instanceof EasySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        EasySavedState easySavedState = (EasySavedState) state;
        layoutManagerState = easySavedState.getStateBundle().getParcelable(EXTRA_RECYCLER_VIEW_STATE);
        refreshTimeTracker = easySavedState.getStateBundle().getParcelable(EXTRA_REFRESH_TIME_TRACKER);

        // Only the wrapped super state goes up the chain. The bundle contents were read just
        // above.
        super.onRestoreInstanceState(easySavedState.getSuperState());
    }

    @Override
    public void onReturnedFromSeeAllScreen(FeedItemViewModel feedItem) {
        presenter.onReturnedFromSeeAllScreen(feedItem);
    }

    @Override
    public void onReturnedFromTagDetail(String tag, boolean tagFollowed) {
        presenter.onReturnedFromTagDetail(tag, tagFollowed);

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The value is kept in the field as well as in the bundle, so the next resume applies it
        // even if no restore happens.
        layoutManagerState = layoutManager.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_RECYCLER_VIEW_STATE, layoutManagerState);
        bundle.putParcelable(EXTRA_REFRESH_TIME_TRACKER, refreshTimeTracker);

        return new EasySavedState(superState, bundle);
    }

    @Override
    public void onSeeAllClicked(FeedItemViewModel feedItem) {
        // The listener stays null until the host calls setListener, and clicks before that are
        // ignored.
        if (listenerHolder.listener != null) {
            listenerHolder.listener.onSeeAllClicked(feedItem);
        }
    }

    @Override
    public void onTagFollowFailed(String errorMessage) {
        // The snackbar text is the error message itself.
        SnackbarUtils.showDefaultSnackbar(this, errorMessage, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void onUserFollowFailed(String errorMessage) {
        // No-op
    }

    @Override
    public void onUserFollowToggled(String account, boolean followed) {
        // No-op
    }

    @Override
    public void setListener(SearchExploreHostView.ExploreCallbacks listener) {
        listenerHolder.listener = listener;
    }

    /**
     * A mutable holder created once in init, so setListener can swap the callbacks without
     * replacing the holder.
     */
    static class ListenerHolder {
        SearchExploreHostView.ExploreCallbacks listener;
    }
}
