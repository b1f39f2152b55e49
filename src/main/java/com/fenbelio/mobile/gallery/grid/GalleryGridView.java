/*
 * A custom view that shows a staggered grid of gallery posts with pull-to-refresh, an error child
 * and an empty child, and acts as the view side of GalleryGridPresenter. When attached it posts
 * its setup: it fetches the host from the context, builds the adapter and the scroll and pull
 * callbacks once, and tells the presenter it is attached. The presenter's callbacks then fill or
 * extend the adapter and switch the displayed child. A Handler-driven runnable polls for new posts
 * while the grid is the current tab and the lifecycle is resumed. Page, first visible position and
 * headliner availability go through saved state, and a restore changes the next analytics report,
 * the initial refresh and the first polling delay. Detaching clears the host and adapter fields,
 * so most methods null-check them.
 */
package com.fenbelio.mobile.gallery.grid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import timber.log.Timber;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.AdsFeatureFlags;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.kotlin.ViewExtensionsKt;
import com.fenbelio.mobile.common.navigation.NavDestination;
import com.fenbelio.mobile.common.navigation.NavSystem;
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState;
import com.fenbelio.mobile.common.ui.imageloader.GridViewRecyclerViewPreloader;
import com.fenbelio.mobile.core.gallery.data.GalleryType;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.grid.SeenStateTipViewHolder.SeenStateTipViewModel;
import com.fenbelio.mobile.common.ui.view.gridadapter.GridAdapter;
import com.fenbelio.mobile.common.ui.view.gridadapter.PostClickListener;
import com.fenbelio.mobile.common.ui.view.recyclerview.PullToRefreshLayout;
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateScrollListener;
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.ScrollDirection;
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.ScrollingScanFrequency;
import com.fenbelio.mobile.databinding.GalleryGridViewBinding;
import com.fenbelio.mobile.databinding.ViewGalleryGridErrorBinding;
import com.fenbelio.mobile.databinding.ViewGalleryGridRefreshingViewBinding;
import com.fenbelio.mobile.engine.analytics.GalleryGridAnalytics;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.gallery.GalleryGridHost;
import com.fenbelio.mobile.gallery.GalleryGridHostProvider;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.feed.GridAndFeedHostView;
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1;
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.GalleryUtils;
import com.fenbelio.mobile.util.LeakCanaryHelper;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.UnitUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

/**
 * As a BetterViewAnimator it shows one child at a time, and setDisplayedChildId switches between
 * the pull-to-refresh layout, the error view and the empty view. It observes a lifecycle only
 * between attach and detach.
 */
public class GalleryGridView extends BetterViewAnimator implements GalleryGridPresenter.View, LifecycleObserver {
    /**
     * Bundle keys for the three values written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private static final String EXTRA_HEADLINER_AVAILABLE = "EXTRA_HEADLINER_AVAILABLE";
    private static final String EXTRA_PAGE = "EXTRA_PAGE";
    private static final String EXTRA_POSITION = "EXTRA_POSITION";
    /**
     * Tapping the seen-state tip makes the grid peek down by 48 dp over 800 ms.
     */
    private static final int SEEN_STATE_TIP_PEEK_PIXELS_DP = 48;
    private static final long SEEN_STATE_TIP_PEEK_DURATION = 800L;
    /**
     * During this many milliseconds after attach, a page-0 loading indicator is skipped when there
     * is no adapter or when placeholders already fill the grid.
     */
    private static final long SPACES_MILLIS_BEFORE_SHOWING_PULL_TO_REFRESH = 500L;
    /**
     * The seen-state tip is offered only once at least 20 seen posts are still unhidden.
     */
    private static final int SEEN_STATE_TIP_SEEN_POST_MIN = 20;
    /**
     * The 2 s delay is used for every start after the first, or for a first start after a restore;
     * the 150 s delay (150000 ms) is used for a plain first start and for each repeat scheduled by
     * the runnable.
     */
    private static final long POST_POLLING_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(2);
    private static final long NEW_POST_POLLING_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(150);

    /**
     * Pixel thresholds read from dimension resources in the constructor; onPulledToRefresh tests
     * the hide-and-refresh threshold first, then the plain refresh threshold.
     */
    private final int refreshMinScrollPixels;
    private final int refreshAndHideMinScrollPixels;

    /**
     * Created lazily in startNewPostPolling and set back to null on pause, so the next start
     * creates a fresh one.
     */
    private Handler mNewPostPollingHandler = null;
    /**
     * Kept as one instance so removeCallbacks can find and cancel the pending post before a new
     * one is queued.
     */
    private final NewGalleryPostPollingRunnable mNewPostPollingRunnable = new NewGalleryPostPollingRunnable();
    /**
     * Added while this grid is the current tab and removed when it is not, or on detach.
     */
    private AnalyticsGridViewScrollListener analyticsGridViewScrollListener = new AnalyticsGridViewScrollListener();
    private SeenStateTipViewModel seenStateTipViewModel;
    private Observer<SeenStateTipViewModel.TipAction> seenStateTipObserver;
    private OnScreenStateScrollListener onScreenScrollListener;
    SeenStateManager seenStateManager;
    // Kept as a single instance so the same listener can be removed on detach.
    private final ViewTreeObserver.OnWindowFocusChangeListener windowFocusChangeListener = this::reportGridViewed;

    GalleryGridHost gridHost;
    private GalleryGridViewBinding binding;
    private ViewGalleryGridRefreshingViewBinding refreshViewBinding;
    private GridAdapter gridAdapter;

    /**
     * Last page loaded; the adapter's load-more callback asks for page + 1, read at call time.
     */
    int page;
    @Nullable
    private Runnable hidePostSnackbarRunnable;
    /**
     * First visible position to restore, or -1 when there is none.
     */
    int position = -1;
    /**
     * Whether a headliner ad can be shown; kept across saved state.
     */
    boolean mIsHeadlinerAvailable = AdsFeatureFlags.headliner.canShowHeadlinerAd(null);
    /**
     * Remembered so handleHeadlinerState can apply the headliner choice again after the adapter is
     * rebuilt or items are replaced.
     */
    private boolean mShouldAddHeadlinerSpaces = false;
    // True if we received new items to add to the items list while this view was detached.
    boolean mHasNewItems = false;
    /**
     * Set by onRestoreInstanceState; it skips one grid-viewed report, the initial refresh in
     * setupPostsGrid and the long first polling delay.
     */
    boolean mRestoredState = false;

    @NonNull
    private final AtomicBoolean mIsNewPostPollingStarted = new AtomicBoolean(false);
    private boolean mIsFirstTimePollingStarted = true;
    /**
     * Snapshot of the subscription state; maybeForceRefreshContent compares it with the current
     * state and refreshes when they differ.
     */
    private boolean mIsUserSubscribed = AdsFeatureFlags.isUserSubscribed();
    /**
     * Long.MAX_VALUE until the first attach, so uptime minus this value is negative, and
     * showLoadingIndicator treats a page-0 load before any attach as inside the 500 ms window.
     */
    private Long attachTimeUptimeMillis = Long.MAX_VALUE;

    GalleryGridPresenter presenter;

    private GallerySort gallerySort;

    private GalleryType galleryType;

    /**
     * Delegates with no attributes, so creating it from code runs the same init checks.
     */
    public GalleryGridView(final Context context) {
        this(context, null);
    }

    public GalleryGridView(final Context context, final AttributeSet attrs) {
        // Dimension thresholds are read before init, so they are ready before the presenter is
        // created.
        super(context, attrs);
        refreshMinScrollPixels = getContext().getResources().getDimensionPixelSize(R.dimen.pull_to_refresh_refresh_min_scroll);
        refreshAndHideMinScrollPixels = getContext().getResources().getDimensionPixelSize(R.dimen.pull_to_refresh_hide_and_refresh_min_scroll);
        init(context);
    }

    /**
     * @return the gallery type from the host, or null if there is no host
     */
    private GalleryType getLegacyGalleryType() {

        // Returns null when the host is absent, such as before the first attach or after detach.
        if (this.gridHost != null) {
            return this.gridHost.getGalleryType();
        }
        return null;
    }

    /**
     * Adds the headliner when the remembered flag is set and removes it otherwise; both paths
     * update the flag and call the adapter only when one exists.
     */
    private void handleHeadlinerState() {
        if (mShouldAddHeadlinerSpaces) {
            addHeadliner();
        } else {
            removeHeadliner();
        }
    }

    /**
     * Fails fast with a RuntimeException unless the context both supplies a GalleryGridHost and
     * has a base activity found by scanning. Bindings, the seen-state pieces and the scroll
     * listener are set up first, and the presenter is created last, once the view can answer its
     * calls.
     */
    private void init(final Context context) {
        if (!(context instanceof GalleryGridHostProvider)) {
            final String className = GalleryGridView.class.getName() + " requires a parent context that implements " + GalleryGridHostProvider.class.getName();
            throw new RuntimeException(className);
        } else {
            binding = GalleryGridViewBinding.inflate(LayoutInflater.from(context), this, true);
            refreshViewBinding = ViewGalleryGridRefreshingViewBinding.inflate(LayoutInflater.from(getContext()), binding.pullToRefreshLayout, true);
            // The refresh view is inflated into the pull-to-refresh layout after the recycler
            // view, so the recycler view is brought to the front to draw above it.
            binding.pullToRefreshLayout.bringChildToFront(binding.recyclerview);
            seenStateManager = KoinJavaComponent.get(SeenStateManager.class);
            // Scoped to the activity found from the context, so tip actions raised by the tip view
            // holder reach this view through the shared model.
            seenStateTipViewModel = new ViewModelProvider(ContextExtensionsKt.scanForActivity(context)).get(SeenStateTipViewModel.class);
            // Null actions from the LiveData are dropped before the switch.
            seenStateTipObserver = (tipAction) -> {if(tipAction!=null){onSeenStateTipAction(tipAction);};};
            onScreenScrollListener = new OnScreenStateScrollListener(ScrollingScanFrequency.MEDIUM, ScrollDirection.VERTICAL);
            if (ContextExtensionsKt.scanForImgurBaseActivity(context) == null) {
                throw new RuntimeException("GalleryGridView must be used with an ImgurBaseActivity");
            } else {
                this.setAnimateFirstView(false);
                presenter = GalleryGridPresenter.create(this);
            }
        }
    }

    /**
     * The progress item goes into the adapter only while the special event is active; callers have
     * already checked that the adapter exists.
     */
    private void maybeAddHypeVoteProgress() {
        if (ImgurApplication.component().specialEvents().isHypeVoteEventActive()) {
            gridAdapter.maybeAddHypeVoteProgress(true);
        }
    }

    private void maybeAddSeenStateTip() {
        // The expired flag defaults to false, so the tip is allowed until the preference is
        // written as true.
        boolean keySeenStateTipExpired=  ((SharedPreferences) KoinJavaComponent.get(SharedPreferences.class)).getBoolean("SeenStateTipViewHolder.SEEN_STATE_TIP_EXPIRED_PREF_KEY",false);
        // Both conditions must hold, for example 25 unhidden seen posts with no expiry; 19 posts,
        // or any count after expiry, adds nothing. The adapter check covers calls from resume that
        // arrive before setup or after detach.
        if(seenStateManager.getNumUnhiddenSeenPosts() >= SEEN_STATE_TIP_SEEN_POST_MIN && !keySeenStateTipExpired){
            if(gridAdapter!=null){
                gridAdapter.addSeenStateTip();
            }
        }
    }

    private void maybeForceRefreshContent() {
        // When the subscription state has changed since the last check, for example from false to
        // true, the grid reloads from page 0 and the new state is stored so the next check
        // compares against it.
        if (mIsUserSubscribed != AdsFeatureFlags.isUserSubscribed()) {
            refreshGalleryGrid();
            mIsUserSubscribed = AdsFeatureFlags.isUserSubscribed();
        }
    }

    /**
     * Assumes an adapter exists; tip actions are observed only while attached.
     */
    private void onDismissSeenStateTip() {
        gridAdapter.removeSeenStateTip();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onLifecycleResumed() {
        // The host is fetched again on every resume because detach nulls it.
        this.gridHost = ((GalleryGridHostProvider) getContext()).getGalleryGridHost();
        // Polling starts here only for a combined grid-and-feed host whose first tab is selected;
        // other cases start polling through onGridTabSelectedChanged.
        if (gridHost instanceof GridAndFeedHostView && gridHost.getCurrentTabPosition() == 0) {
            startNewPostPolling();
        }
        // Applies the remembered headliner choice again, then offers the seen-state tip if the
        // thresholds now allow it.
        removeHeadlinerIfNotLoaded();
        maybeAddSeenStateTip();
    }

    private void onSeenStateTipAction(final SeenStateTipViewModel.TipAction tipAction) {
        // Only the tap and close actions are handled; any other action falls through the switch
        // with no effect.
        switch (tipAction) {
            case TIP_TAPPED:
                onSeenStateTipTapped();
                break;
            case CLOSE_CLICKED:
                onDismissSeenStateTip();
                break;
        }
    }

    private void onSeenStateTipTapped() {
        // The 48 dp peek is turned into pixels and rounded, so the shift matches the screen
        // density.
        binding.pullToRefreshLayout.peek(binding.recyclerview, Math.round(UnitUtils.dpToPx(SEEN_STATE_TIP_PEEK_PIXELS_DP)), SEEN_STATE_TIP_PEEK_DURATION, new AccelerateDecelerateInterpolator());
    }

    private void openContentControls() {
        // Content controls are opened through the navigation system resolved from the Koin
        // container.
        NavSystem navSystem = KoinJavaComponent.get(NavSystem.class);
        navSystem.navigateTo(NavDestination.CONTENT_CONTROLS).executeNavRequest();
    }

    private void removeHeadlinerIfNotLoaded() {
        handleHeadlinerState();
    }

    /**
     * The first focus change after a restore only clears the flag and reports nothing; later ones
     * report only when the window has focus and the view is shown.
     */
    private void reportGridViewed(final boolean hasWindowFocus) {
        if (mRestoredState) {
            mRestoredState = false;
            return;
        }
        if (hasWindowFocus && this.isShown()) {
            // Uses the getters, so a missing type or sort on this view falls back to the host's
            // values.
            GalleryGridAnalytics.onGalleryGridView(this.getGalleryType().getAnalyticsType(), this.getGallerySort().getAnalyticsType());
        }
    }

    /**
     * The indicator is shown before the request, so a retried page 0 shows pull-to-refresh at
     * once; for other pages showLoadingIndicator does nothing.
     */
    private void retryLoadPage(final int pageToReload) {
        this.showLoadingIndicator(pageToReload);
        presenter.onRetryPageLoad(pageToReload);
    }

    private void returnCreationFabToOriginalSpot() {
        getContext();
    }

    private void scrollToPosition(final int position) {
        // Positions outside the adapter's range are ignored; the scroll is posted so it runs after
        // the recycler view lays out.
        if (position >= 0 && position < this.gridAdapter.getItemCount()) {
            binding.recyclerview.post(() -> binding.recyclerview.smoothScrollToPosition(position));
        }
    }

    private void setInitialData(List<PostViewModel> newItems) {
        // An empty list leaves the current items in place and only adds loading placeholders.
        if (newItems.isEmpty()) {
            gridAdapter.addLoadPlaceholders();
            // Empty indicator is shown after the API response.
        } else {
            // A non-empty list replaces all items, and the control bar, headliner, event progress
            // and seen-state tip are added only when the current page is 0.
            gridAdapter.setPostViewModels(newItems);
            // Checks this.page, not the requested page. onGalleryPageLoadSuccess sets page to 0
            // before this call.
            if (this.page == 0) {
                gridAdapter.addControlBar();
                waitForHeadlinerResponse();
                maybeAddHypeVoteProgress();
                maybeAddSeenStateTip();
            }
        }
    }

    private void setListenToLifecycle(final Boolean shouldListen) {
        // When no lifecycle owner can be found, the call returns and this view neither registers
        // nor unregisters.
        LifecycleOwner lifecycleOwner = ViewExtensionsKt.getViewHierarchyOrActivityLifecycle(this);
        if (lifecycleOwner == null) {
            return;
        } else if (shouldListen) {
            lifecycleOwner.getLifecycle().addObserver(this);
        } else {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Runs when the recycler view has no adapter yet. It sets the layout manager, builds the
     * adapter and its callbacks, wires scrolling and pull-to-refresh, attaches the adapter,
     * decoration and preloader, shows cached items, and then restores a saved position or requests
     * a fresh load.
     */
    private void setupPostsGrid() {
        final Resources resources = this.getResources();
        final PostClickListener postClickListener = new PostClickListener() {
            @Override
            public void onPostClick(@NonNull PostViewModel postViewModel) {
                // The current page is passed as read at click time.
                GalleryGridView.this.gridHost.onGridItemClicked(postViewModel, page);
            }
        };

        final GridAdapter.SpacesGridViewCallback spacesCallback = new GridAdapter.SpacesGridViewCallback() {
            @NonNull
            @Override
            public String getSortOrder() {
                // With no host the sort label is an empty string; otherwise it is the label
                // resource of the sort from getGallerySort.
                if (gridHost == null) {
                    return "";
                } else {
                    return getContext().getString(getGallerySort().getLabelRes());
                }
            }

            @Override
            public void onContentControlClicked() {
                GalleryGridView.this.onContentControlSelected();
            }

            @Override
            public void onHeadlinerDismissed() {
                if (gridHost != null) {
                    gridHost.updateHeadlinerAdState(false);
                }
            }

            @Override
            public void onSortClicked() {
                if (gridHost != null) {
                    gridHost.showSortMenu();
                }
            }

            @Override
            public void onTooltipAvailable(@NonNull Runnable runnable) {
                // While the refresh animation runs, the tooltip is deferred until the refresh view
                // turns invisible; otherwise it runs at once.
                if (refreshViewBinding != null && refreshViewBinding.gridRefreshView.isAnimating()) {
                    refreshViewBinding.gridRefreshView.setOnViewInvisible(() -> {
                        runnable.run();
                        return Unit.INSTANCE;
                    });
                } else {
                    runnable.run();
                }
            }
        };
        // The column count comes from resources, so it can differ by configuration;
        // onSaveInstanceState reads the same value.
        final int numColumns = resources.getInteger(R.integer.gallery_grid_num_columns);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(numColumns, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(layoutManager);
        // The load-more lambda reads page when it fires, so after page 2 has loaded it requests
        // page 3.
        gridAdapter = new GridAdapter(
                new ArrayList<>(),
                postClickListener,
                () -> presenter.requestNextPage(page + 1),
                spacesCallback,
                getContext(),
                true,
                true
        );
        // Removing before adding keeps the listener from being registered twice.
        binding.recyclerview.removeOnScrollListener(onScreenScrollListener);
        binding.recyclerview.addOnScrollListener(onScreenScrollListener);
        binding.pullToRefreshLayout.setClientCallbacks(new PullToRefreshLayout.Callbacks() {
            // This callback holds its own SeenStateManager from the Koin container, which hides
            // the view's field inside these methods.
            private SeenStateManager seenStateManager = KoinJavaComponent.get(SeenStateManager.class);

            @Override
            public void onPullToRefreshScroll(float intendedTargetOffsetRatio, int targetOffsetPixels, boolean canBeConsideredRefresh) {
                refreshViewBinding.gridRefreshView.onPullToRefreshScroll(intendedTargetOffsetRatio, targetOffsetPixels, canBeConsideredRefresh);
            }

            @Override
            public int onPulledToRefresh(float intendedTargetOffsetRatio, final int targetOffsetPixels) {
                if (targetOffsetPixels >= refreshAndHideMinScrollPixels && seenStateManager.isFeatureEnabled()) {
                    refreshViewBinding.gridRefreshView.setRefreshing(true);
                    // The hidden count is captured here for the analytics event and the snackbar,
                    // which run later.
                    int numHidden = seenStateManager.setAllSeenPostsToHidden();
                    gridHost.hideNewPostIndicator();
                    presenter.requestGalleryRefresh();
                    // The snackbar is deferred until hideLoadingIndicator runs this runnable, and
                    // it shows only if the host is still set and the view is still attached.
                    hidePostSnackbarRunnable = () -> {
                        if (gridHost != null && isAttachedToWindow()) {
                            GalleryGridAnalytics.onGridRefreshedAndHidden(getGalleryType().getAnalyticsType().getValue(), numHidden);
                            //noinspection WrongConstant
                            Snackbar.make(GalleryGridView.this, R.string.seen_posts_have_been_hidden, Snackbar.LENGTH_LONG)
                                    .setAction(R.string.unhide, view -> {
                                        // The undo action unhides every hidden post, hides the
                                        // new-post indicator and reloads the grid.
                                        seenStateManager.unhideAllHiddenPosts();
                                        gridHost.hideNewPostIndicator();
                                        presenter.requestGalleryRefresh();
                                        GalleryGridAnalytics.onUnhideHiddenSeenPosts(getGalleryType().getAnalyticsType().getValue());
                                    })
                                    .setAnchorView(R.id.main_bottombar)
                                    .show();
                        }
                    };
                    return refreshAndHideMinScrollPixels;
                } else if (targetOffsetPixels >= refreshMinScrollPixels) {
                    refreshViewBinding.gridRefreshView.setRefreshing(true);
                    gridHost.hideNewPostIndicator();
                    presenter.requestGalleryRefresh();
                    GalleryGridAnalytics.onGridRefreshed(getGalleryType().getAnalyticsType().getValue());
                    return refreshMinScrollPixels;
                } else {
                    refreshViewBinding.gridRefreshView.setRefreshing(false);
                    return 0;
                }
            }
        });
        // The adapter is attached only after the pull callbacks are set, so the first bind sees a
        // fully configured grid.
        binding.recyclerview.setAdapter(gridAdapter);
        binding.recyclerview.addItemDecoration(new GridSpacingItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.gallery_grid_item_spacing)));
        GridViewRecyclerViewPreloader.applyGridViewRecyclerViewPreloader(binding.recyclerview, gridAdapter, gridAdapter,
                10, numColumns);
        // Items already cached by the presenter are shown straight away, before any network
        // response.
        final List<PostViewModel> initialPosts = this.presenter.getCachedItems();
        this.setInitialData(initialPosts);
        gridAdapter.setLoadMoreFooterEnabled(true);

        // A restored position is scrolled to once and then reset to -1. With no position, a
        // refresh is requested unless state was just restored.
        if (position >= 0) {
            scrollToPosition(position);
            position = -1;
        } else if(!mRestoredState){
            this.presenter.requestGalleryRefresh();
        }
    }

    private void showEmptyState() {
        // The empty view is created once and found again by id on later calls; its refresh button
        // opens the sort menu when a host exists.
        if (findViewById(R.id.gallery_grid_empty_view) == null) {
            GalleryGridEmptyStateView gridEmptyStateView = new GalleryGridEmptyStateView(getContext());
            gridEmptyStateView.setRefreshClickRunnable(() -> {
                if (gridHost != null) {
                    gridHost.showSortMenu();
                }
            });
            addView(gridEmptyStateView);
        }

        setDisplayedChildId(R.id.gallery_grid_empty_view);
    }

    /**
     * The page given here is captured by the retry click listener, and each retry goes through
     * retryLoadPage for that page.
     */
    private void showErrorLayout(final int page) {
        if (!this.binding.errorViewStub.isInflated() && this.binding.errorViewStub.getViewStub() != null) {
            // The listener runs at inflation, so the retry page and the switch to the error child
            // are set here for the failure that inflates the stub; later failures set them below.
            this.binding.errorViewStub.setOnInflateListener((stub, inflated) -> {
                final ViewGalleryGridErrorBinding errorBinding = ViewGalleryGridErrorBinding.bind(inflated);

                final Resources resources = errorBinding.tapToRetry.getResources();
                // Builds the retry text with the tap-here part in the error call-to-action colour,
                // followed by the plain retry hint.
                errorBinding.tapToRetry.setText(
                        new Truss().
                                pushSpan(new ForegroundColorSpan(resources.getColor(R.color.grid_error_cta_color))).
                                append(resources.getString(R.string.tap_here)).
                                popSpan().
                                append(resources.getString(R.string.retry_or_check_back)).
                                build());
                errorBinding.error.setOnClickListener(v -> retryLoadPage(page));
                GalleryGridView.this.setDisplayedChildId(R.id.error);
            });
            this.binding.errorViewStub.getViewStub().inflate();
        } else if (this.binding.errorViewStub.isInflated()) {
            final ViewGalleryGridErrorBinding errorBinding = ViewGalleryGridErrorBinding.bind(this.binding.errorViewStub.getRoot());
            errorBinding.error.setOnClickListener(v -> retryLoadPage(page));
            this.setDisplayedChildId(R.id.error);
        }
    }

    private void startNewPostPolling() {
        // Returns when polling is already running, so only one runnable is pending at a time.
        if (mIsNewPostPollingStarted.get()) {
            return;
        }
        mIsNewPostPollingStarted.set(true);
        if (mNewPostPollingHandler == null) {
            mNewPostPollingHandler = new Handler();
        }
        // Any pending post is removed before a new one is queued.
        mNewPostPollingHandler.removeCallbacks(mNewPostPollingRunnable);
        // A first start with no restore waits 150 s. Any later start, or a first start right after
        // a restore, waits only 2 s.
        if (mIsFirstTimePollingStarted && !mRestoredState) {
            mIsFirstTimePollingStarted = false;
            mNewPostPollingHandler.postDelayed(mNewPostPollingRunnable, NEW_POST_POLLING_INTERVAL_MILLIS);
        } else {
            mIsFirstTimePollingStarted = false;
            mNewPostPollingHandler.postDelayed(mNewPostPollingRunnable, POST_POLLING_INTERVAL_MILLIS);
        }
    }

    /**
     * Cancels the pending poll if a handler exists, and always clears the flag so the next start
     * can queue again.
     */
    private void stopNewPostPolling() {
        if (mNewPostPollingHandler != null) {

            mNewPostPollingHandler.removeCallbacks(mNewPostPollingRunnable);
        }
        mIsNewPostPollingStarted.set(false);
    }

    private void updateHeadlinerAdState(boolean isLoaded){
        // Forwards to the host only when one is set; without a host the call has no effect.
        if(gridHost!=null){
           gridHost.updateHeadlinerAdState(isLoaded);
        }
    }

    private void waitForHeadlinerResponse() {
        handleHeadlinerState();
    }

    /**
     * The flag is set even with no adapter, so handleHeadlinerState adds the headliner once items
     * arrive.
     */
    public void addHeadliner() {
        mShouldAddHeadlinerSpaces = true;
        if(gridAdapter!=null) {
            gridAdapter.maybeAddHeadlinerAd(mIsHeadlinerAvailable,true);
        }
    }

    public void addOnScrollListener(final RecyclerView.OnScrollListener onScrollListener) {
        // The listener goes straight onto the recycler view; callers remove it with
        // removeOnScrollListener.
        binding.recyclerview.addOnScrollListener(onScrollListener);
    }

    @Override
    public void clearAdapterItems(){
        // Replaces the adapter's items with an empty list; with no adapter nothing happens.
        if(gridAdapter!=null) {
            gridAdapter.setPostViewModels(Collections.emptyList());
        }
    }
    // Falls back to the host's sort when none has been set on this view.
    @Override
    @Nullable
    public GallerySort getGallerySort() {
        GallerySort result=this.gallerySort;
        if(result==null){
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("Spaces has null gallerySort");
            result=getLegacyGallerySort();
        }
        return result;
    }
    // Falls back to the host's type when none has been set on this view.
    @Override
    @Nullable
    public GalleryType getGalleryType() {
        GalleryType result=this.galleryType;
        if(result==null){
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("Spaces has null galleryType");
            result=getLegacyGalleryType();
        }
        return result;
    }

    public GallerySort getLegacyGallerySort() {
        // Null when there is no host, so getGallerySort can still return null.
        if (this.gridHost != null) {
            return this.gridHost.getGallerySort();
        }
        return null;
    }

    public boolean hasHeadliner() {
        // Returns whether a headliner may be shown, not whether one is in the adapter.
        return mIsHeadlinerAvailable;
    }

    @Override
    public void hideLoadingIndicator() {
        // Does nothing until both bindings exist.
        if (this.binding == null || this.refreshViewBinding == null) {
            return;
        }
        // The pull-to-refresh offset goes back to 0 and the refresh view stops; a pending snackbar
        // runs once and is then dropped.
        binding.pullToRefreshLayout.setRefreshState(binding.recyclerview, false, 0);
        refreshViewBinding.gridRefreshView.setRefreshing(false);
        if (this.hidePostSnackbarRunnable != null) {
            this.hidePostSnackbarRunnable.run();
        }
        this.hidePostSnackbarRunnable = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachTimeUptimeMillis = SystemClock.uptimeMillis();
        this.post(() -> {
            if (!isAttachedToWindow()) {
                return;
            }
            this.gridHost = ((GalleryGridHostProvider) getContext()).getGalleryGridHost();
            // The recycler view keeps its adapter across detach while this view's field is nulled,
            // so on reattach the field is taken back from the recycler view.
            if (binding.recyclerview.getAdapter() == null) {
                this.setupPostsGrid();
            } else {
                if (this.gridAdapter == null) {
                    this.gridAdapter = (GridAdapter) binding.recyclerview.getAdapter();
                }

                // Page-0 items that arrived while the adapter was null are applied now; otherwise
                // the existing rows are only rebound.
                if (mHasNewItems) {
                    this.setInitialData(presenter.getCachedItems());
                    mHasNewItems = false;
                } else {
                    this.rebindAdapterItems();
                }
            }

            // These registrations are undone in onDetachedFromWindow, so each attach adds them
            // once.
            this.getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusChangeListener);
            seenStateTipViewModel.getTipActionLiveData().observeForever(seenStateTipObserver);
            maybeAddSeenStateTip();
            presenter.onViewAttach();
        });
        setListenToLifecycle(Boolean.TRUE);
    }

    public void onContentControlSelected() {
        // Logged-in users go straight to content controls; others are asked to choose an account,
        // and the navigation is posted only after an account is chosen.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            openContentControls();
        } else {
            AccountUtils.chooseAccount(
                    getContext(),
                    accountChosen -> {
                        if (accountChosen) {
                            post(() -> openContentControls());
                        }
                    },
                    15,
                    OnboardingAnalytics.Source.ACTION_CONTENT_CONTROLS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes the attach registrations, then nulls the adapter and host fields so later
        // presenter callbacks take their null branches, and mHasNewItems records page-0 data for
        // the next attach.
        super.onDetachedFromWindow();
        this.removeOnScrollListener(analyticsGridViewScrollListener);
        presenter.onViewDetach();
        this.getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusChangeListener);
        seenStateTipViewModel.getTipActionLiveData().removeObserver(seenStateTipObserver);
        LeakCanaryHelper.watch(getContext());
        this.gridAdapter = null;
        this.gridHost = null;
        this.setListenToLifecycle(Boolean.FALSE);
    }

    @Override
    public void onGalleryPageLoadFailed(Throwable throwable, int pageRequested) {
        // The failure is logged and the error child is shown with a retry bound to the page that
        // failed.
        Timber.e(throwable, "Error fetching gallery items!");
        showErrorLayout(pageRequested);
    }

    @Override
    public void onGalleryPageLoadSuccess(final int requestedPage, final List<PostViewModel> postViewModels, final boolean userRequestedRefresh) {

        final GalleryGridHost host = this.gridHost;

        if (requestedPage == 0) {
            this.page = 0;
            if (this.gridAdapter != null) {
                setInitialData(postViewModels);
            } else {
                mHasNewItems = true;
                IllegalStateException e = new IllegalStateException("Grid Adapter is null in onGalleryPageLoadSuccess: page=" + 0);
                Timber.e(e, "Not calling setPostViewModels() because adapter is null");
                ImgurApplication.component().crashlytics().logException(e);
            }
        } else if (this.gridAdapter != null) {
            if (host != null) {
                // Because && binds tighter than ||, this reads MOST_VIRAL or (USER_SUB and not
                // RISING). For example, MOST_VIRAL with RISING passes true, while USER_SUB with
                // RISING passes false.
                if (getGalleryType() == GalleryType.MOST_VIRAL || getGalleryType() == GalleryType.USER_SUB && getGallerySort() != GallerySort.RISING) {
                    this.gridAdapter.addPostViewModels(postViewModels, true);
                } else {
                    this.gridAdapter.addPostViewModels(postViewModels, false);
                }
            } else {
                // Without a host, the single-argument overload is used.
                this.gridAdapter.addPostViewModels(postViewModels);
            }

            this.page = requestedPage;
        } else {
            IllegalStateException e = new IllegalStateException("Grid Adapter is null in onGalleryPageLoadSuccess: page=" + requestedPage);
            Timber.e(e, "Not calling setPostViewModels() because adapter is null");
            ImgurApplication.component().crashlytics().logException(e);
        }

        // After a pull or another user refresh the grid scrolls smoothly back to its first item.
        if (userRequestedRefresh && getContext() != null) {
            // user-requested refresh. Scroll to the top of the grid with hope that the most recent/relevant stuff is in view.
            binding.recyclerview.smoothScrollToPosition(0);
        }

        // The new-post indicator is hidden after any user refresh or any page-0 load.
        if (this.gridHost != null && (userRequestedRefresh || requestedPage == 0)) {
            this.gridHost.hideNewPostIndicator();

        }
        // The empty child is shown only when an adapter exists and holds zero items after this
        // update.
        if (this.gridAdapter != null && this.gridAdapter.getAdapterItems().size() == 0) {
            showEmptyState();
        }
    }

    public void onGridTabSelectedChanged(final boolean isCurrentTab) {
        // A selected tab starts scroll analytics and polling, resets ad-view counting, saves the
        // sort when both type and sort are set on this view, and reloads if the subscription state
        // changed.
        if (isCurrentTab) {
            addOnScrollListener(analyticsGridViewScrollListener);
            startNewPostPolling();
            resetAdsViewed();
            if (galleryType != null && gallerySort != null) {
                GalleryUtils.saveGallerySort(galleryType, gallerySort);
            }
            maybeForceRefreshContent();

        } else {
            // A deselected tab stops polling and scroll analytics.
            stopNewPostPolling();
            removeOnScrollListener(analyticsGridViewScrollListener);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onLifecyclePaused() {
        // The handler is dropped after stopping, so startNewPostPolling creates a new one after
        // resume.
        stopNewPostPolling();
        mNewPostPollingHandler = null;
    }

    public void onNewPostIndicatorClicked() {
        // Reloads the grid from the presenter's side; the page field is left as it is here and is
        // reset by the page-0 success callback.
        presenter.requestGalleryRefresh();
        returnCreationFabToOriginalSpot();
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // States that are not EasySavedState go straight to the superclass.
        if (!(state instanceof EasySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final EasySavedState easySavedState = (EasySavedState) state;
        final Bundle savedState = easySavedState.getStateBundle();
        // Page defaults to 0, position to 0 and headliner availability to false when the keys are
        // absent.
        this.page = savedState.getInt(EXTRA_PAGE, 0);
        this.position = savedState.getInt(EXTRA_POSITION, 0);
        this.mIsHeadlinerAvailable = savedState.getBoolean(EXTRA_HEADLINER_AVAILABLE, false);
        if (state == null) {
            refreshGalleryGrid();
        }
        // Marks the restore for setupPostsGrid, reportGridViewed and the polling delay.
        mRestoredState = true;

        // If polling had already started before restoration, restart it now.
        if (mIsNewPostPollingStarted.get()) {
            // Stopping clears the started flag so the start goes through, and with mRestoredState
            // set it uses the 2 s delay.
            stopNewPostPolling();
            startNewPostPolling();
        }

        super.onRestoreInstanceState(easySavedState.getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The saved position is taken from the first column's first visible item. For example,
        // with two columns whose first visible positions are 6 and 7, position becomes 6.
        if (this.binding != null &&
                this.binding.recyclerview.getLayoutManager() instanceof StaggeredGridLayoutManager &&
                getContext() != null) {
            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) this.binding.recyclerview.getLayoutManager();
            final int numColumns = getContext().getResources().getInteger(R.integer.gallery_grid_num_columns);
            final int[] firstVisibilePositions = new int[numColumns];
            layoutManager.findFirstVisibleItemPositions(firstVisibilePositions);

            if (numColumns > 0) {
                this.position = firstVisibilePositions[0];
            }
        }

        // Page, position and headliner availability are written into a bundle that travels inside
        // the EasySavedState with the superclass state.
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PAGE, page);
        bundle.putInt(EXTRA_POSITION, position);
        bundle.putBoolean(EXTRA_HEADLINER_AVAILABLE, mIsHeadlinerAvailable);
        return new EasySavedState(superState, bundle);
    }

    public void rebindAdapterItems() {
        // Marks every row as changed so bound views are redrawn without replacing the items.
        if (this.gridAdapter != null) {
            this.gridAdapter.notifyItemRangeChanged(0, this.gridAdapter.getItemCount());
        }
    }

    public void refreshGalleryGrid(){
        if(gridAdapter!=null){
            // Updates the control bar, then resets page to 0 so load-more after the reload asks
            // for page 1.
            gridAdapter.updateControlBar();
        }
        page=0;
        presenter.requestGalleryRefresh();
    }

    public void removeHeadliner() {
        // Clears the remembered flag before removing, so a later handleHeadlinerState keeps it
        // removed.
        mShouldAddHeadlinerSpaces = false;
        if(gridAdapter!=null) {
            gridAdapter.removeHeadliner();
        }
    }

    public void removeOnScrollListener(final RecyclerView.OnScrollListener onScrollListener) {
        // Counterpart of addOnScrollListener; it is also used for the analytics listener on detach
        // and when the tab is deselected.
        binding.recyclerview.removeOnScrollListener(onScrollListener);
    }

    public void resetAdsViewed() {
        // After the viewed ads are invalidated, the analytics listener is called with the current
        // scroll offsets as if a scroll had happened, so it can count again what is on screen.
        GalleryGridAnalytics.invalidateAdsViewed();
        analyticsGridViewScrollListener.onScrolled(binding.recyclerview, binding.recyclerview.getScrollX(), binding.recyclerview.getScrollY());
    }

    /**
     * Scrolls to a the given item by id.
     *
     * @param postId id to scroll to
     * @return true if the item was handled (scrolled to, or not in the list), false if the caller can try again in a moment
     */
    public boolean scrollTo(String postId) {
        if (gridAdapter == null) {
            return false;
        }

        // If the recyclerview is transitioning between states (ie home sort change),
        // return false so the caller can try again in a moment
        if (binding.recyclerview.isComputingLayout()) {
            return false;
        }

        // A negative position means the post is not in the list, which counts as handled.
        final int itemPosition = gridAdapter.getItemPosition(postId);
        if (itemPosition < 0) {
            return true;
        }

        // The item is somewhere in the list, so scroll there on the next frame.
        final Object item = gridAdapter.getItem(itemPosition);
        post(() -> {
            if (item instanceof PostViewModel) {
                PostViewModel pvm = (PostViewModel) item;
                final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) binding.recyclerview.getLayoutManager();
                if (itemPosition <= 1) {
                    // The first two items scroll to the very top.
                    layoutManager.scrollToPosition(0);
                } else {
                    // Offset the item from the top by a third of the display height, reduced for
                    // tall items. The item may not be loaded yet, so its aspect ratio comes from the model.
                    layoutManager.scrollToPositionWithOffset(
                            itemPosition,
                            (int) ((DisplayUtils.getDisplayHeight(getContext()) / 3) / Math.max(1.0f, (float) pvm.getHeight() / pvm.getWidth())));
                }
            } else {
                // Items that are not posts, such as control rows, are reached with a smooth
                // scroll.
                binding.recyclerview.smoothScrollToPosition(itemPosition);
            }
        });
        return true;
    }

    public void scrollToTop() {
        if (binding.recyclerview != null) {
            final RecyclerView.LayoutManager generalLayoutManager = binding.recyclerview.getLayoutManager();
            // Only the staggered grid layout manager is handled; any other layout manager leaves
            // the call with no effect.
            if (generalLayoutManager != null && generalLayoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) generalLayoutManager;
                // Jump near the top first so the smooth scroll stays short.
                int[] itemsPositions = layoutManager.findFirstVisibleItemPositions(null);
                // For example, if the first visible item is 150, the grid jumps to 20 and then
                // smooth-scrolls from there to 0.
                if (itemsPositions != null && itemsPositions.length > 0 && itemsPositions[0] > 20) {
                    binding.recyclerview.scrollToPosition(20);
                }
                binding.recyclerview.smoothScrollToPosition(0);
            }
        }
    }

    public void setGallerySort(GallerySort gallerySort) {
        // Once set, getGallerySort returns this value instead of falling back to the host's sort.
        this.gallerySort = gallerySort;
    }

    public void setGalleryType(GalleryType galleryType) {
        // Once set, getGalleryType returns this value instead of falling back to the host's type.
        this.galleryType = galleryType;
    }

    @Override
    public void showLoadingIndicator(final int requestedPage) {
        // Only page-0 loads show the pull-to-refresh indicator; later pages change nothing here.
        if (requestedPage == 0 && this.binding != null && this.refreshViewBinding != null) {
            // Shortly after attaching, skip the indicator when there is no adapter
            // or the loading placeholders are already displayed.
            long msSinceDisplayed = SystemClock.uptimeMillis() - attachTimeUptimeMillis;
            // For example, a call 300 ms after attach while placeholders are shown returns early,
            // while a call at 600 ms sets the refresh state and shows the grid child.
            if (msSinceDisplayed < SPACES_MILLIS_BEFORE_SHOWING_PULL_TO_REFRESH) {
                if (gridAdapter == null || gridAdapter.isLoadingPlaceholderDisplayed()) {
                    return;
                }
            }
            binding.pullToRefreshLayout.setRefreshState(binding.recyclerview, true, refreshMinScrollPixels);
            refreshViewBinding.gridRefreshView.setRefreshing(true);
            this.setDisplayedChildId(R.id.pullToRefreshLayout);
        }
    }

    @Override
    public void showNewPostIndicator() {
        // The indicator is suppressed while the seen-state tip is in the adapter; this assumes
        // both the adapter and the host are present.
        if (gridAdapter.hasSeenStateTip()) {
            return;
        }
        gridHost.showNewPostIndicator();
    }

    public void updateGallerySort(GalleryType galleryType, GallerySort gallerySort) {
        // Forwards to the host; with no host the update has no effect.
        if (this.gridHost != null) {
            this.gridHost.updateGallerySort(galleryType, gallerySort);
        }
    }


    /**
     * Each run asks the presenter to poll page 0 for the current type and sort, passing the
     * adapter's current posts, and then queues itself again after 150 s. With no host or adapter
     * it neither polls nor queues itself again.
     */
    private class NewGalleryPostPollingRunnable implements Runnable {

        @Override
        public void run() {
            if (gridHost != null && gridAdapter != null) {
                final GalleryRequestV1 galleryApiRequest = new GalleryRequestV1(getGalleryType(), getGallerySort(), 0);
                presenter.requestNewPostsPoll(galleryApiRequest, gridAdapter.getPostItems());

                // Queuing again needs the handler, which is null after pause, so a run arriving
                // after pause does not queue itself again.
                if (mNewPostPollingHandler != null) {
                    mNewPostPollingHandler.removeCallbacks(mNewPostPollingRunnable);
                    mNewPostPollingHandler.postDelayed(mNewPostPollingRunnable, NEW_POST_POLLING_INTERVAL_MILLIS);
                }
            }
        }
    }
}
