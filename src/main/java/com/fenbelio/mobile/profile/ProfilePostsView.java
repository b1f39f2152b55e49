/*
 * Shows one user's posts, favorites or unorganized posts as a paged staggered grid, and switches
 * the animator among the loading, grid, empty, error and logged-out children. On attach it first
 * shows rows cached in the database and falls back to a network fetch of page 0. Every network
 * request goes through fetchPosts, which saves each response, maps it to view models off the main
 * thread and hands the result to onPostsFetched or onPostsFetchFailed on the main thread. The
 * isLoadingStopped flag is the shared in-flight marker: fetchPosts sets it, each result path
 * clears it, and any deliberate restart (sort, filter, delete, fresh data) clears it first so the
 * new request is sent. The page field records the page whose results were last kept, and scrolling
 * near the end asks for page + 1.
 */
package com.fenbelio.mobile.profile;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.navigation.NavDestination;
import com.fenbelio.mobile.common.navigation.NavSystem;
import com.fenbelio.mobile.common.ui.imageloader.GridViewRecyclerViewPreloader;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.RecyclerViewHeaderFooterAdapter;
import com.fenbelio.mobile.databinding.ViewProfileEmptyBinding;
import com.fenbelio.mobile.databinding.ViewProfileErrorBinding;
import com.fenbelio.mobile.databinding.ViewProfileLoggedOutBinding;
import com.fenbelio.mobile.databinding.ViewProfilePostsBinding;
import com.fenbelio.mobile.databinding.ViewProfilePostsEmptyBinding;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView;
import com.fenbelio.mobile.search.MapPostResponseToViewModels;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.GalleryDetailUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.NextPageGridRecyclerViewScrollListener;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewStubUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * Lets the user page through their profile posts
 */
public class ProfilePostsView extends BetterViewAnimator implements ProfilePagerAdapter.ProfileTabView {
    /**
     * NEWEST and OLDEST are the choices getSortTypes offers. NA is used when the list can't be
     * sorted. fetchPosts sends the lowercased name as the sort parameter, so NEWEST goes out as
     * "newest" and NA as "na".
     */
    public enum ProfilePostSortType {
        NEWEST,
        OLDEST,
        NA
    }

    private String username;
    /**
     * Read only in onAttachedToWindow. It is applied once, and only when cached rows were found,
     * then set to null so a later attach does not restore a stale scroll position.
     */
    Parcelable layoutManagerState;
    private ViewProfilePostsBinding binding;
    /**
     * While true, addLoadingFooter adds nothing. notifyUserDataLoading keeps it current.
     */
    private boolean isProfileLoading;

    private ProfilePostsAdapter profilePostsAdapter;
    private RecyclerViewHeaderFooterAdapter footerAdapter;

    private View loadingFooter;

    private Disposable postsSub;
    /**
     * Index of the last page whose results were kept. The next-page scroll callback requests page
     * + 1, and sort, filter and refresh paths reset it to 0.
     */
    int page;

    private ProfileFavoritesView.ProfilePostType profilePostType;
    ProfilePostSortType sortType;
    /**
     * Despite its name, true means a request is in flight. fetchPosts and the scroll and retry
     * callbacks do nothing while it is set. It is cleared by removeLoadingFooter (called on every
     * result and error), by onDetachedFromWindow, and before each deliberate restart.
     */
    private boolean isLoadingStopped;

    private int gridItemSpacing;
    /**
     * Used as both the grid's span count and the preloader's column count, so the two stay in
     * step.
     */
    private int numColumns;

    /**
     * One instance is shared by the header filter view and the empty-state filter view, so
     * choosing a filter in either triggers the same page-0 refetch.
     */
    private Function1<PostFilter, Unit> filterListener;
    /**
     * Sent with every network fetch. filterListener compares it by reference, not by value.
     */
    private PostFilter postFilter;

    /**
     * Kept in a field because onDetachedFromWindow clears all scroll listeners and
     * onAttachedToWindow must add this one back.
     */
    private RecyclerView.OnScrollListener nextPageScrollListener;

    /**
     * Only the base animator is set up here. No layout is inflated and no field is assigned.
     */
    public ProfilePostsView(Context context) {
        super(context, null);
    }

    /**
     * Passes a null click listener, so a tap opens the default post detail built in
     * getProfilePostClickListener.
     */
    public ProfilePostsView(@NonNull Context context,
        @NonNull String username,
        @NonNull ProfileFavoritesView.ProfilePostType profilePostType,
        boolean isProfileLoading) {

        this(context, username, profilePostType, null, isProfileLoading);
    }

    public ProfilePostsView(@NonNull Context context,
        @NonNull String username,
        @NonNull ProfileFavoritesView.ProfilePostType profilePostType,
        @Nullable ProfilePostsAdapter.ProfilePostClickListener openDetailListener,
        boolean isProfileLoading) {

        super(context, null);

        this.isProfileLoading = isProfileLoading;
        this.username = username;
        this.profilePostType = profilePostType;
        // POSTS, and any type not matched below, keep view_profile_posts. FAVORITES and
        // UNORGANIZED get their own ids.
        int id = R.id.view_profile_posts;
        if (profilePostType == ProfileFavoritesView.ProfilePostType.FAVORITES) {
            id = R.id.view_profile_favorites;
        } else if (profilePostType == ProfileFavoritesView.ProfilePostType.UNORGANIZED) {
            id = R.id.view_profile_unorganized;
        }

        setId(id);
        // Must come after profilePostType is assigned, because isSortable reads it. Sortable lists
        // start at NEWEST and all others use NA.
        sortType = isSortable() ? ProfilePostSortType.NEWEST : ProfilePostSortType.NA;
        // Inflates with this view as the parent, so the layout's children become the animator's
        // children.
        binding = ViewProfilePostsBinding.inflate(LayoutInflater.from(context), this);

        numColumns = context.getResources().getInteger(R.integer.grid_num_cols);
        gridItemSpacing = context.getResources().getDimensionPixelOffset(R.dimen.feed_grid_item_spacing);

        setInAnimation(getContext(), android.R.anim.fade_in);
        setOutAnimation(getContext(), android.R.anim.fade_out);

        // Posts are refetched from page 0 only when the chosen filter is a different object from
        // the current one. The in-flight flag is reset here, so a change made during a running
        // fetch still sends a request, which replaces the running one.
        filterListener = filter -> {
            if (postFilter != filter) {
                postFilter = filter;
                page = 0;
                isLoadingStopped = false;
                fetchPosts(username, sortType, page);
            }
            return null;
        };
        // With an empty username no grid is built, so profilePostsAdapter and footerAdapter stay
        // null, and fetchFreshData shows the logged-out state instead of fetching.
        if (!TextUtils.isEmpty(username)) {
            setupPostsGrid(openDetailListener);
            // When isProfileLoading is false the loading child is shown first. When it is true the
            // grid is shown.
            if (!isProfileLoading) {
                setDisplayedChildId(R.id.profile_loading);
            } else {
                setDisplayedChildId(R.id.recyclerview);
            }
        }
    }

    /**
     * Adds at most one footer, and only while profile data is not loading. The inflated view is
     * kept in loadingFooter so removeLoadingFooter can remove that exact view.
     */
    private void addLoadingFooter() {
        if (footerAdapter.getFooterCount() == 0 && !isProfileLoading) {
            loadingFooter = LayoutInflater.from(binding.recyclerview.getContext()).inflate(R.layout.include_feed_loading_indicator, binding.recyclerview, false);
            footerAdapter.addFooter(loadingFooter);
        }
    }

    /**
     * The earlier subscription is disposed before a new one is made, so only the latest request
     * reaches the callbacks. Both callbacks capture the requested page, so a result is applied to
     * the page it was asked for.
     */
    private void fetchPosts(@NonNull String username, @Nullable ProfilePostSortType profilePostSortType, final int page) {
        if (!isLoadingStopped) {
            // Set before subscribing, so a second call arriving before this result returns is
            // ignored.
            isLoadingStopped = true;
            RxUtils.safeDispose(postsSub);
            // The doOnNext action gets the raw response on the io thread, before it is mapped to
            // view models. It is given the username, type and page.
            postsSub = ProfilePostFetcher.fetchFilteredPostsFromNetwork(username, profilePostType, profilePostSortType.toString().toLowerCase(), page, postFilter)
                    .doOnNext(new SaveProfileItemToDatabaseAction(username, profilePostType, page))
                    .flatMap(new MapPostResponseToViewModels())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onPostsFetched(page), onPostsFetchFailed(profilePostSortType, page));
        }
    }

    /**
     * A caller-supplied listener wins. The default opens the post detail for a result with request
     * code 1. Because the lambda reads the username and sortType fields when tapped, it uses
     * values changed later by onUsernameChanged or onSortTypeChanged.
     */
    private ProfilePostsAdapter.ProfilePostClickListener getProfilePostClickListener(@Nullable ProfilePostsAdapter.ProfilePostClickListener listener) {
        if (listener!= null) {
            return listener;
        } else {
            return model -> GalleryDetailUtils.openNewPostDetailForResult(
                    getContext(),
                    model.getId(),
                    ProfileMediatorImpl.create(username, profilePostType, sortType),
                    1,
                    R.anim.pull_in_right_full,
                    R.anim.activity_close_translate_to_top_left);
        }
    }

    /**
     * Favorites and unorganized lists are always sortable. Posts are sortable only when the
     * username belongs to the logged-in user. The check runs on every call, so logging in or out
     * changes the answer.
     */
    private boolean isSortable() {
        return profilePostType == ProfileFavoritesView.ProfilePostType.FAVORITES || profilePostType == ProfileFavoritesView.ProfilePostType.UNORGANIZED || (profilePostType == ProfileFavoritesView.ProfilePostType.POSTS && ImgurApplication.component().imgurAuth().isLoggedInUser(username));
    }

    /**
     * blockingFirst blocks the calling thread, which is the main thread for both callers. Any
     * exception becomes an empty list, and callers treat that as no cache. This includes the
     * NoSuchElementException that blockingFirst throws on an empty stream.
     */
    @NonNull
    private List<PostViewModel> loadPostsFromDb() {
        try {
            return ProfilePostFetcher.loadResultsFromDatabase(username, profilePostType)
                    .flatMap(new MapPostResponseToViewModels())
                    .blockingFirst();
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /**
     * A failure on page 0 replaces the view with the error screen. A failure on a later page keeps
     * the grid and shows an indefinite snackbar whose retry asks for the same page and sort.
     */
    @NonNull
    private Consumer<Throwable> onPostsFetchFailed(@NonNull final ProfilePostSortType profilePostSortType, final int page) {
        return throwable -> {
            Timber.e(throwable, "Fetching posts failed");
            // This also clears the in-flight flag, which lets retry and scrolling fetch again.
            removeLoadingFooter();
            if (page == 0) {
                setupErrorState();
            } else {
                SnackbarUtils.getDefaultSnackbar(ProfilePostsView.this, R.string.unknown_error, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.retry, view1 -> {
                            // Does nothing if another fetch, such as one started by scrolling, is
                            // already running.
                            if (!isLoadingStopped) {
                                addLoadingFooter();
                                // After the footer is added, the grid is scrolled down by 500 dp
                                // converted to pixels.
                                binding.recyclerview.scrollBy(0, (int) UnitUtils.dpToPx(500.0f));
                                fetchPosts(username, profilePostSortType, page);
                            }
                        }).show();
            }
        };
    }

    /**
     * Page 0 replaces all items. Later pages append, and page only moves forward when the page had
     * items. For example, if page is 1 and page 2 comes back empty, page stays 1 and the next
     * scroll asks for page 2 again.
     */
    @NonNull
    private Consumer<List<PostViewModel>> onPostsFetched(final int page) {
        return viewModels -> {
            removeLoadingFooter();
            if (page == 0) {
                profilePostsAdapter.setItems(viewModels);
                footerAdapter.notifyDataSetChanged();
                ProfilePostsView.this.page = page;
            } else {
                profilePostsAdapter.addItems(viewModels);
                if (!ListUtils.isEmpty(viewModels)) {
                    ProfilePostsView.this.page = page;
                }
            }
        };
    }

    /**
     * Removes the footer only if one exists, but always clears the in-flight flag. That is why
     * every result and error path calls it.
     */
    private void removeLoadingFooter() {
        if (footerAdapter.getFooterCount() > 0) {
            footerAdapter.removeFooter(loadingFooter);
            loadingFooter = null;
        }
        isLoadingStopped = false;
    }

    /**
     * Ignores positions outside the adapter's range, including the -1 that indexOf returns for an
     * unknown post.
     */
    private void scrollToPosition(int position) {
        if (position >= 0 && position < profilePostsAdapter.getItemCount() && binding.recyclerview.getLayoutManager() != null) {
            binding.recyclerview.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * The logged-in user's own posts use the posts-empty stub, which has a new-post button and a
     * filter. Every other case uses the generic empty stub. Inflate listeners are set on both
     * stubs, but only the chosen one is inflated.
     */
    private void setupEmptyState() {
        ViewStub stub = binding.stubProfileEmpty;
        boolean isCurrentUser = ImgurApplication.component().imgurAuth().isLoggedInUser(username);
        if (profilePostType == ProfileFavoritesView.ProfilePostType.POSTS && isCurrentUser) {
            stub = binding.stubProfilePostsEmpty;
        }
        boolean isStubInflated = binding.getRoot().findViewById(stub.getInflatedId()) != null;
        // Passes only while the stub is still in the tree and its inflated view is absent. Once
        // inflated, a later empty result does nothing here, and the displayed child is left as it
        // was.
        if (stub.getParent() != null && !isStubInflated) {
            binding.stubProfileEmpty.setOnInflateListener((stub1, inflated) -> {
                ViewProfileEmptyBinding binding = ViewProfileEmptyBinding.bind(inflated);
                setDisplayedChildId(binding.getRoot().getId());

                String text;
                // Favorites and unorganized lists pick a mine or other message. POSTS falls to the
                // default and formats the lowercased type name, "posts", into profile_empty.
                switch(profilePostType) {
                    case FAVORITES:
                    case UNORGANIZED:
                        text = ProfilePostsView.this.getResources().getString(isCurrentUser? R.string.favorites_empty_mine : R.string.favorites_empty_other);
                        break;
                    default:
                        text = ProfilePostsView.this.getResources().getString(R.string.profile_empty, profilePostType.toString().toLowerCase());
                        break;
                }
                binding.emptyText.setText(text);
            });

            binding.stubProfilePostsEmpty.setOnInflateListener((stub12, inflated) -> {
                ViewProfilePostsEmptyBinding binding = ViewProfilePostsEmptyBinding.bind(inflated);
                setDisplayedChildId(binding.getRoot().getId());

                // The navigation system is fetched from Koin on each click.
                binding.newPostButton.setOnClickListener(view ->
                        ((NavSystem) KoinJavaComponent.get(NavSystem.class))
                                .navigateTo(NavDestination.POST_PREVIEW)
                                .executeNavRequest());

                // Uses the shared filterListener, so choosing a new filter here refetches page 0.
                if (isCurrentUser) {
                    binding.postFilterView.setVisibility(View.VISIBLE);
                    binding.postFilterView.setListener(filterListener);
                }
            });

            stub.inflate();
        }
    }

    private void setupErrorState() {
        // The error layout is obtained through ViewStubUtils from its stub and then shown.
        ViewProfileErrorBinding binding = ViewStubUtils.INSTANCE.getOrInflateAndBind(this.binding.getRoot(), this.binding.stubProfileError, ViewProfileErrorBinding::bind);
        setDisplayedChildId(binding.getRoot().getId());
        Resources res = getResources();
        binding.errorText.setText(new Truss()
                .append(res.getString(R.string.unknown_error_line_1))
                .pushSpan(new UnderlineSpan())
                .append(res.getString(R.string.unknown_error_line_2))
                .build());
        binding.error.setOnClickListener(view -> onRetryClicked());
    }

    private void setupLoggedOutState() {
        ViewProfileLoggedOutBinding binding = ViewStubUtils.INSTANCE.getOrInflateAndBind(this.binding.getRoot(), this.binding.stubProfileLoggedOut, ViewProfileLoggedOutBinding::bind);
        // POSTS gets the posts artwork and text. Every other type gets the favorites versions.
        if (profilePostType == ProfileFavoritesView.ProfilePostType.POSTS) {
            binding.loggedOutProfileIv.setImageResource(R.drawable.profile_empty_posts);
            binding.loggedOutProfileTv.setText(R.string.profile_posts_empty_pre_login);
        } else {
            binding.loggedOutProfileIv.setImageResource(R.drawable.profile_empty_favorites);
            binding.loggedOutProfileTv.setText(R.string.profile_favorites_empty_pre_login);
        }
        binding.loggedOutProfileLoginTv.setOnClickListener(view -> onLoggedOutProfileLoginClicked());
        setDisplayedChildId(binding.getRoot().getId());
    }

    private void setupPostsGrid(@Nullable ProfilePostsAdapter.ProfilePostClickListener listener) {
        // set up profile posts grid
        profilePostsAdapter = new ProfilePostsAdapter(new ArrayList<>(), getProfilePostClickListener(listener));
        // Only onChanged is overridden, so full data-set changes switch between the empty state
        // and the grid. Item-range events such as notifyItemRemoved do not.
        profilePostsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (profilePostsAdapter.getItemCount() <= 0) {
                    setupEmptyState();
                } else {
                    setDisplayedChildId(R.id.recyclerview);
                }
            }
        });
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(numColumns, StaggeredGridLayoutManager.VERTICAL);
        footerAdapter = new RecyclerViewHeaderFooterAdapter(getContext(), gridLayoutManager, profilePostsAdapter);
        // Set before the adapter is attached to the RecyclerView. RecyclerView rejects
        // setHasStableIds once an adapter has observers.
        footerAdapter.setHasStableIds(true);

        binding.recyclerview.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration feedItemDecoration = new GridSpacingItemDecoration(gridItemSpacing);
        binding.recyclerview.addItemDecoration(feedItemDecoration);
        binding.recyclerview.setAdapter(footerAdapter);
        // Adds the loading footer first, then requests page + 1. It is skipped while a fetch is
        // running.
        nextPageScrollListener = new NextPageGridRecyclerViewScrollListener(binding.recyclerview,
                () -> {
                    if (!isLoadingStopped) {
                        addLoadingFooter();
                        fetchPosts(username, sortType, page + 1);
                    }
                });
        binding.recyclerview.addOnScrollListener(nextPageScrollListener);
        GridViewRecyclerViewPreloader.applyGridViewRecyclerViewPreloader(binding.recyclerview,
                footerAdapter.getPreloadDataProvider(),
                footerAdapter.getPreloadDataProvider(),
                10, numColumns);

        // The header filter appears only on the logged-in user's own posts. Its current filter is
        // stored before any fetch, so the first request already uses it.
        boolean isCurrentUser = ImgurApplication.component().imgurAuth().isLoggedInUser(username);
        if (isCurrentUser && profilePostType == ProfileFavoritesView.ProfilePostType.POSTS) {
            PostFilterSelectionView filterView = new PostFilterSelectionView(getContext());
            postFilter = filterView.getCurrentFilter();
            filterView.setListener(filterListener);
            footerAdapter.addHeader(filterView);
        }
    }

    @Override
    public void fetchFreshData() {
        if (!TextUtils.isEmpty(username)) {
            page = 0;
            isLoadingStopped = false;
            fetchPosts(username, sortType, page);
        } else {
            setupLoggedOutState();
        }
    }

    @Override
    public int getCurrentSortType() {
        // Returns 0 for NEWEST and 1 for OLDEST. It returns -1 when the list isn't sortable, or
        // when sortType is still NA after the list became sortable.
        return getSortTypes().indexOf(sortType.toString());
    }

    @Override
    public List<String> getSortTypes() {
        // The entries are enum names, so onSortTypeChanged can turn a menu position back into a
        // value with valueOf.
        return isSortable() ? Arrays.asList(ProfilePostSortType.NEWEST.toString(), ProfilePostSortType.OLDEST.toString()) : Collections.emptyList();
    }

    /**
     * If the user information is loading, or loaded, we can decide to remove
     * or keep the loading tab indicator
     *
     * @param isLoading whether the user information is loading
     */
    @Override
    public void notifyUserDataLoading(boolean isLoading) {
        // Acts only on a change. Starting to load removes the footer and clears the flag.
        // Finishing adds the footer back only when the grid is shown and no fetch is running.
        if (isProfileLoading != isLoading) {
            isProfileLoading = isLoading;

            if (isLoading) {
                removeLoadingFooter();
            } else if (getDisplayedChildId() == R.id.recyclerview && !isLoadingStopped) {
                addLoadingFooter();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Timber.d("profilePostViews.onAttachedToWindow");
        // Removing first keeps the listener from being registered twice.
        if (nextPageScrollListener != null) {
            binding.recyclerview.removeOnScrollListener(nextPageScrollListener);
            binding.recyclerview.addOnScrollListener(nextPageScrollListener);
        }

        // Cached rows are shown without a network fetch. Only an empty or failed cache load
        // triggers fetchFreshData.
        List<PostViewModel> postViewModels = loadPostsFromDb();
        if (!ListUtils.isEmpty(postViewModels)) {
            profilePostsAdapter.setItems(postViewModels);
            footerAdapter.notifyDataSetChanged();
            if (layoutManagerState != null && binding.recyclerview.getLayoutManager() != null) {
                binding.recyclerview.getLayoutManager().onRestoreInstanceState(layoutManagerState);
                layoutManagerState = null;
            }
        } else {
            fetchFreshData();
        }
    }

    @Override
    public void onDeleteOnDetail(String postId) {
        // Removes the post by id. Because notifyItemRemoved does not reach the onChanged observer,
        // removing the last post leaves the grid child displayed.
        int index = profilePostsAdapter.indexOf(postId);
        if (index != -1) {
            profilePostsAdapter.getItems().remove(index);
            profilePostsAdapter.notifyItemRemoved(index);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Timber.d("profilePostViews.onDetachedFromWindow");
        // Removes every scroll listener on the grid. Only nextPageScrollListener is added back on
        // attach.
        binding.recyclerview.clearOnScrollListeners();
        // The subscription is disposed and the in-flight flag cleared, so the dropped request does
        // not block later fetches.
        RxUtils.safeDispose(postsSub);
        // Clearing the flag lets the next attach fetch again even though the disposed request
        // never finished.
        isLoadingStopped = false;
    }

    public void onLoggedOutProfileLoginClicked() {
        // On success inside GridAndFeedNavActivity, the data is refetched in place. Elsewhere the
        // logged-in user's profile is opened and the host activity is finished, unless it is
        // already a ProfileActivity.
        AccountUtils.chooseAccount(getContext(), isSuccess -> {
            if (isSuccess) {
                if (ContextExtensionsKt.scanForActivity(getContext()) instanceof GridAndFeedNavActivity) {
                    fetchFreshData();
                } else {
                    ProfileActivity.startProfile(getContext(), ImgurApplication.component().imgurAuth().getUsernameSafe());
                    Context context = getContext();
                    if (context instanceof Activity && !(context instanceof ProfileActivity)) {
                        ((Activity) context).finish();
                    }
                }
            }
        }, 7, OnboardingAnalytics.Source.EMPTY_PROFILE);
    }

    /**
     * Reuses the current page and sortType without clearing the flag, so it sends a request only
     * when no fetch is in flight. After a failure the flag is already clear.
     */
    public void onRetryClicked() {
        setDisplayedChildId(R.id.profile_loading);
        fetchPosts(username, sortType, page);
    }

    @Override
    public void onReturnFromDetail(String postId, int lastDetailPosition, boolean isDeleted) {
        // A deletion reloads from page 0.
        if (isDeleted) {
            page = 0;
            isLoadingStopped = false;
            fetchPosts(username, sortType, page);
            return;
        }

        if (profilePostsAdapter != null && !TextUtils.isEmpty(postId)) {
            // The detail position is compared with page and then stored into page. For example,
            // with page 1 and lastDetailPosition 3, cached rows are reloaded and page becomes 3.
            // With lastDetailPosition 0 there is no reload and page becomes 0.
            boolean isScrolledMore = lastDetailPosition > this.page;
            this.page = lastDetailPosition;
            if (isScrolledMore) {
                List<PostViewModel> postViewModels = loadPostsFromDb();
                if (!ListUtils.isEmpty(postViewModels)) {
                    profilePostsAdapter.setItems(postViewModels);
                }
            }
            scrollToPosition(profilePostsAdapter.indexOf(postId));
        }
    }

    @Override
    public void onReturnFromFolderEdit() {
        // not implemented
    }

    @Override
    public void onSortTypeChanged(int positionInSortTypeMenu) {
        // Ignored when not sortable. The position indexes getSortTypes, where 0 is NEWEST and 1 is
        // OLDEST. Items are cleared without notifying, and the loading child is shown until page 0
        // arrives.
        if (isSortable()) {
            sortType = ProfilePostSortType.valueOf(getSortTypes().get(positionInSortTypeMenu));
            page = 0;
            profilePostsAdapter.clearWithoutNotify();
            setDisplayedChildId(R.id.profile_loading);
            isLoadingStopped = false;
            fetchPosts(username, sortType, page);
        }
    }

    @Override
    public void onUsernameChanged(String username) {
        // Only stores the name and triggers no refetch. Later fetches and the default click
        // mediator use it.
        this.username = username;
    }
}
