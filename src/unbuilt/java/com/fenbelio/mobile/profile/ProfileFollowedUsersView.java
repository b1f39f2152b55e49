/*
 * Shows followed users as a paged list inside a view animator that switches among progress, list,
 * empty and error children. Each attach to a window resets to page 0 and requests it; a successful
 * non-empty page replaces (page 0) or extends the adapter's items and advances page, while an
 * empty page ends paging. A weakly held adapter data observer picks the visible child on every
 * data change and, after removals, posts the next-page request once the last user row is fully
 * visible. Bus events toggle following for one row through the profile API, then refresh that row
 * and show a snackbar.
 */
package com.fenbelio.mobile.profile;

import disposable.Disposable;

import functions.Consumer;

import mainthread.MainThreadSchedulers;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.FollowerListResponse;
import com.fenbelio.mobile.common.model.UserFollow;
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState;
import com.fenbelio.mobile.common.ui.imageloader.CropCircleTransformation;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.databinding.ViewProfileErrorBinding;
import com.fenbelio.mobile.databinding.ViewProfileFollowingEmptyBinding;
import com.fenbelio.mobile.engine.analytics.FollowAnalytics;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.profile.ViewModel.FollowedUserViewModel;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import background.BackgroundSchedulers;

public class ProfileFollowedUsersView extends BetterViewAnimator implements ProfilePagerAdapter.ProfileTabView,
        View.OnClickListener, ProfileFollowedUsersAdapter.FetchItemsListener {

    /**
     * Bundle key under which the layout manager's scroll state is saved inside EasySavedState.
     */
    private static final String EXTRA_RECYCLER_VIEW_STATE = "EXTRA_RECYCLER_VIEW_STATE";

    RecyclerView recyclerView;

    private final ProfileFollowedUsersAdapter followAdapter;
    /**
     * True while the surrounding profile data is still loading; then no loading indicator row is
     * added and fetchFreshData shows the list child instead of progress.
     */
    private boolean isProfileLoading;
    /**
     * Set when a page comes back with no users; notifyUserDataLoading then does not re-add the
     * loading indicator, and fetchFreshData clears it.
     */
    private boolean isLoadingStopped;
    /**
     * Next page to request; 0 means the next success replaces the items instead of appending.
     */
    int page;

    CropCircleTransformation avatarTransform;
    FollowListDataObserver adapterObserver;
    Disposable followingDisposable;
    /**
     * Scroll state from onRestoreInstanceState, held until the first non-empty page arrives and
     * applied then.
     */
    Parcelable layoutManagerState;

    public ProfileFollowedUsersView(Context context, AttributeSet attrs, boolean isProfileLoading) {
        super(context, attrs);
        setId(R.id.profile_followed_users_container);
        page = 0;
        this.isProfileLoading = isProfileLoading;
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.profile_followed_users_view, this, true);
        recyclerView = findViewById(R.id.followed_list);
        // Starts on the progress child until the first response or adapter change picks another.
        setDisplayedChildId(R.id.progress);
        setInAnimation(getContext(), R.anim.fade_in);
        setOutAnimation(getContext(), R.anim.fade_out);

        followAdapter = new ProfileFollowedUsersAdapter(new ArrayList<>(), this);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setAdapter(followAdapter);
        recyclerView.setLayoutManager(manager);

        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Change animations are off, so notifyItemChanged after a follow toggle redraws the row in
        // place rather than cross-fading it.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    private void attemptToFollowUser(final FollowedUserViewModel user) {
        // The subscription is handed to the row's model, which onUserFollowAttempt asks to
        // unsubscribe before starting another attempt for the same user.
        user.setFollowDisposable(ImgurApplication.component()
                .profileApi()
                .followUser(user.getId())
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new Consumer<UserFollow>() {
                    @Override
                    public void accept(final UserFollow userFollow) {
                        // Only a true status counts as success; a false status runs neither the
                        // success nor the failure path.
                        if (userFollow.isStatus()) {
                            FollowAnalytics.trackUserFollowed(String.valueOf(user.getId()), Location.PROFILE, "");
                            onFollowRequestSuccess(user);
                        }
                    }
                }, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable throwable) {
                onFollowRequestFailure(user);
            }
        }));
    }

    private void attemptToUnfollowUser(FollowedUserViewModel user) {
        // Unfollow succeeds on completion with no body; onFollowRequestSuccess then flips the
        // row's followed flag from true to false.
        user.setFollowDisposable(ImgurApplication.component()
                .profileApi()
                .unfollowUser(user.getId())
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(() -> {
                            FollowAnalytics.trackUserUnfollowed(String.valueOf(user.getId()), Location.PROFILE);
                            onFollowRequestSuccess(user);
                        }
                , t -> onFollowRequestFailure(user)));
    }

    private Consumer<FollowerListResponse> getSuccessfulFetchAction() {
        return new Consumer<FollowerListResponse>() {
            @Override
            public void accept(final FollowerListResponse followerListResponse) {
                // The indicator is taken out first and shown again only after the new items are in
                // place and only when the profile is not loading.
                followAdapter.removeLoadingIndicator();
                if (followerListResponse.getFollowedUserList().size() > 0) {
                    // Saved scroll state is applied once, to the first non-empty page, then
                    // dropped so later pages do not move the list back.
                    if (layoutManagerState != null) {
                        recyclerView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
                        layoutManagerState = null;
                    }
                    setDisplayedChildId(R.id.followed_list);
                    // Page 0 replaces whatever rows are shown, as after a retry or a fresh fetch;
                    // later pages append.
                    if (page == 0) {
                        followAdapter.setItems(FollowedUserViewModel.createViewModels(followerListResponse.getFollowedUserList()));
                    } else {
                        followAdapter.addItems(FollowedUserViewModel.createViewModels(followerListResponse.getFollowedUserList()));
                    }

                    if (!isProfileLoading) {
                        followAdapter.showLoadingIndicator();
                    }
                    // Page advances only on a non-empty response: with pages 0 and 1 loaded page
                    // is 2, and if page 2 is empty it stays 2 and the list is kept.
                    page++;
                } else if (page == 0 || followAdapter.getItemCount() == 0) {
                    //if the list was empty it is empty and the loading is done
                    showEmptyState();
                }
                // Any empty page stops paging until fetchFreshData clears the flag.
                isLoadingStopped = followerListResponse.getFollowedUserList().size() == 0;
            }
        };
    }

    private Consumer<Throwable> getFailedFetchAction() {
        return t -> {
            followAdapter.removeLoadingIndicator();
            // Clearing and notifying runs the data observer's onChanged, which shows the empty
            // state; the error child set below replaces it because it is set afterwards.
            followAdapter.getItems().clear(); //We failed to load items so lets just clear everything
            followAdapter.notifyDataSetChanged();
            ViewProfileErrorBinding errorViewBinding =
                    ViewStubUtils.INSTANCE.getOrInflateAndBind(this, R.id.profile_failed_load_view, R.id.vstub_profile_failed_load_view, ViewProfileErrorBinding::bind);

            final Resources resources = getResources();

            final Truss messageBuilder = new Truss();
            //noinspection ConstantConditions
            errorViewBinding.errorText.setText(messageBuilder.append(resources.getString(R.string.generic_error_head))
                    .pushSpan(new UnderlineSpan())
                    .append(resources.getString(R.string.generic_error_sub))
                    .build());

            setDisplayedChildId(errorViewBinding.getRoot().getId());
            // Tapping the error view calls onClick, which retries with the page reset below.
            errorViewBinding.error.setOnClickListener(this);

            // Reset so the retry starts again from page 0 and replaces the cleared items.
            page = 0;
        };
    }

    @Override
    public void fetchFollowedUserList() {
        // Any in-flight page request is disposed first, so two responses cannot both add items and
        // advance page.
        RxUtils.safeDispose(followingDisposable);
        followingDisposable = ImgurApplication.component()
                .profileApi()
                .getFollowerList(page)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(getSuccessfulFetchAction(), getFailedFetchAction());
    }

    @Override
    public void fetchFreshData() {
        page = 0;
        isLoadingStopped = false;
        fetchFollowedUserList();
        // While profile data loads, the list child is shown instead of the progress child.
        if (isProfileLoading) {
            setDisplayedChildId(R.id.followed_list);
        } else {
            setDisplayedChildId(R.id.progress);
        }
    }

    @Override
    public List<String> getSortTypes() {
        // This tab offers no sort options; null and 0 are fixed answers.
        return null;
    }

    @Override
    public int getCurrentSortType() {
        return 0;
    }

    @Override
    public void notifyUserDataLoading(final boolean isUserDataLoading) {
        // Acts only on a change of state. When loading starts the indicator row is removed; when
        // it ends the indicator returns only if the list child is on screen and paging has not
        // stopped.
        if (this.isProfileLoading != isUserDataLoading) {
            this.isProfileLoading = isUserDataLoading;
            if (isUserDataLoading) {
                followAdapter.removeLoadingIndicator();
            } else {
                if (getDisplayedChildId() == R.id.followed_list && !isLoadingStopped) {
                    followAdapter.showLoadingIndicator();
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        avatarTransform = new CropCircleTransformation(getContext());
        followAdapter.init(avatarTransform);
        // Every attach starts over at page 0, so a view attached again after detaching reloads
        // from the first page.
        fetchFreshData();
        adapterObserver = new FollowListDataObserver(this,
                followAdapter, (LinearLayoutManager) recyclerView.getLayoutManager());
        followAdapter.registerAdapterDataObserver(adapterObserver);
        BusProvider.register(this);
    }

    @Override
    public void onClick(View view) {
        // Shows progress and requests the current page, which the failure path reset to 0.
        setDisplayedChildId(R.id.progress);
        fetchFollowedUserList();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes each registration made in onAttachedToWindow and disposes the in-flight page
        // request so its result cannot reach a detached view.
        BusProvider.unregister(this);
        avatarTransform = null;
        followAdapter.unregisterAdapterDataObserver(adapterObserver);
        adapterObserver = null;
        RxUtils.safeDispose(followingDisposable);
        followAdapter.resetUnfollowState();
        followAdapter.removeLoadingIndicator();
    }

    void onFollowRequestFailure(FollowedUserViewModel followedUserViewModel) {
        followedUserViewModel.setIsWaitingForResult(false);

        int idx = followAdapter.getItems().indexOf(followedUserViewModel);
        // The row may no longer be in the adapter, for example after page 0 replaced the items;
        // then only the snackbar is shown.
        if (idx > -1) {
            followAdapter.notifyItemChanged(idx);
        }

        SnackbarUtils.showDefaultSnackbar(this, ImgurApplication.getAppContext()
                        .getResources()
                        .getString(followedUserViewModel.isFollowed() ?
                                R.string.share_toast_default_error_unfollowed_user : R.string.share_toast_default_error_followed_user,
                                followedUserViewModel.getUsername()),
                Snackbar.LENGTH_LONG);
    }

    void onFollowRequestSuccess(FollowedUserViewModel followedUserViewModel) {
        int idx = followAdapter.getItems().indexOf(followedUserViewModel);

        followedUserViewModel.setIsWaitingForResult(false);
        // Flipping before building the message makes the snackbar describe the new state: a user
        // who is now followed gets the followed text.
        followedUserViewModel.setIsUserFollowed(!followedUserViewModel.isFollowed());

        if (idx > -1) {
            followAdapter.notifyItemChanged(idx);
        }

        SnackbarUtils.showDefaultSnackbar(this, ImgurApplication.getAppContext()
                        .getResources()
                        .getString(followedUserViewModel.isFollowed() ? R.string.share_toast_user_followed : R.string.share_toast_user_unfollowed,
                                followedUserViewModel.getUsername()),
                Snackbar.LENGTH_LONG);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only state written by onSaveInstanceState is unpacked; anything else goes straight to
        // the superclass.
        if (!(state instanceof EasySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        EasySavedState easySavedState = (EasySavedState) state;
        Bundle bundle = easySavedState.getStateBundle();
        // Kept in the field as well, so the first successful page applies it once more after items
        // exist.
        layoutManagerState = bundle.getParcelable(EXTRA_RECYCLER_VIEW_STATE);
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
        }
        super.onRestoreInstanceState(easySavedState.getSuperState());
    }

    @Override
    public void onReturnFromDetail(final String link, int adapterPosition, final boolean isOwner) {

    }

    @Override
    public void onReturnFromFolderEdit() {

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Without a layout manager no bundle is written, and onRestoreInstanceState passes the
        // plain state to the superclass.
        if (recyclerView.getLayoutManager() != null) {
            layoutManagerState = recyclerView.getLayoutManager().onSaveInstanceState();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_RECYCLER_VIEW_STATE, layoutManagerState);
            return new EasySavedState(superState, bundle);
        }
        return superState;
    }

    @Override
    public void onSortTypeChanged(final int sortType) {
        //no op
    }

    @Subscribe
    public void onUserFollowAttempt(ProfileFollowedUsersAdapter.UserFollowRequestFromListEvent event) {
        FollowedUserViewModel u = event.user;
        u.unsubscribeFromFollowRequest();
        // The current flag decides the direction: a followed user is unfollowed, any other is
        // followed.
        if (u.isFollowed()) {
            attemptToUnfollowUser(u);
        } else {
            attemptToFollowUser(u);
        }
    }

    public void showEmptyState() {
        // The empty view is inflated from its stub on first use and reused afterwards.
        ViewProfileFollowingEmptyBinding emptyFollowingBinding =
                ViewStubUtils.INSTANCE.getOrInflateAndBind(
                        this,
                        R.id.profile_empty_view,
                        R.id.vstub_profile_empty_view,
                        ViewProfileFollowingEmptyBinding::bind
                );

        setDisplayedChildId(emptyFollowingBinding.getRoot().getId());
    }

    /**
     * Holds only weak references, so registering it on the adapter does not keep the view, adapter
     * or layout manager alive; each callback checks them before use.
     */
    private static class FollowListDataObserver extends RecyclerView.AdapterDataObserver {
        WeakReference<ProfileFollowedUsersView> viewRef;
        WeakReference<ProfileFollowedUsersAdapter> adapterRef;
        WeakReference<LinearLayoutManager> layoutManagerRef;
        /**
         * Latch so that the end of the list being in view posts only one next-page request;
         * cleared once the last row is no longer fully visible.
         */
        boolean startedNewFetch;

        public FollowListDataObserver(ProfileFollowedUsersView view, ProfileFollowedUsersAdapter adapter, LinearLayoutManager mgr) {
            viewRef = new WeakReference<>(view);
            adapterRef = new WeakReference<>(adapter);
            layoutManagerRef = new WeakReference<>(mgr);
            startedNewFetch = false;
        }

        @Override
        public void onChanged() {
            if (WeakRefUtils.isWeakRefSafe(viewRef) && WeakRefUtils.isWeakRefSafe(adapterRef)) {
                ProfileFollowedUsersAdapter adapter = adapterRef.get();
                // Picks the child from the item count: 0 items shows the empty state, a lone
                // loading indicator shows progress, anything else shows the list.
                if (adapter.getItemCount() <= 1) {
                    if (adapter.getItemCount() == 0) {
                        viewRef.get().showEmptyState();
                    } else if (adapter.getItems().get(0) instanceof ProfileFollowedUsersAdapter.LoadingIndicator) {
                        viewRef.get().setDisplayedChildId(R.id.progress);
                    } else {
                        viewRef.get().setDisplayedChildId(R.id.followed_list);
                    }
                } else {
                    viewRef.get().setDisplayedChildId(R.id.followed_list);
                }
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Range changes, like inserts below, are handled as a full change.
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (WeakRefUtils.isWeakRefSafe(viewRef)
                    && WeakRefUtils.isWeakRefSafe(adapterRef)
                    && WeakRefUtils.isWeakRefSafe(layoutManagerRef)) {

                final ProfileFollowedUsersView followedUsersView = viewRef.get();
                ProfileFollowedUsersAdapter adapter = adapterRef.get();
                LinearLayoutManager mgr = layoutManagerRef.get();
                int lastPos = adapter.getItemCount() - 1;

                // Null when the adapter is empty, so the instanceof check below fails and no fetch
                // starts.
                ProfileFollowedUsersAdapter.IFollowedUserItem item = lastPos < 0 ? null : (ProfileFollowedUsersAdapter.IFollowedUserItem) adapter.getItems().get(lastPos);

                //Fetch the next page once when the last user in the list is fully visible
                if (!startedNewFetch
                        && item instanceof FollowedUserViewModel
                        && mgr.findLastCompletelyVisibleItemPosition() >= lastPos) {
                    // Example: 20 users and no indicator row give lastPos 19; once position 19 is
                    // fully visible one fetch is posted, and later removals post no other while it
                    // stays visible.
                    startedNewFetch = true;
                    // Posting runs the fetch on a later pass of the main thread's queue, outside
                    // this adapter callback.
                    followedUsersView.post(new Runnable() {
                        @Override
                        public void run() {
                            viewRef.get().fetchFollowedUserList();
                        }
                    });
                } else if (mgr.findLastCompletelyVisibleItemPosition() < lastPos) {
                    startedNewFetch = false;
                }
            }
            // The child is updated after every removal, whether or not a fetch started.
            onChanged();
        }
    }
}
