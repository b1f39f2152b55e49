package com.fenbelio.mobile.profile.following.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState;
import com.fenbelio.mobile.common.ui.tags.onboarding.TagOnboardingView;
import com.fenbelio.mobile.destinations.profile.presentation.ui.FollowingUsersComposeView;
import com.fenbelio.mobile.profile.ProfilePagerAdapter;

import java.util.List;

/**
 * The profile's Following tab. A filter toggle sits above the followed-users view, the
 * followed-tags view or the tag onboarding view, and showTab keeps exactly one of those visible.
 */
public class ProfileFollowingView extends LinearLayout
        implements ProfilePagerAdapter.ProfileTabView, ProfileFollowingTagsView.TagsLoadedListener {

    private static final String EXTRA_TAG_ONBOARDING_VISIBILITY = "EXTRA_TAG_ONBOARDING_VISIBILITY";

    private FollowingFilterView filterView;

    private TagOnboardingView tagOnboardingView;
    private FollowingUsersComposeView followedUsersView;
    private ProfileFollowingTagsView followedTagsView;
    private FollowingFilterView.FollowingFilterType currentFilter = FollowingFilterView.FollowingFilterType.TAGS;

    private final String username;

    // saved state
    boolean isTagOnboardingViewVisible;

    /**
     * @param context  Context that will be used to create and inflate views
     * @param username the username to be used to load from the api, can be empty to signify logged out
     * @param isGridEnabled passed on to the ProfileFollowingTagsView
     */
    public ProfileFollowingView(Context context, String username, boolean isGridEnabled) {
        super(context, null);
        this.username = username;

        init(context, username, isGridEnabled);
    }

    private void addTagOnboardingView(Context context) {
        // Created once; repeat calls reuse the same view.
        if (tagOnboardingView == null) {
            tagOnboardingView = (TagOnboardingView) LayoutInflater.from(context)
                    .inflate(R.layout.view_tag_onboarding, this, false);
            addView(tagOnboardingView);
        }

        // Remove the ProfileFollowingTagsView, and present the TagOnboardingView
        if (followedTagsView != null) {
            // The tags view is removed and nulled for good. The null checks in fetchFreshData,
            // notifyUserDataLoading and showTab skip it from then on.
            removeView(followedTagsView);
            followedTagsView = null;
        }

        onFilterTypeSelected(currentFilter);
    }

    private FollowingFilterView createFollowingFilterView() {

        FollowingFilterView followingFilterView = new FollowingFilterView(getContext());
        followingFilterView.setVisibility(VISIBLE);
        followingFilterView.setOnSelectionChangedListener(this::onFilterTypeSelected);

        return followingFilterView;
    }

    private void init(Context context, String username, boolean isGridEnabled) {
        setId(R.id.profile_following_view);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);

        filterView = createFollowingFilterView();

        addView(filterView);
        // Passes this as TagsLoadedListener so an empty tags response reaches
        // onEmptyTagsFollowedResponse.
        followedTagsView = new ProfileFollowingTagsView(context, null, username, this, isGridEnabled);
        addView(followedTagsView);
        followedUsersView = new FollowingUsersComposeView(context, null);
        addView(followedUsersView);
    }

    //region ProfilePagerAdapter.ProfileTabView
    @Override
    public void fetchFreshData() {
        if (followedTagsView != null) {
            followedTagsView.fetchFreshData();
        }

        if (followedUsersView != null) {
            followedUsersView.fetchFreshData();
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

    public void hideTabs() {
        //Hide the toggle tabs (used for logged out state)
        filterView.setVisibility(GONE);
    }

    @Override
    public void notifyUserDataLoading(boolean isLoading) {
        if (followedTagsView != null) {
            followedTagsView.notifyUserDataLoading(isLoading);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null or empty username means logged out, so the toggle is hidden.
        if (username == null || username.isEmpty()) {
            //If the user hasn't logged in or the username is empty
            hideTabs();
        }

        // Re-applies the remembered filter on every attach, since child visibility is set only
        // through showTab.
        onFilterTypeSelected(currentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onEmptyTagsFollowedResponse() {
        final Context context = getContext();
        if (context != null) {
            // Set first so later TAGS selections map to the onboarding view. It is also saved and
            // restored with the view state.
            isTagOnboardingViewVisible = true;
            addTagOnboardingView(context);
        }
    }

    public void onFilterTypeSelected(FollowingFilterView.FollowingFilterType filterType) {
        switch (filterType) {
            case TAGS:
                showTab(TabTypes.TAGS);
                break;
            case USERS:
                showTab(TabTypes.USERS);
                break;
        }

        // Holds the selected filter, not the tab actually shown. TAGS may still display
        // onboarding.
        currentFilter = filterType;
    }

    /**
     * Used to restore state after the view has been inflated/initialized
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
        Bundle stateBundle = s.getStateBundle();

        // Ensure that user will see the TagOnboardingView on selection of the filter
        isTagOnboardingViewVisible = stateBundle.getBoolean(EXTRA_TAG_ONBOARDING_VISIBILITY);
        // Recreates the onboarding view on restore, which also removes the tags view.
        if (isTagOnboardingViewVisible) {
            addTagOnboardingView(getContext());
        }

        super.onRestoreInstanceState(s.getSuperState());
    }

    @Override
    public void onReturnFromDetail(String tagName, int adapterPosition, boolean isPostDeleted) {
    }

    @Override
    public void onReturnFromFolderEdit() {
    }

    /**
     * Used to persist the tag onboarding visibility of this view
     *
     * @return this views state to be restored later
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();

        // Save the tags onboarding view visibility
        Bundle stateBundle = new Bundle();
        stateBundle.putBoolean(EXTRA_TAG_ONBOARDING_VISIBILITY, isTagOnboardingViewVisible);

        return new EasySavedState(parcelable, stateBundle);
    }

    @Override
    public void onSortTypeChanged(int sortType) {
    }
    //endregion ProfilePagerAdapter.ProfileTabView

    public void showTab(final TabTypes tabType) {
        // Ensure that we only show the TagOnboardingView when we are displaying a view that contains tags
        final TabTypes tabTypeToShow = isTagOnboardingViewVisible && tabType == TabTypes.TAGS
                ? TabTypes.ONBOARDING_TAGS
                : tabType;

        // followedUsersView is assigned in init and never cleared, so it needs no null check. The
        // tags and onboarding views may be absent.
        switch (tabTypeToShow) {
            case USERS:
                followedUsersView.setVisibility(VISIBLE);
                if (followedTagsView != null) {
                    followedTagsView.setVisibility(GONE);
                }
                if (tagOnboardingView != null) {
                    tagOnboardingView.setVisibility(GONE);
                }
                break;
            case TAGS:
                followedUsersView.setVisibility(GONE);
                if (followedTagsView != null) {
                    followedTagsView.setVisibility(VISIBLE);
                }
                if (tagOnboardingView != null) {
                    tagOnboardingView.setVisibility(GONE);
                }
                break;
            case ONBOARDING_TAGS:
                followedUsersView.setVisibility(GONE);
                if (followedTagsView != null) {
                    followedTagsView.setVisibility(GONE);
                }
                if (tagOnboardingView != null) {
                    tagOnboardingView.setVisibility(VISIBLE);
                }
                break;

        }
    }

    /**
     * ONBOARDING_TAGS never comes from the toggle. It is reached only through the onboarding flag.
     */
    enum TabTypes {
        TAGS,
        USERS, ONBOARDING_TAGS
    }
}
