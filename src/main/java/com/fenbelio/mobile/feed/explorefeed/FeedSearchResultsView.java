/*
 * Shows search results in a grid and passes user actions between a presenter and a host callback.
 * performSearch and the restore and see-all entry points store the host's ResultsCallback and hand
 * the work to FeedSearchResultsPresenter. The presenter answers through the View methods here,
 * which fill, extend or patch the FeedAdapter and show snackbars. After every non-empty batch the
 * adapter gets a trailing loading item. The scroll position and the last query are packed into an
 * EasySavedState when state is saved, and a restored scroll state waits in a field until the host
 * activity next resumes.
 */
package com.fenbelio.mobile.feed.explorefeed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.fenbelio.mobile.feed.util.FeedUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.SnackbarUtils;

import java.util.List;

public class FeedSearchResultsView extends FrameLayout implements SearchExploreHostView.ResultsChildView, FeedSearchResultsPresenter.View, BaseLifecycleListener.ResumeListener {
    /**
     * Keys into the Bundle that onSaveInstanceState builds and onRestoreInstanceState reads back.
     */
    private static final String EXTRA_RECYCLER_VIEW_STATE = "EXTRA_RECYCLER_VIEW_STATE";
    private static final String EXTRA_LAST_QUERY = "EXTRA_LAST_QUERY";

    FeedAdapter feedAdapter;
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    View emptyView;

    /**
     * Scroll state waiting to be applied by onActivityResumed; null means nothing is pending. It
     * is set both on restore and on save.
     */
    Parcelable layoutManagerState;
    /**
     * Query from the latest performSearch or from restored state; used for click analytics and
     * saved with the view state.
     */
    String lastQuery;

    /**
     * Host callback, null until performSearch, onRestoreSearchResults or
     * onReturnedFromSeeAllScreen sets it, so each use is null-checked.
     */
    SearchExploreHostView.ResultsCallback listener;

    FeedSearchResultsPresenter presenter;

    public FeedSearchResultsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FeedSearchResultsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // Without an enclosing base activity the view gets neither resume callbacks nor its view
        // model, so construction fails here with a RuntimeException.
        ImgurBaseActivity baseActivity = ContextExtensionsKt.scanForImgurBaseActivity(context);
        if (baseActivity != null) {
            baseActivity.addLifecycleListener(this);
        } else {
            throw new RuntimeException("Couldn't get ImgurBaseActivity from Context");
        }
        inflate(context, R.layout.layout_feed_search_results, this);
        // The view model is requested for the activity, not for this view.
        FeedSearchResultsActivityModel viewModel = ImgurApplication.component().viewModelProvider().getViewModelFor(baseActivity, FeedSearchResultsActivityModel.class);

        presenter = new FeedSearchResultsPresenter(this, viewModel);

        recyclerView = findViewById(R.id.albums_recycler);
        emptyView = findViewById(R.id.view_empty);

        // A GridLayoutManager is stored in the LinearLayoutManager field (it is a subclass), and
        // its column count comes from a resource; FeedAdapter takes the grid type, hence the cast
        // below.
        layoutManager = new GridLayoutManager(context, getResources().getInteger(R.integer.search_column_count));

        feedAdapter = new FeedAdapter((GridLayoutManager) layoutManager, presenter);

        recyclerView.setAdapter(feedAdapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void notifyAdapterOfUpdateAtPosition(int position) {
        // A non-null payload makes RecyclerView rebind the existing holder with that payload
        // instead of doing a full rebind.
        feedAdapter.notifyItemChanged(position, new Object());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        //Check if the layoutManager state is populated from a possible onRestoreInstanceState call and restore it for scroll position
        if (layoutManagerState != null) {
            layoutManager.onRestoreInstanceState(layoutManagerState);
            // Cleared after use so that later resumes do not jump the list back to the same
            // position.
            layoutManagerState = null;
        }
    }

    @Override
    public void onFeedFetchFailed(String message, boolean removeLoadingItem) {
        // The presenter decides whether the trailing loading item goes; a null or empty message
        // shows no snackbar.
        if (removeLoadingItem) {
            feedAdapter.removeLoadingItem();
        }
        if (!TextUtils.isEmpty(message)) {
            SnackbarUtils.showDefaultSnackbar(FeedSearchResultsView.this, message, Snackbar.LENGTH_SHORT);
        }
    }

    @Override
    public void onFeedItemClicked(FeedItemViewModel feedItem) {
        FeedUtils.doSearchResultClickAnalytics(feedItem, lastQuery, feedAdapter);
    }

    @Override
    public void onFeedItemUpdated(BaseFeedAdapterItem updated, List<BaseFeedAdapterItem> updates) {
        // indexOf matches by equals; if the item is gone from the adapter the result is -1 and the
        // update is dropped, as is any update that is not a FeedItemViewModel.
        int pos = feedAdapter.getItems().indexOf(updated);
        if (pos >=0) {
            if (updated instanceof FeedItemViewModel) {
                ((FeedItemViewModel)updated).items.addAll(updates);

                feedAdapter.setItemAtPositionWithPayload(pos, updated, updates);
            }
        }
    }

    @Override
    public void onFeedItemsFetched(List<BaseFeedAdapterItem> items, boolean areResultsLeft) {
        // Posting defers the adapter change to the view's UI thread queue.
        post(new Runnable() {
            @Override
            public void run() {
                // The old loading item is removed first and a new one is added only after a
                // non-empty page, so a page of 0 items leaves the list with no loading footer.
                feedAdapter.removeLoadingItem();
                if (items.size() > 0) {
                    feedAdapter.addItems(items);
                    feedAdapter.addLoadingItem();
                }
            }
        });
    }

    @Override
    public void onGotResults(List<BaseFeedAdapterItem> results) {
        // An empty result only shows the empty view and leaves the adapter's current items in
        // place; the host is still told the call succeeded.
        if (ListUtils.isEmpty(results)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            feedAdapter.setItems(results);
            feedAdapter.addLoadingItem();
        }
        if (listener != null) {
            listener.onSearchResultsCallDone(true);
        }
    }

    @Override protected void onRestoreInstanceState(Parcelable state) {
        //When being restored from Bundle, restore LayoutManager scroll state and search term
        if (state instanceof EasySavedState) {
            EasySavedState ss = (EasySavedState) state;
            // The scroll state is only stored here; onActivityResumed applies it.
            layoutManagerState = ss.getStateBundle().getParcelable(EXTRA_RECYCLER_VIEW_STATE);
            lastQuery = ss.getStateBundle().getString(EXTRA_LAST_QUERY);

            super.onRestoreInstanceState(ss.getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public void onRestoreSearchResults(SearchExploreHostView.ResultsCallback listener) {
        this.listener = listener;
        // The presenter answers through onRestoredResults, which unlike onGotResults does not call
        // the host callback.
        presenter.onRestoreSearchResults();
    }

    @Override
    public void onRestoredResults(List<BaseFeedAdapterItem> results) {
        if (ListUtils.isEmpty(results)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            feedAdapter.setItems(results);
            feedAdapter.addLoadingItem();
        }
    }

    @Override
    public void onReturnedFromSeeAllScreen(FeedItemViewModel feedItem, SearchExploreHostView.ResultsCallback listener) {
        this.listener = listener;
        presenter.onReturnedFromSeeAllScreen(feedItem);
    }

    @Override protected Parcelable onSaveInstanceState() {
        //Save the parent view's state and the contents of our LayoutManager's state and last search term when saving state
        Parcelable superState = super.onSaveInstanceState();

        // Also kept in the pending field, so the next resume reapplies this same position.
        layoutManagerState = layoutManager.onSaveInstanceState();
        Bundle stateBundle = new Bundle();
        stateBundle.putParcelable(EXTRA_RECYCLER_VIEW_STATE, layoutManagerState);
        stateBundle.putString(EXTRA_LAST_QUERY, lastQuery);
        // The superclass state and the bundle are wrapped together; onRestoreInstanceState unwraps
        // them in the same shape.
        return new EasySavedState(superState, stateBundle);
    }

    @Override
    public void onSearchFailed(String message) {
        SnackbarUtils.showDefaultSnackbar(FeedSearchResultsView.this, message, Snackbar.LENGTH_SHORT);
        if (listener != null) {
            // The host is told the call finished with false, the failure counterpart of
            // onGotResults.
            listener.onSearchResultsCallDone(false);
        }
    }

    @Override
    public void onSeeAllClicked(FeedItemViewModel feedItem) {
        if (listener != null) {
            listener.onSeeAllClicked(feedItem);
        }
    }

    @Override
    public void onTagFollowFailed(String message) {
        SnackbarUtils.showDefaultSnackbar(FeedSearchResultsView.this, message, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void onUserFollowFailed(String message) {
        SnackbarUtils.showDefaultSnackbar(FeedSearchResultsView.this, message, Snackbar.LENGTH_SHORT);

    }

    @Override
    public void onUserFollowToggled(String username, boolean isFollowing) {
        // The resource string is chosen by the follow flag, and the username is formatted into it.
        String text = isFollowing ? getResources().getString(R.string.user_follow_toast, username) : getResources().getString(R.string.user_unfollow_toast, username);
        SnackbarUtils.showDefaultSnackbar(FeedSearchResultsView.this, text, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void performSearch(String query, SearchExploreHostView.ResultsCallback listener) {
        this.listener = listener;
        // The query is kept for analytics on later clicks and for saved state.
        this.lastQuery = query;
        presenter.performSearch(query);
    }
}
