/*
 * Shows the users a profile follows, fetching them page by page from the profile API and switching
 * the animator among loading, list, empty, error and logged-out children. The constructor inflates
 * the layout and installs an empty adapter. Attaching to the window builds the avatar transform
 * and drawables, starts the first fetch, and registers an adapter observer and the bus; detaching
 * undoes each of these. Each non-empty page is added with a trailing loading row and advances
 * page, and the observer asks for the next page when a removal leaves the last user fully visible.
 * Follow and unfollow requests run per user, toggle that user's state on success and report the
 * outcome in a snackbar.
 */
package com.fenbelio.mobile.profile;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v4.a.a.a_2;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.as;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.imageloader.CropCircleTransformation;
import com.fenbelio.mobile.model.FollowerListResponse;
import com.fenbelio.mobile.model.UserFollow;
import com.fenbelio.mobile.profile.ViewModel.FollowedUserViewModel;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.view.BetterViewAnimator;
import com.squareup.a.h_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.c.b_2;
import rx.k;

/**
 * Acts as the retry click listener for the error child, as the adapter's fetch listener, and as
 * one tab of the profile pager.
 */
public class ProfileFollowingView extends BetterViewAnimator implements View.OnClickListener, ProfileFollowedUsersAdapter.FetchItemsListener, ProfilePagerAdapter.ProfileTabView {

    RecyclerView recyclerView;
    FollowListDataObserver adapterObserver;
    CropCircleTransformation avatarTransform;
    Drawable checkDrawable;
    Drawable plusDrawable;
    /**
     * Zero-based index of the next page to request; set to 0 by fresh fetches and by errors, and
     * incremented only after a non-empty page.
     */
    int page;

    private ProfileFollowedUsersAdapter followAdapter;
    /**
     * True when profileName is null or empty; then no list request is made and the logged-out
     * child is shown instead.
     */
    private boolean loggedOutProfile;
    /**
     * Holds the current list request so that a new fetch or a detach can cancel it first.
     */
    k followingSubscription;

    public ProfileFollowingView(Context context, AttributeSet attrs, String profileName) {
        super(context, attrs);

        this.setId(R.id.profile_following_view);
        page = 0;
        loggedOutProfile = TextUtils.isEmpty(profileName);

        LayoutInflater.from(context).inflate(R.layout.view_profile_following, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Loading stays visible from construction until the first response arrives.
        setDisplayedChildId(R.id.loading);
        setInAnimation(getContext(), R.anim.fade_in);
        setOutAnimation(getContext(), R.anim.fade_out);

        // The adapter starts empty; rows arrive only through the fetch callbacks.
        followAdapter = new ProfileFollowedUsersAdapter(new ArrayList<>(), this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setAdapter(followAdapter);
        recyclerView.setLayoutManager(layoutManager);

        // Make sure change animations are turned off
        RecyclerView.e_2 itemAnimator = recyclerView.getItemAnimator();
        // Follow results call notifyItemChanged on single rows, so this setting governs how those
        // rows are redrawn.
        if (itemAnimator instanceof as) {
            ((as)itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Everything created here is released in onDetachedFromWindow, so a reattached view builds
     * fresh objects and refetches from page 0.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        avatarTransform = new CropCircleTransformation(getContext());
        checkDrawable = a_2.g(getResources().getDrawable(R.drawable.ic_check_circle_hollow));
        plusDrawable = a_2.g(getResources().getDrawable(R.drawable.ic_plus_circle));

        // The adapter receives the transform and drawables before the first fetch can deliver rows
        // for it to bind.
        followAdapter.init(avatarTransform, checkDrawable, plusDrawable);
        fetchFreshData();

        // The observer keeps only weak references, so it does not hold the view, adapter or layout
        // manager alive.
        adapterObserver = new FollowListDataObserver(this, followAdapter, (LinearLayoutManager)recyclerView.getLayoutManager());
        followAdapter.registerAdapterDataObserver(adapterObserver);

        // Paired with BusProvider.unregister in onDetachedFromWindow; both must stay in these two
        // callbacks.
        BusProvider.register(this);
    }

    /**
     * Calls endpoint to fetch list of the users this profile follows.
     */
    @Override public void fetchFreshData() {
        // Page is reset before the fetch, so the response replaces the list through setItems
        // instead of being appended.
        if (!loggedOutProfile) {
            page = 0;
            fetchFollowedUserList();
            setDisplayedChildId(R.id.loading);
        } else {
            setupLoggedOutState();
            setDisplayedChildId(R.id.logged_out_profile_view);
        }
    }

    private void setupLoggedOutState() {
        // The logged-out views are looked up and wired only when inflate returns true.
        if (ViewStubUtils.inflate(this, R.id.stub_profile_logged_out)) {
            AppCompatImageView iv = (AppCompatImageView) findViewById(R.id.logged_out_profile_iv);
            TextView tv = (TextView) findViewById(R.id.logged_out_profile_tv);
            iv.setImageResource(R.drawable.ic_follow_pizza);
            tv.setText(R.string.logged_out_profile_following_text);
            findViewById(R.id.logged_out_profile_login_tv).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {onLoggedOutProfileLoginClicked();}
            });
        }
    }

    /**
     * After an account is chosen, the signed-in user's profile is opened and the hosting activity
     * is finished, so this logged-out screen is not left behind it.
     */
    public void onLoggedOutProfileLoginClicked() {
        AccountUtils.chooseAccount(getContext(), new Runnable() {
            @Override public void run() {
                ProfileActivity.startProfile(getContext(), ImgurApplication.component().imgurAuth().getUsername());
                Context context = getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }, 7);
    }

    /**
     * A pending list request is cancelled here so its callbacks do not run against a detached
     * view.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        BusProvider.unregister(this);
        avatarTransform = null;
        followAdapter.unregisterAdapterDataObserver(adapterObserver);
        adapterObserver = null;
        RxUtils.safeUnsubscribe(followingSubscription);

        // Existing rows are kept, but the unfollow state and the trailing loading row are cleared.
        followAdapter.resetUnfollowState();
        followAdapter.removeLoadingIndicator();
        checkDrawable = null;
        plusDrawable = null;
    }

    @Override
    public void fetchFollowedUserList() {
        // Cancelling first keeps at most one page request live, so two responses cannot both add
        // items and advance page.
        RxUtils.safeUnsubscribe(followingSubscription);
        // The page number is read when the request is built, so callers must set page before
        // calling.
        followingSubscription = ImgurApplication.component().profileApi()
                .getFollowerList(page)
                .compose(RxUtils.<FollowerListResponse>applyApiRequestSchedulers())
                .subscribe(getSuccessfulFetchAction(),getFailedFetchAction());
    }

    private b_2<FollowerListResponse> getSuccessfulFetchAction() {
        return new b_2<FollowerListResponse>() {
            @Override public void call(FollowerListResponse followerListResponse) {
                // The trailing loading row is removed first so new rows land at the end of the
                // list and not after it.
                followAdapter.removeLoadingIndicator();
                if (followerListResponse.getFollowedUserList().size() > 0) {
                    setDisplayedChildId(R.id.recyclerview);
                    // Page 0 replaces the list (a fresh load or a retry after an error); later
                    // pages append. For example, after pages 0 and 1 have arrived, page is 2 and
                    // the next response is appended.
                    if (page == 0) {
                        followAdapter.setItems(FollowedUserViewModel.createViewModels(followerListResponse.getFollowedUserList()));
                    } else {
                        followAdapter.addItems(FollowedUserViewModel.createViewModels(followerListResponse.getFollowedUserList()));
                    }
                    // The loading row is added back after every non-empty page; an empty page adds
                    // no row and leaves page unchanged, which ends paging.
                    followAdapter.showLoadingIndicator();
                    page++;
                } else if (page == 0 || followAdapter.getItemCount() == 0) {
                    showEmptyState();
                }
            }
        };
    }

    private b_2<Throwable> getFailedFetchAction() {
        return new b_2<Throwable>() {
            @Override public void call(Throwable throwable) {
                followAdapter.removeLoadingIndicator();
                // Items are cleared and the adapter is told. The error child is shown in place of
                // the list.
                followAdapter.getItems().clear();
                followAdapter.notifyDataSetChanged();

                // The error stub is inflated on demand before its views are looked up.
                ViewStubUtils.inflate(ProfileFollowingView.this, R.id.stub_profile_error);
                View errorContainer = findViewById(R.id.error);
                TextView errorText = (TextView) findViewById(R.id.error_text);
                Resources res = getResources();
                // The message joins two strings, the second underlined as the prompt to try again.
                errorText.setText(new Truss().append(res.getString(R.string.profile_tab_load_error))
                                             .pushSpan(new UnderlineSpan())
                                             .append(res.getString(R.string.profile_tab_load_error_try_again))
                                             .build());
                setDisplayedChildId(R.id.error);
                // Tapping the error area reaches onClick, which retries.
                errorContainer.setOnClickListener(ProfileFollowingView.this);
                // With page back at 0, the retry fetches the first page and replaces the list.
                page = 0;
            }
        };
    }

    @Override
    public void onClick(View v) {
        // This listener is set only on the error container; it shows loading and refetches at the
        // current page, which an error has reset to 0.
        setDisplayedChildId(R.id.loading);
        fetchFollowedUserList();
    }

    @h_2
    public void onUserFollowAttempt(ProfileFollowedUsersAdapter.UserFollowRequestFromListEvent event) {
        final FollowedUserViewModel user = event.user;
        // Any earlier request for this user is cancelled before a new one starts, so repeated taps
        // leave only the latest request live.
        user.unsubscribeFromFollowRequest();

        // Decide if we should hit follow or unfollow endpoint based on current state
        if (user.isFollowed()) {
            attemptToUnfollowUser(user);
        } else {
            attemptToFollowUser(user);
        }
    }

    /**
     * The request is stored on the user model so the next tap on that user can cancel it.
     */
    private void attemptToFollowUser(final FollowedUserViewModel user) {
        k followRequest = ImgurApplication.component().profileApi()
                .followUser(user.getId())
                .compose(RxUtils.<UserFollow>applyApiRequestSchedulers())
                .subscribe(new b_2<UserFollow>() {
                 @Override public void call(UserFollow userFollow) {
                     // A follow counts only when the response status is true. Otherwise it is
                     // handled as a failure.
                     if (userFollow.isStatus()) {
                         onFollowRequestSuccess(user);
                     } else {
                         onFollowRequestFailure(user);
                     }
                 }
             }, new b_2<Throwable>() {
                 @Override public void call(Throwable throwable) {
                     onFollowRequestFailure(user);
                 }
             });

        user.setFollowRequestSubscription(followRequest);
    }

    private void attemptToUnfollowUser(final FollowedUserViewModel user) {
        k unfollowRequest = ImgurApplication.component().profileApi()
                .unfollowUser(user.getId())
                .compose(RxUtils.<Void>applyApiRequestSchedulers())
                .subscribe(new b_2<Void>() {
                 // An unfollow response has no body to check, so any successful result counts.
                 @Override public void call(Void aVoid) {
                     onFollowRequestSuccess(user);
                 }
             }, new b_2<Throwable>() {
                 @Override public void call(Throwable throwable) {
                     onFollowRequestFailure(user);
                 }
             });

        user.setFollowRequestSubscription(unfollowRequest);
    }

    /**
     * Flips the user's follow state. indexOf gives -1 when the user is no longer in the items, for
     * example after an error cleared the list; then no row is refreshed and only the snackbar is
     * shown.
     */
    void onFollowRequestSuccess(FollowedUserViewModel user) {
        int position = followAdapter.getItems().indexOf(user);
        user.setIsWaitingForResult(false);
        user.setIsUserFollowed(!user.isFollowed());

        // If bound to the view show success state
        if (position > -1) {
            followAdapter.notifyItemChanged(position);
        }

        // The text is picked after the toggle, so a user who has just been followed gets the
        // following message.
        String successText = ImgurApplication.getAppContext().getResources().getString(
                user.isFollowed() ? R.string.snackbar_success_following_user : R.string.snackbar_success_unfollowing_user,
                user.getUsername());
        Snackbar.make(this, successText, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Failure leaves the follow state unchanged, so a user still marked followed means an unfollow
     * failed and gets the unfollowing error text.
     */
    void onFollowRequestFailure(FollowedUserViewModel user) {
        user.setIsWaitingForResult(false);
        int position = followAdapter.getItems().indexOf(user);
        if (position > -1) {
            followAdapter.notifyItemChanged(position);
        }

        String errorText = ImgurApplication.getAppContext().getResources().getString(
                user.isFollowed() ? R.string.snackbar_error_unfollowing_user : R.string.snackbar_error_following_user,
                user.getUsername());
        Snackbar.make(this, errorText, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The following list has no sort types and no return handling for detail or folder screens, so
     * these tab callbacks do nothing.
     */
    @Override
    public void onSortTypeChanged(int selectedSortType) {

    }

    @Override
    public void onReturnFromDetail(String clickedImageHash, int listStartIndex, boolean networkRequestNeeded) {

    }

    @Override
    public void onReturnFromFolderEdit() {

    }

    @Override
    public List<String> getSortTypes() {
        return null;
    }

    @Override
    public int getCurrentSortType() {
        return 0;
    }

    /**
     * Recomputes the displayed child on every adapter change and, on removals, decides whether to
     * request the next page.
     */
    private static class FollowListDataObserver extends RecyclerView.c_2 {

        WeakReference<ProfileFollowingView> viewRef;
        WeakReference<ProfileFollowedUsersAdapter> adapterRef;
        WeakReference<LinearLayoutManager> layoutManagerRef;
        /**
         * Keeps one posted page request per visit to the list end; it resets once the last item is
         * no longer fully visible.
         */
        boolean startedNewFetch;

        public FollowListDataObserver(ProfileFollowingView view, ProfileFollowedUsersAdapter adapter, LinearLayoutManager layoutManager) {
            viewRef = new WeakReference<>(view);
            adapterRef = new WeakReference<>(adapter);
            layoutManagerRef = new WeakReference<>(layoutManager);
            startedNewFetch = false;
        }

        /**
         * Range changes and inserts only update which child is shown.
         */
        @Override public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        /**
         * The paging check runs only on removals; the callbacks above never start a fetch.
         */
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (WeakRefUtils.isWeakRefSafe(viewRef) && WeakRefUtils.isWeakRefSafe(adapterRef) && WeakRefUtils.isWeakRefSafe(layoutManagerRef)) {
                final ProfileFollowingView view = viewRef.get();
                ProfileFollowedUsersAdapter adapter = adapterRef.get();
                LinearLayoutManager layoutManager = layoutManagerRef.get();

                // If the last item is a user and it is fully visible...
                int lastItemPosition = adapter.getItemCount() - 1;
                ProfileFollowedUsersAdapter.IFollowedUserItem item = adapter.getItems().get(lastItemPosition);
                if (!startedNewFetch &&
                        item instanceof FollowedUserViewModel &&
                        layoutManager.findLastCompletelyVisibleItemPosition() >= lastItemPosition) {
                    // Continue fetching the next page of followers
                    startedNewFetch = true;
                    // The fetch is posted, so it starts after the current adapter notification
                    // returns instead of inside it.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            viewRef.get().fetchFollowedUserList();
                        }
                    });
                }

                // If the last item becomes partially visible, reallow fetches.
                else if (layoutManager.findLastCompletelyVisibleItemPosition() < lastItemPosition) {
                    startedNewFetch = false;
                }
            }
            // The displayed child is refreshed after the paging check, whichever branch ran.
            onChanged();
        }

        @Override public void onChanged() {
            if (WeakRefUtils.isWeakRefSafe(viewRef) && WeakRefUtils.isWeakRefSafe(adapterRef)) {
                ProfileFollowedUsersAdapter adapter = adapterRef.get();

                // If the list is empty or is just a loading indicator
                if (adapter.getItemCount() <= 1) {
                    if (adapter.getItemCount() == 0) {
                        viewRef.get().showEmptyState();
                    } else if (adapter.getItems().get(0) instanceof ProfileFollowedUsersAdapter.LoadingIndicator) {
                        viewRef.get().setDisplayedChildId(R.id.loading);
                    } else {
                        viewRef.get().setDisplayedChildId(R.id.recyclerview);
                    }
                } else {
                    viewRef.get().setDisplayedChildId(R.id.recyclerview);
                }
            }
        }
    }

    /**
     * The empty stub is inflated on demand before the animator switches to its id.
     */
    public void showEmptyState() {
        ViewStubUtils.inflate(this, R.id.stub_profile_empty);
        setDisplayedChildId(R.id.empty);
    }
}
