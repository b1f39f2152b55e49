/*
 * Sets up a grid RecyclerView with SeeAllFeedAdapter and a SeeAllFeedPresenter whose model comes
 * from the application's view model provider for the host activity. The host view drives it
 * through onGetSeeAllItems, onSortSeeAllItems and onRestoreSeeAllItems, each of which stores the
 * host's callbacks before calling the presenter. Results come back through onSeeAllItemsReady,
 * which posts its update, or onSeeAllItemsRestored, which applies it at once. The grid's scroll
 * state is saved in onSaveInstanceState, picked up in onRestoreInstanceState and applied at the
 * next activity resume. Fetch and follow messages are shown as short snackbars.
 */
package com.fenbelio.mobile.feed.explorefeed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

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
import com.fenbelio.mobile.feed.util.FeedUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.UnitUtils;

import java.util.List;

/**
 * View that is responsible for showing grid items of a specific feed
 * item, showing in a grid item view. Part of child views for
 * SearchExploreHostView. Shows all items of a specific parent feed
 * item as a grid.
 */
public class SeeAllFeedView extends FrameLayout implements SearchExploreHostView.SeeAllChildView, SeeAllFeedPresenter.View, BaseLifecycleListener.ResumeListener {
    /**
     * Bundle key under which the grid layout manager's state is saved.
     */
    private static final String EXTRA_RECYCLER_VIEW_STATE = "EXTRA_RECYCLER_VIEW_STATE";


    RecyclerView recyclerView;
    FeedAdapter feedAdapter;
    SeeAllFeedPresenter presenter;
    GridLayoutManager layoutManager;
    /**
     * Layout manager state waiting to be applied; it is non-null from a save or restore until the
     * next activity resume.
     */
    Parcelable layoutManagerState;
    /**
     * Latest host callbacks; they give the last search query used in click analytics.
     */
    SearchExploreHostView.SeeAllCallbacks listener;

    public SeeAllFeedView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SeeAllFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The context must lead to the base activity, which supplies lifecycle callbacks and the
        // model; otherwise construction throws.
        ImgurBaseActivity activity = ContextExtensionsKt.scanForImgurBaseActivity(context);
        if (activity == null) {
            throw new RuntimeException("Couldn't get ImgurBaseActivity from Context");
        }

        // Registering for resume callbacks lets onActivityResumed apply a pending scroll state.
        activity.addLifecycleListener(this);
        // The model is obtained for the activity rather than created here, so its cached parent
        // item and list come from the provider.
        SeeAllFeedActivityModel seeAllFeedActivityModel = ImgurApplication.component()
                .viewModelProvider()
                .getViewModelFor(activity, SeeAllFeedActivityModel.class);

        View.inflate(context, R.layout.view_see_all_feed, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_lst);
        presenter = new SeeAllFeedPresenter(this, seeAllFeedActivityModel);
        // The column count comes from resources, and the spacing decoration below uses the same
        // span count.
        layoutManager = new GridLayoutManager(context, getResources().getInteger(R.integer.see_all_feed_num_columns));
        // The presenter is the adapter's listener, so item events such as clicks and follows go to
        // it.
        feedAdapter = new SeeAllFeedAdapter(layoutManager, presenter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(feedAdapter);
        // Spacing of 8dp, converted to pixels, between grid cells.
        recyclerView.addItemDecoration(new FeedSpacingItemDecoration(
                (int) UnitUtils.dpToPx(8.0F),
                layoutManager.getSpanCount()));
        recyclerView.setItemAnimator(new SlideUpFadeOutItemAnimator());
    }

    @Override
    public FeedItemViewModel getCurrentParentItem(SearchExploreHostView.SeeAllCallbacks listener) {
        this.listener = listener;
        return presenter.getCurrentParentItem();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Applied once, then cleared, so later resumes do not reset the scroll position.
        if (layoutManagerState != null) {
            layoutManager.onRestoreInstanceState(layoutManagerState);
            layoutManagerState = null;
        }
    }

    @Override
    public void onFeedFetchFailed(String errorMsg, boolean isServerError) {
        SnackbarUtils.showDefaultSnackbar(this, errorMsg, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void onFeedItemClicked(FeedItemViewModel feedItemViewModel) {
        // The query is null when no host callbacks have been set yet.
        String query = listener != null ? listener.getLastQuery() : null;
        FeedUtils.doSearchResultClickAnalytics(feedItemViewModel, query, feedAdapter);
    }

    @Override
    public void onFeedItemUpdated(BaseFeedAdapterItem feedItem, List<BaseFeedAdapterItem> changedList) {
    }

    @Override
    public void onFeedItemsFetched(final List<BaseFeedAdapterItem> items, boolean hasNextPage) {
        // The trailing loading row is always removed; it is added back only when the page has
        // items, so an empty page leaves the grid with no loader. For example, 12 new items are
        // appended, followed by one loader row.
        post(new Runnable() {
            @Override
            public void run() {
                feedAdapter.removeLoadingItem();

                if (items.size() > 0) {
                    feedAdapter.addItems(items);
                    feedAdapter.addLoadingItem();
                }
            }
        });
    }

    @Override
    public void onGetSeeAllItems(FeedItemViewModel feedItemViewModel, SearchExploreHostView.SeeAllCallbacks listener) {
        this.listener = listener;
        presenter.getSeeAllItems(feedItemViewModel);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States not wrapped in EasySavedState go straight to the superclass.
        if (!(state instanceof EasySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        EasySavedState ess = (EasySavedState) state;
        Bundle bundle = ess.getStateBundle();
        // Only stored here; onActivityResumed applies it.
        this.layoutManagerState = bundle.getParcelable(EXTRA_RECYCLER_VIEW_STATE);

        super.onRestoreInstanceState(ess.getSuperState());
    }

    @Override
    public void onRestoreSeeAllItems(SearchExploreHostView.SeeAllCallbacks listener) {
        this.listener = listener;
        presenter.restoreSeeAllItems();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();
        // The state is also kept in the field, so the next activity resume applies this same
        // position.
        this.layoutManagerState = layoutManager.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_RECYCLER_VIEW_STATE, this.layoutManagerState);
        return new EasySavedState(state, bundle);
    }

    @Override
    public void onSeeAllClicked(FeedItemViewModel feedItemViewModel) {
        // do not do anything, we are currently in the see all screen
    }

    @Override
    public void onSeeAllItemsReady(final List<BaseFeedAdapterItem> items) {
        // Posted so the adapter is updated on the view's message queue; the whole list is replaced
        // and a loading row is appended after it.
        post(new Runnable() {
            @Override
            public void run() {
                feedAdapter.setItems(items);
                feedAdapter.addLoadingItem();
            }
        });
    }

    @Override
    public void onSeeAllItemsRestored(List<BaseFeedAdapterItem> items) {
        // Applied immediately, not posted, and followed by the same trailing loading row.
        feedAdapter.setItems(items);
        feedAdapter.addLoadingItem();
    }

    @Override
    public void onSortSeeAllItems(String sortOption, SearchExploreHostView.SeeAllCallbacks callbacks) {
        listener = callbacks;
        presenter.getSeeAllItemsSortedBy(sortOption);
    }

    @Override
    public void onTagFollowFailed(String errorMessage) {

    }

    @Override
    public void onUserFollowFailed(String errorMessage) {
        // The error message itself is shown as the message text.
        SnackbarUtils.showDefaultSnackbar(this, errorMessage, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void onUserFollowToggled(String username, boolean isFollowing) {
        String message;
        if (isFollowing) {
            // The username is formatted into the followed or unfollowed message.
            message = getResources().getString(R.string.user_is_followed, username);
        } else {
            message = getResources().getString(R.string.user_is_unfollowed, username);
        }

        SnackbarUtils.showDefaultSnackbar(this, message, Snackbar.LENGTH_SHORT);
    }
}
