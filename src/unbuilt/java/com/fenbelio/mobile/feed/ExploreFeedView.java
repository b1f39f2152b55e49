/*
 * Shows the explore feed as a grid in a RecyclerView and acts as the View for
 * ExploreFeedPresenter. init wires a presenter to the activity's SearchFeedActivityModel and sets
 * up the grid. Fetches start when fetchExploreFeed is called, and the results arrive through the
 * presenter callbacks, which update FeedAdapter. Scroll position survives state saves in
 * layoutManagerState: it is captured in onSaveInstanceState, put back into the field by Icepick,
 * and applied to the layout manager on the next activity resume.
 */
package com.fenbelio.mobile.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.feed.explorefeed.SearchExploreHostView;
import com.fenbelio.mobile.feed.util.FeedSpacingItemDecoration;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.ContextUtils;

import icepick.Icepick;
import icepick.State;

import java.util.List;

public class ExploreFeedView extends FrameLayout implements BaseLifecycleListener.ResumeListener, ExploreFeedPresenter.View, SearchExploreHostView.ExploreChildView {

    ProgressBar initialLoadingIndicator;

    GridLayoutManager layoutManager;
    FeedAdapter feedAdapter;

    ExploreFeedPresenter presenter;

    @State Parcelable layoutManagerState;


    public ExploreFeedView(Context context) {
        super(context);
        init(context, null);
    }

    public ExploreFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        ImgurBaseActivity activity = ContextUtils.getImgurBaseActivityFromContext(context);
        // The view needs an ImgurBaseActivity both to register for resume callbacks and to look up
        // its model, so any other context fails here.
        if (activity == null) throw new RuntimeException("Couldn't get ImgurBaseActivity from Context");

        activity.addLifecycleListener(this);

        inflate(context, R.layout.view_explore_feed, this);

        initialLoadingIndicator = (ProgressBar) findViewById(R.id.initial_loading_view);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The model is looked up for this activity rather than created here.
        SearchFeedActivityModel model = ImgurApplication.component().viewModelProvider()
                .getViewModelFor(activity, SearchFeedActivityModel.class);
        presenter = new ExploreFeedPresenter(this, model);

        // The column count comes from resources and goes to both the layout manager and the
        // spacing decoration, so the gaps match the grid.
        int numColumns = getResources().getInteger(R.integer.explore_feed_grid_num_columns);
        int paddingPx = getResources().getDimensionPixelOffset(R.dimen.explore_feed_recyclerview_padding);
        layoutManager = new GridLayoutManager(context, numColumns);
        feedAdapter = new FeedAdapter(layoutManager, presenter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(feedAdapter);
        recyclerView.setItemAnimator(new FeedAdapterItemAnimator());
        recyclerView.addItemDecoration(new FeedSpacingItemDecoration(paddingPx, numColumns));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Copies the current scroll state into the @State field just before Icepick serializes it;
        // without this step the saved value would be stale or null.
        layoutManagerState = layoutManager.onSaveInstanceState();
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This is null when nothing was saved. The field is cleared once applied, so only the
        // first resume after a restore reapplies the saved state.
        if (layoutManagerState != null) {
            layoutManager.onRestoreInstanceState(layoutManagerState);
            layoutManagerState = null;
        }
    }

    @Override
    public void fetchExploreFeed() {
        presenter.fetchExploreFeed();
    }

    @Override
    public void onInitialFeedFetched() {
        AnimationUtils.fadeOutAndSetGone(initialLoadingIndicator);
    }

    @Override
    public void onInitialFeedFetchFailed() {
        // Retries the whole initial fetch after 5000 ms; another failure calls this method again,
        // so retries repeat every five seconds until one succeeds.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.fetchExploreFeed();
            }
        }, 5000);
    }

    @Override
    public void onFeedItemUpdated(BaseFeedAdapterItem item, List<BaseFeedAdapterItem> updates) {
        // indexOf relies on the item's equals; items that are not in the adapter, or are not a
        // FeedItemViewModel, are ignored.
        int itemPosition = feedAdapter.getItems().indexOf(item);
        if (itemPosition >= 0 && item instanceof FeedItemViewModel) {
            FeedItemViewModel viewModel = (FeedItemViewModel) item;
            // The updates are appended to the model's own list and also passed as the change
            // payload for that position.
            viewModel.items.addAll(updates);
            feedAdapter.setItemAtPositionWithPayload(itemPosition, viewModel, updates);
        }
    }

    @Override
    public void onFeedItemsFetched(List<BaseFeedAdapterItem> feedItems, boolean isRefresh) {
        // The trailing loading item is removed first and added back only after a non-empty batch,
        // so an empty result leaves the list without a loading footer.
        feedAdapter.removeLoadingItem();

        if (feedItems.size() > 0) {
            feedAdapter.addItems(feedItems);
            feedAdapter.addLoadingItem();
        }
    }

    @Override
    public void onFeedFetchFailed(String error, boolean removeLoadingIndicator) {
        if (removeLoadingIndicator)
            feedAdapter.removeLoadingItem();
        // No snackbar appears for a null or empty message, since TextUtils.isEmpty treats both the
        // same.
        if (!TextUtils.isEmpty(error)) {
            Snackbar.make(this, error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUserFollowToggled(String accountUrl, boolean isFollowing) {
    }

    @Override
    public void onUserFollowFailed(String accountUrl) {
    }

    @Override
    public void onSeeAllClicked(FeedItemViewModel feedItem) {
    }

    @Override
    public void onFeedItemClicked(FeedItemViewModel feedItem) {
    }
}
