package com.fenbelio.mobile.profile.following.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState;
import com.fenbelio.mobile.common.ui.tags.PostGridActivity;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.databinding.ViewProfileLoggedOutBinding;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.profile.following.TagFollowingMVP;
import com.fenbelio.mobile.profile.following.model.BaseFollowedAdapterItem;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.ViewStubUtils;

import java.util.List;

/**
 * Switches among the followed-tags grid, the empty view and the logged-out prompt by child id. A
 * presenter pages tags in through the TagFollowingMVP.View callbacks.
 */
public class ProfileFollowingTagsView extends BetterViewAnimator implements TagFollowingMVP.View {
    private static final String EXTRA_RECYCLER_VIEW_STATE = "EXTRA_RECYCLER_VIEW_STATE";

    RecyclerView tagRecyclerView;
    @Nullable
    GridLayoutManager gridLayoutManager;
    ProfileTagAdapter adapter;
    @Nullable
    Parcelable layoutManagerState;
    TagsLoadedCallback tagsLoadedCallback;
    TagFollowingMVP.Presenter presenter;

    boolean loggedOutProfile;

    private boolean isProfileLoading; //whether the profile is loading user data
    /**
     * Once set, the trailing loading item is not added back until a refresh clears this flag.
     */
    private boolean isLoadingStopped; //recycler view has reached the end

    public ProfileFollowingTagsView(Context context, AttributeSet attrs, String username,
                                    TagsLoadedListener tagsLoadedListener,
                                    boolean isGridEnabled) {
        super(context, attrs);
        setId(R.id.posts_container);

        //this view uses an MVP component that requires the reference to a BaseActivity
        ImgurBaseActivity baseActivity = ContextExtensionsKt.scanForImgurBaseActivity(context);
        //Determine if we have a logged out profile based on username
        loggedOutProfile = TextUtils.isEmpty(username);
        tagsLoadedCallback = new TagsLoadedCallback(tagsLoadedListener);
        if (baseActivity != null) {
            TagFollowingMVP.PresenterFactory presenterFactory = new TagFollowingMVP.PresenterFactory();
            // Without an ImgurBaseActivity the presenter stays null, and the adapter below is
            // built with null. fetchFreshData and onReturnFromDetail check for that.
            presenter = presenterFactory.getPresenter(baseActivity, this);
        } else {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    new NullPointerException("ProfileFollowingTagsView must be used with an ImgurBaseActivity"));
        }

        // Must come before setup, which looks up tags_grid and picks the displayed child by id
        // from this layout.
        inflate(context, R.layout.compose_profile_following_tag_list, this);

        setupFollowingTagsView(context, isGridEnabled);
    }

    /**
     * Set up the recycler view with tag items
     *
     * @param context  the Context used to generate the views for the profile
     * @param isGridEnabled selects whether the tags grid or the empty view is displayed first
     */
    private void setupFollowingTagsView(final Context context, boolean isGridEnabled) {
        if (!isGridEnabled) {
            setDisplayedChildId(R.id.empty_view);
        } else {
            setDisplayedChildId(R.id.tags_grid);
        }

        final Resources resources = context.getResources();
        tagRecyclerView = findViewById(R.id.tags_grid);

        gridLayoutManager = new GridLayoutManager(context, resources.getInteger(R.integer.tags_per_row));
        tagRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ProfileTagAdapter(gridLayoutManager, presenter);
        tagRecyclerView.setAdapter(adapter);
        tagRecyclerView.addItemDecoration(new GridSpacingItemDecoration(resources.getDimensionPixelOffset(R.dimen.profile_tag_view_horizontal_spacing)));
    }

    /**
     * If the user has not logged in, use this view instead of inflating the tags view
     */
    private void setupLoggedOutView() {
        final ViewProfileLoggedOutBinding binding = ViewStubUtils.INSTANCE.getOrInflateAndBind(
                this,
                R.id.logged_out_profile_stub,
                R.id.logged_out_profile_empty_content,
                ViewProfileLoggedOutBinding::bind);
        binding.loggedOutProfileIv.setImageResource(R.drawable.ic_tags_icon);
        binding.loggedOutProfileTv.setText(R.string.profile_tags_logged_out_desc);
        binding.loggedOutProfileLoginTv.setOnClickListener(
                view -> onLoggedOutProfileLoginClicked()
        );

        setDisplayedChildId(binding.getRoot().getId());
    }

    //region TagFollowingMVP.View
    @Override
    public void appendMoreTags(List<BaseFollowedAdapterItem> newUsers) {
        // A non-empty page swaps the trailing loading item for the new items and puts it back at
        // the end, unless profile data is still loading. An empty page ends paging.
        if (newUsers.size() > 0) {
            adapter.removeLoadingItem();
            adapter.addItems(newUsers);

            if (!isProfileLoading) {
                adapter.addLoadingItem();
            }
        } else {
            isLoadingStopped = true;
            // Deferred with post so the adapter is not changed inside the current call chain,
            // which can start from binding the loading item.
            post(() -> adapter.removeLoadingItem());
        }
    }

    @Override
    public void fetchFreshData() {
        // Starts on the empty view unless profile data is loading; onTagsFetched switches to the
        // grid once tags arrive.
        if (!isProfileLoading) {
            setDisplayedChildId(R.id.empty_view);
        } else {
            setDisplayedChildId(R.id.tags_grid);
        }

        if (presenter != null) {
            // Clears the end-of-paging flag so the loading item can come back for the new pages.
            isLoadingStopped = false;
            presenter.onDataRefresh();
            presenter.fetchUserFollowedTags();
        }
    }

    @Override
    public int getCurrentSortType() {
        return 0;
    }

    @Override
    public List<String> getSortTypes() {
        return null;
    }

    @Override
    public void notifyUserDataLoading(boolean isLoading) {
        // Acts only on a change. While profile data loads the loading item is removed. Afterwards
        // it returns only if the grid is showing and paging has not ended.
        if (isProfileLoading != isLoading) {
            isProfileLoading = isLoading;

            if (isProfileLoading) {
                adapter.removeLoadingItem();
            } else {
                if (getDisplayedChildId() == R.id.tags_grid && !isLoadingStopped) {
                    adapter.addLoadingItem();
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach starts a fetch. A profile with an empty username gets the sign-in prompt
        // instead.
        if (!loggedOutProfile) {
            setDisplayedChildId(R.id.empty_view);
            if (presenter != null) {
                presenter.fetchUserFollowedTags();
            }
        } else {
            setupLoggedOutView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onLoggedOutProfileLoginClicked() {
        AccountUtils.chooseAccount(getContext(), accountChosen -> {
            //If view is in GridAndFeedNavActivity, just refresh
            if (ContextExtensionsKt.scanForActivity(getContext()) instanceof GridAndFeedNavActivity) {
                fetchFreshData();
            } else {
                //Start profile for the currently logged in user
                ProfileActivity.startProfile(getContext(), ImgurApplication.component().imgurAuth().getUsernameSafe());
                Context context = getContext();
                // Closes the hosting activity so the new profile screen takes its place. A
                // ProfileActivity host stays open.
                if (context instanceof Activity && !(context instanceof ProfileActivity)) {
                    ((Activity) context).finish();
                }
            }
        }, 7, OnboardingAnalytics.Source.EMPTY_PROFILE);
    }

    /**
     * Used to restore state after the RecyclerView has been inflated/initialized
     *
     * @param state the state that will be restored
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof EasySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        EasySavedState s = (EasySavedState) state;
        // Kept in a field as well so onTagsFetched can apply it again once items exist.
        layoutManagerState = s.getStateBundle()
                .getParcelable(EXTRA_RECYCLER_VIEW_STATE);

        if (gridLayoutManager != null) {
            gridLayoutManager.onRestoreInstanceState(layoutManagerState);
        }

        // The superclass is handed only its own part of the saved state.
        super.onRestoreInstanceState(s.getSuperState());
    }

    @Override
    public void onReturnFromDetail(String tagName, int adapterPosition, boolean isPostDeleted) {
        //Refresh the followed tags
        if (presenter != null) {
            isLoadingStopped = false;
            presenter.onDataRefresh();
            presenter.fetchUserFollowedTags();
        }
    }

    @Override
    public void onReturnFromFolderEdit() {

    }

    /**
     * Used to persist the layout manager state of this view
     *
     * @return this views state to be restored later
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        if (gridLayoutManager != null) {
            // Layout state travels inside EasySavedState with the super state. Without a layout
            // manager only the super state is saved, and restore then takes the plain path.
            layoutManagerState = gridLayoutManager.onSaveInstanceState();

            Bundle stateBundle = new Bundle();
            stateBundle.putParcelable(EXTRA_RECYCLER_VIEW_STATE, layoutManagerState);
            return new EasySavedState(parcelable, stateBundle);
        } else {
            return parcelable;
        }
    }

    @Override
    public void onSortTypeChanged(int sortType) {

    }

    @Override
    public void onTagFollowFailed(String error) {
        SnackbarUtils.showDefaultSnackbar(this, error, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void onTagsFetchFailed(String error) {
        // A failed fetch always removes the loading item. The snackbar appears only for a
        // non-empty message.
        adapter.removeLoadingItem();
        //Show error snackbar if there was an issue fetching tags
        if (!TextUtils.isEmpty(error)) {
            SnackbarUtils.showDefaultSnackbar(this, error, Snackbar.LENGTH_SHORT);
        }
    }

    @Override
    public void onTagsFetched(List<BaseFollowedAdapterItem> newTags) {
        if (newTags.size() > 0) {

            //If we have something to restore, do so first
            if (layoutManagerState != null) {
                // Applied once, on the first non-empty result after a restore, then cleared so
                // later refreshes keep the current scroll.
                tagRecyclerView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
                layoutManagerState = null;
            }

            setDisplayedChildId(R.id.tags_grid);

            //clean up before adding/replacing
            if (adapter.getItemCount() > 0) {
                // Cleared in place and notified, so each fetch replaces the list instead of
                // appending to it.
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
            }

            adapter.addItems(newTags);

            if (!isProfileLoading) {
                adapter.addLoadingItem(); //add loading indicator
            }
        } else {
            // An empty result ends paging and tells the listener. ProfileFollowingView answers by
            // showing the tag onboarding view.
            isLoadingStopped = true;
            tagsLoadedCallback.handleEmptyTagsResponse();
        }
    }

    @Override
    public void openTagGrid(String tagName, final boolean isPromoted) {
        BaseGridPresenter.PostType postType = isPromoted ? BaseGridPresenter.PostType.PROMOTED
                : BaseGridPresenter.PostType.STANDARD;
        PostGridActivity.startProfileForResult(getContext(), tagName, null, BaseGridPresenter.GridType.TAG,
                postType, Location.PROFILE.getValue(), 855);
    }
    //endregion TagFollowingMVP.View

    /**
     * Used for callbacks from {@link ProfileFollowingTagsView}.
     */
    public interface TagsLoadedListener {
        /**
         * Called by {@link ProfileFollowingTagsView} when a followed tags response is up and the tags list is empty.
         */
        void onEmptyTagsFollowedResponse();
    }

    /**
     * Callbacks used to signify loading stages of a tags response.
     */
    static class TagsLoadedCallback {
        /**
         * A reference to a callback handler that is used to process the api response in some way.
         */
        private TagsLoadedListener listenerRef;

        public TagsLoadedCallback(TagsLoadedListener listenerRef) {
            this.listenerRef = listenerRef;
        }

        /**
         * Notify the subscriber that the tags response received was empty.
         */
        public void handleEmptyTagsResponse() {
            listenerRef.onEmptyTagsFollowedResponse();
        }
    }
}
